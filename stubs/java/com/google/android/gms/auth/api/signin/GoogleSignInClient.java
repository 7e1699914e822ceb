// Stand-in for Google Sign-In's client, a sign-in service that is not rebuilt here: only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    /** The intent that the device's account chooser answers. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Completes at once, unlike the real asynchronous sign-out.
     */
    public Task<Void> signOut() {
        GoogleSignIn.chosenAccount = null;
        return Tasks.forResult(null);
    }
}
