// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: only the members the app calls.
// Signing in with a Google credential signs in the account that its id token carries.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Succeeds at once with no server check, unlike Firebase.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Uri account = Uri.parse("?" + credential.idToken);
        String uid = UUID.nameUUIDFromBytes(credential.idToken.getBytes()).toString();
        currentUser = new FirebaseUser(uid, account.getQueryParameter("name"), account.getQueryParameter("email"));
        return Tasks.forResult((AuthResult) new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
