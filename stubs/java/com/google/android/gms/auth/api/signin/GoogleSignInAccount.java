// Stand-in for Google Sign-In's account, a sign-in service that is not rebuilt here: only the members the app calls.
// Its id token carries the account's email and name, for the Firebase Auth stand-in to sign in with.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String email, String name) {
        Uri.Builder token = new Uri.Builder();
        if (email != null) {
            token.appendQueryParameter("email", email);
        }
        if (name != null) {
            token.appendQueryParameter("name", name);
        }
        // Unlike Google's signed JWT id token, this is a plain query.
        idToken = token.build().getEncodedQuery();
    }

    public String getIdToken() {
        return idToken;
    }
}
