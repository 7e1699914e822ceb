package com.dordevex.dostienterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's part for the start and the tests: the installed app's signing certificate, and launching activities. */
final class Device {

    /** Gives the installed package a signing certificate, as every app on a device has, and launches its launcher. */
    static Activity launchLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the launch below, so the activity sees the certificate from its first
        // lifecycle call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100")};
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Launches the activity that an intent names, as the system does. */
    static Activity launch(Intent intent) {
        try {
            // An intent that names no component throws NullPointerException here.
            Class<? extends Activity> activity =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // it is fully shown.
            return Robolectric.buildActivity(activity, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes the device off the network. */
    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes Utils.isNetworkConnected return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
