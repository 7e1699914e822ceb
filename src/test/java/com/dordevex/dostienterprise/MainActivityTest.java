/*
 * Robolectric tests of the home screen: its WebView and settings, the toolbar's reload and drawer
 * buttons, the drawer's items, the details pages and share chooser they open, the sign-out dialog
 * and the double back press. Before each test a stored login makes the launcher forward to
 * MainActivity, whose recorded intent is launched by hand because Robolectric only records
 * activities that another starts. Drawer movement runs only as frames are drawn, and dialogs and
 * toasts run on the main looper, so helpers advance that looper's clock in frame-sized steps.
 */
package com.dordevex.dostienterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected URL of the first load and of every reload; it matches ApiClient.BASE_URL.
     */
    private static final String HOME = "https://northwind.example/";
    private MainActivity home;

    /** A stored login: the launcher opens the home screen, as the app does. */
    @Before
    public void openHome() {
        AppSingleton.getInstance().getPreferenceSettings().setLogin(true);
        Activity login = Device.launchLauncher();
        home = (MainActivity) Device.launch(shadowOf(login).getNextStartedActivity());
    }

    private void idle(int millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due
        // within it; zero runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A second of frames: drawing each frame is what moves the drawer. */
    private void drawFrames() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Sixty 16 ms steps make about 960 ms; each computeScroll steps the drawer's scroller, so
        // a drawer opened or closed in this time ends fully settled.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    private Intent choose(int item) {
        NavigationView navigation = home.findViewById(R.id.nv_home);
        // Flags 0 runs the item as a tap through the navigation listener; frames are then drawn so
        // whatever follows the drawer closing runs before the started intent is read, which is
        // null when nothing was started.
        navigation.getMenu().performIdentifierAction(item, 0);
        drawFrames();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homePageLoadsAndHomeIconReloadsIt() {
        WebView web = home.findViewById(R.id.wv_home);
        WebSettings settings = web.getSettings();
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled() && settings.getLoadsImagesAutomatically());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());

        // Loading a blank page first makes the reload visible: the last URL returns to HOME only
        // if the icon loads it again.
        web.loadUrl("about:blank");
        home.findViewById(R.id.img_tb2).performClick();
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void homeIconOfflineSaysCheckInternet() {
        WebView web = home.findViewById(R.id.wv_home);
        web.loadUrl("about:blank");
        // Done after the blank load so the check can tell a skipped reload from a made one.
        Device.goOffline();
        home.findViewById(R.id.img_tb2).performClick();

        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void burgerOpensDrawerWithItsItemsAndChoosingOneClosesIt() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.img_tb1).performClick();
        drawFrames();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        Menu menu = ((NavigationView) home.findViewById(R.id.nv_home)).getMenu();
        String[] titles = {"About Us", "Contact Us", "Privacy Policy", "Share", "Sign Out"};
        // Checks count and order, so an added or moved item fails here.
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }

        choose(R.id.about_us);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void detailsPagesShowTheirTitleAndTextAndBackCloses() {
        int[] items = {R.id.about_us, R.id.contact_us, R.id.privacy_policy};
        String[] titles = {"About Us", "Contact Us", "Privacy Policy"};
        String[] texts = {"The business of home delivery", "drop a email at support@northwind.example", "Last Updated: 23-05-2020\nPrivacy Policy"};
        for (int i = 0; i < items.length; i++) {
            // choose returns the recorded intent; Device.launch builds the details activity from
            // it, whose content is checked by substring only.
            Activity details = Device.launch(choose(items[i]));
            assertEquals(titles[i], ((TextView) details.findViewById(R.id.tv_tb)).getText().toString());
            assertTrue(((TextView) details.findViewById(R.id.txt_content)).getText().toString().contains(texts[i]));
            // On details pages the img_tb1 toolbar icon acts as back, not as the drawer button,
            // and finishing is the expected effect.
            details.findViewById(R.id.img_tb1).performClick();
            assertTrue(details.isFinishing());
        }
    }

    @Test
    public void shareOffersAChooserForTheMessage() {
        Intent chooser = choose(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Intent.createChooser wraps the real ACTION_SEND intent under EXTRA_INTENT and puts the
        // title in EXTRA_TITLE, so both are read from the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Order Furniture", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Place your order for online Furniture at https://northwind.example/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private AlertDialog askToSignOut() {
        // Sign Out is expected to start nothing and only show a confirmation, read back as the
        // latest dialog Robolectric saw.
        assertNull(choose(R.id.signout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to sign out?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void signOutYesClearsLoginAndReturnsToSignIn() {
        askToSignOut().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as messages on the main looper, so idle(0) is needed
        // for the listener and the dismissal to run.
        idle(0);

        assertFalse(AppSingleton.getInstance().getPreferenceSettings().getLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void signOutNoKeepsLogin() {
        AlertDialog dialog = askToSignOut();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);

        assertFalse(dialog.isShowing());
        assertTrue(AppSingleton.getInstance().getPreferenceSettings().getLogin());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksForASecondPressThatIsForgottenAfterThreeSeconds() {
        home.onBackPressed();
        assertEquals("Press again to close the app", ShadowToast.getTextOfLatestToast());
        // Exactly 3000 ms of looper time is the boundary; a task the first press scheduled for
        // three seconds runs within it.
        idle(3000);
        // the first press is forgotten: a second press asks again instead of exiting
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
    }
}
