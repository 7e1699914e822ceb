/*
 * Robolectric tests of the sign-in screen: each test launches the app's launcher, taps the Google
 * sign-in button, answers the account chooser, then checks the toast, the stored login flag, the
 * request body the app posts and whether it opens MainActivity and finishes. A MockWebServer
 * answers the app's server calls; its URL goes through the api.base.url system property, which
 * ApiClient.getClient reads on every call.
 */
package com.dordevex.dostienterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh server with its own
     * queued responses and request count.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity login;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before any launch so every Retrofit client built through ApiClient points at this
        // server.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    private boolean loggedIn() {
        return AppSingleton.getInstance().getPreferenceSettings().getLogin();
    }

    /** Starts the launcher, taps "Sign in with Google" and answers the account chooser as the device would. */
    private void signIn(int resultCode, Intent chosen) {
        login = Device.launchLauncher();
        login.findViewById(R.id.ll_reg).performClick();
        // The click is expected to start the account chooser for a result; passing its own intent
        // back with resultCode and chosen is how the device answers a pick or a cancel.
        ShadowActivity.IntentForResult chooser = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(chooser.intent, resultCode, chosen);
    }

    private void signInAs(String email) {
        signIn(Activity.RESULT_OK, new Intent().putExtra("email", email).putExtra("name", "Asha"));
    }

    private String awaitToast() throws InterruptedException {
        // Server replies reach the app through callbacks that ApiClient posts to the main looper,
        // which Robolectric runs only when idled, so this idles and sleeps until a toast exists,
        // for at most 500 rounds of 10 ms, about five seconds.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void launcherShowsSignInScreen() {
        Activity activity = Device.launchLauncher();
        assertTrue(activity instanceof LoginActivity);
        FrameLayout button = activity.findViewById(R.id.ll_reg);
        assertEquals("Sign in with Google", ((TextView) button.getChildAt(0)).getText().toString());
    }

    @Test
    public void storedLoginOpensHome() {
        AppSingleton.getInstance().getPreferenceSettings().setLogin(true);
        Activity activity = Device.launchLauncher();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInPostsEmailStoresLoginAndOpensHome() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("{\"message\":\"Registered asha@example.com\"}"));
        signInAs("asha@example.com");

        assertEquals("Registered asha@example.com", awaitToast());
        // The body is a form-encoded field, so the @ in the email arrives as %40.
        assertEquals("user_email=asha%40example.com", server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8());
        assertTrue(loggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedOrFailedCallSaysSomethingWentWrong() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"message\":\"A valid user_email is required\"}"));
        // An empty email gets a 400 from the server, which the app must report as a failure.
        signInAs("");
        assertEquals("Something went wrong", awaitToast());
        assertEquals("user_email=", server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8());

        // Cleared so awaitToast waits for the second attempt's toast instead of returning the
        // first one at once.
        ShadowToast.reset();
        // With the server down, the second call fails on connecting rather than with an error
        // status.
        server.shutdown();
        signInAs("asha@example.com");
        assertEquals("Something went wrong", awaitToast());

        assertFalse(loggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void offlineSaysCheckInternetAndStartsNoSignIn() {
        // Clearing the active network makes Utils.isNetworkConnected return false.
        Device.goOffline();
        Activity activity = Device.launchLauncher();
        activity.findViewById(R.id.ll_reg).performClick();

        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cancelledSignInStaysAndSendsNothing() {
        signIn(Activity.RESULT_CANCELED, null);
        // Runs anything the cancelled result posted, so the checks see the app's settled state.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(login.isFinishing());
        assertEquals(0, server.getRequestCount());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
