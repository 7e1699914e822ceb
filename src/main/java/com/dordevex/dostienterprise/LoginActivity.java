/*
 * Signs the user in with a Google account, turns that into a Firebase session, then registers with
 * the backend by posting the account email to the login endpoint. A stored login flag
 * short-circuits the screen: when it is set, onCreate jumps to MainActivity before building any
 * sign-in client. Otherwise a tap on the sign-in view checks connectivity and starts Google's
 * sign-in activity. Its result arrives in onActivityResult and flows to firebaseAuthWithGoogle,
 * then to callApi. Only a 200, 201 or 202 reply sets the flag and opens MainActivity; a failure at
 * any step shows a generic toast and leaves the user on this screen.
 */
package com.dordevex.dostienterprise;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private PreferenceSettings preferenceSettings;
    private TransparentProgressDialog progressDialog;
    private GoogleSignInClient googleSignInClient;
    private FirebaseAuth mAuth;
    /**
     * Filled from the Firebase user after a successful credential sign-in; the email falls back to
     * an empty string when Firebase has none.
     */
    private String googleName, googleEmail, googleId;
    /**
     * Request code that pairs signIn's startActivityForResult with the check in onActivityResult;
     * both must use the same value.
     */
    private static final int RC_SIGN_IN = 123;
    private FrameLayout flReg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The dialog is built before the login check, and the preferences come from the app-wide
        // singleton, the same object MainActivity clears on sign-out.
        progressDialog = new TransparentProgressDialog(this);
        preferenceSettings = AppSingleton.getInstance().getPreferenceSettings();
        // The return after finish() is needed because finish does not stop onCreate; without it
        // the Google client and click listener would still be set up.
        if (preferenceSettings.getLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // Must run before any click can reach signIn, which uses googleSignInClient.
        setUpGoogle();

        flReg = findViewById(R.id.ll_reg);

        mAuth = FirebaseAuth.getInstance();

        flReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkConnected(LoginActivity.this)) {
                    signIn();

                } else {
                    Toast.makeText(LoginActivity.this, "" + getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();

                }

            }
        });

    }

    private void setUpGoogle() {

        // requestIdToken is required: firebaseAuthWithGoogle builds the Firebase credential from
        // account.getIdToken(), which is only filled when a token was requested with the web
        // client ID.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        //Initialize Google Sign-in Client
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

        // Logs the certificate hashes each time the client is set up.
        printKeyHash();
    }

    public static boolean isEmailValid(String email) {
        String regExpn =
                "^[\\w\\.-]+@"
                        + "([\\w\\-]+\\.)+[A-Z]{2,4}$";

        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        return matcher.matches();
    }

    private void printKeyHash() {
        // Logs the SHA hash of each signing certificate of the app
        try {
            // Looks up the package by this literal name; if it differs from the installed package,
            // the NameNotFoundException is caught and only its stack trace is printed.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.dordevex.dostienterprise",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" resolves to SHA-1 in the standard Java providers, so each 20-byte digest
                // becomes 28 Base64 characters plus the trailing newline that Base64.DEFAULT adds.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("GL KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


    }

    private void signIn() {
        Intent intent = googleSignInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored after the super call.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the user cancels or sign-in fails; the catch
                // turns both into the generic toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                Log.e("Tag", "Google sign in failed" + e);
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        Log.w("Tag", "1");
        // Only the ID token is passed; the access-token argument is null, which GoogleAuthProvider
        // accepts for Google credentials.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Passing this activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    //Sign in success
                    Log.e("Tag", "signInWithCredential:success");
                    FirebaseUser user = mAuth.getCurrentUser();
                    googleName = user.getDisplayName();
                    if (user.getEmail() != null) {
                        googleEmail = user.getEmail();
                    } else {
                        // The empty email is still sent, so in that case the backend gets a
                        // user_email field with no value.
                        googleEmail = "";
                    }
                    googleId = user.getUid();

                    // Only the email goes to the backend; the name and uid are just kept in
                    // fields.
                    callApi(googleEmail);
                    Log.e("LoginActivity", "Name: " + googleName + ", email: " + googleEmail);

                } else {
                    //sign in fails here
                    Log.e("Tag", "signInWithCredential:failure" + task.getException());
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void callApi(String email) {

        // The dialog cannot be dismissed by Back or by touches outside it while the request is
        // pending; both Retrofit callbacks dismiss it.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        Map<String, String> param = new HashMap<>();
        // Sent as a form-encoded user_email field through the @FieldMap in ApiInterface.
        param.put("user_email", email);

        // enqueue runs the request in the background, and on Android Retrofit delivers onResponse
        // and onFailure on the main thread, so the UI calls inside them are allowed.
        ApiClient.getClient().create(ApiInterface.class).doLogin(param)
                .enqueue(new Callback<LoginTo>() {
                    @Override
                    public void onResponse(Call<LoginTo> call, Response<LoginTo> response) {
                        progressDialog.dismiss();

                        // onResponse also fires for HTTP error statuses, so the code is checked
                        // explicitly: 201 proceeds, while 204 or 401 fall through to the generic
                        // toast.
                        if (response.code() == 200 || response.code() == 202 || response.code() == 201) {
                            Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            // Saving the flag before leaving makes the next launch skip this
                            // screen through the check in onCreate.
                            preferenceSettings.setLogin(true);
                            // Signing the Google client out clears its cached account, so signing
                            // in again after a logout shows the account picker.
                            googleSignInClient.signOut();
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginTo> call, Throwable t) {
                        // Reached for transport or conversion errors, not for HTTP status codes.
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                });

    }


}
