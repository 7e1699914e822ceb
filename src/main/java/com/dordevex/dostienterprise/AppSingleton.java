/*
 * Holds the running Application in a static field so code anywhere can reach it and the one
 * PreferenceSettings it creates.
 */
package com.dordevex.dostienterprise;

import android.app.Application;

public class AppSingleton extends Application {

    private static AppSingleton mInstance;
    private PreferenceSettings preferenceSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate runs, getInstance returns null.
        mInstance = this;
        preferenceSettings = new PreferenceSettings(this);
    }

    public static AppSingleton getInstance() {
        return mInstance;
    }

    public PreferenceSettings getPreferenceSettings() {
        return preferenceSettings;
    }
}
