/*
 * Shows the about screen: a toolbar with up navigation, a version line, the app description with a
 * song count, and buttons for the fb page and for rating. The description first shows a default
 * count from resources; LetrasApi is then fetched asynchronously, and a stats request replaces
 * that count with the live total when it succeeds. The mini player is set up after the views, and
 * the home button acts as back.
 */
package com.fennenex.player.letras.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.api.LetrasApi;
import com.fennenex.player.letras.backend.api.protobuf.stats.Stats;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;

import java.util.Locale;

import unnamed.ActivityExtensionsKtKt;
import unnamed.AboutAnalyticsPage;
import unnamed.AnalyticsPage;
import unnamed.ResponseCallback;
import kotlin.Unit;

/**
 * Displays basic app info.
 */
public class AboutActivity extends LetrasBaseActivity {
    // UI references
    public TextView descriptionView;
    public TextView versionView;
    public View rateButton;
    public View likeFacebookButton;
    public ImageView rateImage;
    public TextView rateText;

    /******************
     * Initialization *
     ******************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_about);

        // Get references
        descriptionView = (TextView) findViewById(R.id.letras_description_view);
        rateButton = findViewById(R.id.about_rate_button);
        rateImage = (ImageView) findViewById(R.id.about_rate_image);
        rateText = (TextView) findViewById(R.id.about_rate_text);
        versionView = (TextView) findViewById(R.id.version_view);
        likeFacebookButton = findViewById(R.id.about_like_fb);

        // Runs after all references are found, since it dereferences versionView, the buttons and
        // descriptionView.
        setUpViews();
        // Init mini player view
        setUpMiniPlayer();
    }

    public final void setUpViews() {
        // Views setup
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar and action bar are both optional here; without them the screen simply has no
        // up button or title.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Get reference to the action bar
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.settings_about_app);
            }
        }

        // UI Setup
        setDescriptionText();
        // Formats two fixed literals as "first (second)", so the text never changes at runtime.
        versionView.setText(String.format(
            "%s (%s)",
            "2.8.41",
            260000008
        ));

        // The fb button
        likeFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebookPage();
            }
        });

        // Rate button
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityExtensionsKtKt.openPlayStore(AboutActivity.this);
            }
        });
    }

    /****************
     * Social stuff *
     ****************/

    // Opens the facebook page.
    public final void openFacebookPage() {
        // Opens a fixed web address through whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = "https://social.example/app-page";
        intent.setData(Uri.parse(facebookUrl));
        startActivity(intent);
    }

    /************
     * Display. *
     ************/

    public final void setDescriptionText() {
        // The default
        descriptionView.setText(
            getString(R.string.about_app_description, getString(R.string.default_number_of_songs))
        );

        // Load real value
        LetrasApi.getInstanceAsync(this, api -> loadStats(api));
    }

    /**
     * Called with the endpoints once LetrasApi is ready; a null api sends no request, so the
     * default text from setDescriptionText stays. It returns Unit because the Kotlin callback
     * expects a function value.
     */
    private Unit loadStats(LetrasApi.LetrasApiEndpoints api) {
        if (api != null) {
            api.getStats().enqueue(new ResponseCallback<Stats>() {
                @Override
                public void onSuccess(Stats result) {
                    // The response can arrive after the user leaves; skipping it then avoids
                    // updating a closing screen.
                    if (isFinishing()) return;
                    // Converts to millions shown with one decimal: 12,345,678 songs gives
                    // 12.345678 and displays "12.3", using the decimal mark of the default locale.
                    float numsongs = result.getTotalSongs() / 1000000f;
                    descriptionView.setText(getString(
                        R.string.about_app_description,
                        String.format(Locale.getDefault(), "%.1f", numsongs)
                    ));
                }

                // On failure the default count set earlier is left in place.
                @Override
                public void onError(RetrofitError error, int errorCode) {
                    // Ignore
                }
            });
        }
        return Unit.INSTANCE;
    }

    /**********************
     * Analytics interface *
     **********************/
    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new AboutAnalyticsPage();
    }

    /*************************
     * Toolbar menu handling *
     *************************/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here; it behaves like back and consumes the event.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        super.onBackPressed();
        return true;
    }
}
