// Stand-in for Firebase Auth's result, a sign-in service that is not rebuilt here: the app calls none of its members.
package com.google.firebase.auth;

public interface AuthResult {
}
