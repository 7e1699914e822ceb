// Stand-in for Google Sign-In, a sign-in service that is not rebuilt here: only the members the app calls.
// The device's account chooser answers getSignInIntent() with RESULT_OK and the chosen account as the
// string extras "email" and "name"; no account came back when it answered without them.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static GoogleSignInAccount chosenAccount;

    /**
     * Ignores the options, unlike the real client, which follows them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra("email") && !data.hasExtra("name")) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        chosenAccount = new GoogleSignInAccount(data.getStringExtra("email"), data.getStringExtra("name"));
        return Tasks.forResult(chosenAccount);
    }
}
