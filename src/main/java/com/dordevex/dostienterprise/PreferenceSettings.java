/*
 * Wraps one private SharedPreferences file that holds the login flag, a user id, and boolean flags
 * under keys the caller supplies. A single Editor is created in the constructor and reused. Every
 * setter commits synchronously, so the value is on disk before the call returns. Reads fall back
 * to false or null when a key was never written.
 */
package com.dordevex.dostienterprise;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceSettings {

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREFERENCE_NAME = "dosti";

    private static final String KEY_LOGIN = "login";
    private static final String KEY_USER_ID = "userid";

    public PreferenceSettings(Context mContext) {
        this.mContext = mContext;
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public void setPermission(String key, boolean isEnable) {
        this.mEditor.putBoolean(key, isEnable).commit();
    }

    public boolean getPermission(String key) {
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public void setLogin(boolean isEnable) {
        this.mEditor.putBoolean(KEY_LOGIN, isEnable).commit();
    }

    public boolean getLogin() {
        return this.mSharedPreferences.getBoolean(KEY_LOGIN, false);
    }

    public void setUserId(String userId) {
        this.mEditor.putString(KEY_USER_ID, userId).commit();
    }

    public String getUserId() {
        return this.mSharedPreferences.getString(KEY_USER_ID, null);
    }

    public void clearPreferences() {
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
        // clear() removes every key in the file, permission flags included, so getLogin returns
        // false afterward.
        mEditor.clear().commit();
    }
}
