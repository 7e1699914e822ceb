/*
 * Hosts the home screen shown after login: a WebView that loads a fixed website, and a navigation
 * drawer that opens information pages, shares a link or signs the user out. Two toolbar icons
 * drive it: one opens the drawer and one reloads the site after a connectivity check. The
 * information entries pass a key string to DetailsActivity. Sign-out clears the stored preferences
 * and returns to LoginActivity. Back presses use a timed flag, so only a second press within three
 * seconds ends the process.
 */
package com.dordevex.dostienterprise;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    private String TAG = MainActivity.class.getSimpleName();
    private ImageView ivDrawer, ivHome;
    private PreferenceSettings preferenceSettings;
    private WebView wvHome;
    /**
     * Set by the first back press and cleared by a runnable posted 3000 ms later; while true, the
     * next back press exits.
     */
    private boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferenceSettings = AppSingleton.getInstance().getPreferenceSettings();

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nv_home);
        navigationView.getHeaderView(0); //position of header in navigation

        ivDrawer = findViewById(R.id.img_tb1);
        // This is the same toolbar view DetailsActivity uses as a back button; here it gets the
        // burger drawable and opens the drawer.
        ivDrawer.setImageDrawable(getResources().getDrawable(R.drawable.ic_burger));

        ivHome = findViewById(R.id.img_tb2);
        // Made visible explicitly, since on this screen it serves as the home and reload button.
        ivHome.setVisibility(View.VISIBLE);
        ivHome.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));

        TextView toolbar_txt = findViewById(R.id.tv_tb);
        toolbar_txt.setText(getResources().getString(R.string.home));
        toolbar_txt.setTextColor(getResources().getColor(R.color.colorWhite));

        wvHome = findViewById(R.id.wv_home);
        wvHome.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        wvHome.setWebViewClient(new WebViewClient());

        // This activity itself receives drawer item clicks through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload happens only when Utils.isNetworkConnected reports a connection;
                // otherwise a long toast asks the user to check it and the current page stays.
                if (Utils.isNetworkConnected(MainActivity.this)) {
                    wvHome.loadUrl("https://northwind.example/");
                    // The settings are applied again on each reload, the same as at the end of
                    // onCreate: JavaScript, DOM storage, automatic image loading, and mixed
                    // content allowed so HTTP resources can load inside an HTTPS page.
                    wvHome.getSettings().setJavaScriptEnabled(true);
                    wvHome.getSettings().setDomStorageEnabled(true);
                    wvHome.getSettings().setLoadsImagesAutomatically(true);
                    wvHome.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                } else {
                    Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The first load runs on every creation without a connectivity check; the settings that
        // follow apply to this WebView for this load and later ones.
        wvHome.loadUrl("https://northwind.example/");
        wvHome.getSettings().setJavaScriptEnabled(true);
        wvHome.getSettings().setDomStorageEnabled(true);
        wvHome.getSettings().setLoadsImagesAutomatically(true);
        wvHome.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

    }

    /**
     * Opens the drawer from the start edge, which is the left side in left-to-right layouts.
     */
    public void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity__navigation_drawer, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // The three information entries differ only in their key; each key must match a branch
            // in DetailsActivity, or that screen opens with an empty body.
            case R.id.about_us: {
                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                intent.putExtra("from_home", "about_us");
                startActivity(intent);
                break;
            }

            case R.id.contact_us: {
                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                intent.putExtra("from_home", "contact_us");
                startActivity(intent);
                break;
            }

            case R.id.privacy_policy: {
                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                intent.putExtra("from_home", "privacy_policy");
                startActivity(intent);
                break;
            }

            // Builds an ACTION_SEND text intent and wraps it in a chooser, so the user picks the
            // target app each time; the subject extra gets the short string and the text extra the
            // sentence with the link.
            case R.id.share: {
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareBody = "Order Furniture";
                String shareSub = "Place your order for online Furniture at https://northwind.example/";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(myIntent, "share via"));
                break;
            }

            // Sign-out asks for confirmation first; the dialog is not cancelable, so only its Yes
            // or No button closes it.
            case R.id.signout: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.exit_app)
                        ).setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Clearing the preferences resets the login flag to its
                                        // false default, so LoginActivity shows the sign-in screen
                                        // instead of sending the user straight back here.
                                        preferenceSettings.clearPreferences();
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        // finish() removes this screen, so Back from the login
                                        // screen does not return to it.
                                        finish();
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                break;
            }
        }

        // Runs for every item, sign-out included, so the drawer closes behind the dialog; this
        // lookup finds the same view already held in the drawer field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected drawer entry.
        return true;
    }

    @Override
    public void onBackPressed() {

        // A second press inside the window ends the whole process with System.exit(0) rather than
        // only finishing the activity.
        if (exit) {
            System.exit(0);
        } else {
            Toast.makeText(this, "Press again to close the app",
                    Toast.LENGTH_LONG).show();
            exit = true;
            // The Handler is bound to the main thread's looper because onBackPressed runs there.
            // For example, a press at 0 s arms the flag, a press at 2 s exits, and a press at 4 s
            // only shows the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3000);
        }
    }

}
