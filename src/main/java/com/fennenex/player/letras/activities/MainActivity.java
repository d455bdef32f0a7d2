/*
 * Hosts the app's bottom-navigation pages as fragments in one content container and keeps a
 * history of visited pages for back navigation. onCreate decides whether to open the welcome
 * onboarding, then picks the first page from intent extras, restored state or the stored
 * opening-page preference (falling back to LIBRARY when offline), and wires up the nav, the
 * floating video, the subtitle-contribution launch, the mini player and the Spotify listener.
 * showPage is the single path for switching pages: it updates currentPage and pageStack, builds
 * fresh arguments and hands the fragment to a transaction. Fragments register one reuse listener
 * and one back handler through the host interfaces. A failed Spotify connection shows an
 * indefinite snackbar that is dismissed once the state becomes CONNECTED.
 */
package com.fennenex.player.letras.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.fennenex.player.letras.Backend.DynamicFeaturesManager;
import com.fennenex.player.letras.CustomViews.MainBottomNav;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.PlayerService;
import com.fennenex.utillibrary.IO.NetworkConnection;

import java.util.List;
import java.util.Stack;

import unnamed.AppSettings;
import unnamed.BackPressHandler;
import unnamed.BackPressHandlerHost;
import unnamed.BaseFragment;
import unnamed.FragmentReuseListener;
import unnamed.FragmentReuseListenerHost;
import unnamed.HomeFragment;
import unnamed.LaunchTrace;
import unnamed.LaunchTraceAttribute;
import unnamed.LifecycleHelper;
import unnamed.LogFormatter;
import unnamed.OnboardingChecker;
import unnamed.PermissionRequester;
import unnamed.PermissionsHelper;
import unnamed.PlayerController;
import unnamed.SnackbarBuilder;
import unnamed.Song;
import unnamed.SpotifyConnectionListener;
import unnamed.SpotifyConnectionState;
import unnamed.SpotifyError;
import unnamed.SpotifyManager;
import unnamed.SubtitleContribIntentFactory;
import unnamed.mk6;
import unnamed.nc;
import unnamed.rc;

public class MainActivity extends LetrasBaseActivity implements FragmentReuseListenerHost, BackPressHandlerHost, PermissionRequester {

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Created in onCreate, started from onResume only while refreshOnResume is true, and stopped
     * in onStop.
     */
    public LifecycleHelper lifecycleHelper;

    /**
     * One-shot flags read from the launch extras and cleared by showPage when it shows a
     * HomeFragment, so they set its start position only once.
     */
    public boolean openPopularSongsFlag = false;
    public boolean openPopularArtistsFlag = false;
    public boolean openPopularAlbumsFlag = false;
    /**
     * Starts true and onStop sets it back to true; opening onboarding or the SEARCH page sets it
     * false so the next onResume skips starting lifecycleHelper.
     */
    public boolean refreshOnResume = true;
    public boolean openSubtitleContribFlag = false;

    public MainBottomNav bottomNav;
    public View snackbarContentView;
    public Snackbar snackbar;
    public FragmentReuseListener fragmentCallback;
    public BackPressHandler backHandler;

    /**
     * Saved in onSaveInstanceState so a recreated activity reopens the same page; it stays null
     * until the first showPage.
     */
    public MainBottomNav.Page currentPage = null;
    /**
     * Top element is the current page, and each page appears at most once because showPage removes
     * a page before pushing it.
     */
    public final Stack<MainBottomNav.Page> pageStack = new Stack<>();
    /**
     * Kept as fields so the feature-install listener can launch the contribution screen after an
     * asynchronous install finishes.
     */
    public String subtitleContribDns;
    public String subtitleContribUrl;
    public String subtitleContribVideoId;
    /**
     * Built once at field initialisation so the same instance is registered in onCreate and
     * removed in onDestroy.
     */
    public SpotifyConnectionListener connectionListener = createConnectionListener();

    /**
     * Passed with request code 190 by requestAppPermissions.
     */
    public final PermissionsHelper.Callback permissionCallback = new PermissionsHelper.SimpleCallback() {

        /**
         * @return true if activity is alive to use for callbacks
         */
        @Override
        public boolean isAlive() {
            // Reports the activity as no longer alive once it is finishing.
            return !isFinishing();
        }

        @Override
        public boolean onPermissionsDenied(List<String> list) {
            return true;
        }
    };

    /**
     * Reacts only to SUBTITLE_VIDEO_CONTRIB and unregisters itself on INSTALLED, FAILED or
     * CANCELED; any other status keeps it registered for later updates.
     */
    public final DynamicFeaturesManager.InstallListener dynamicFeatureListener = new DynamicFeaturesManager.InstallListener() {
        @Override
        public void onStatusChanged(DynamicFeaturesManager.Feature feature, DynamicFeaturesManager.InstallStatus status) {
            if (feature == DynamicFeaturesManager.Feature.SUBTITLE_VIDEO_CONTRIB) {
                switch (status) {
                    case INSTALLED:
                        startSubtitleContribActivity(subtitleContribDns, subtitleContribUrl, subtitleContribVideoId);
                        DynamicFeaturesManager.getInstance(MainActivity.this).removeListener(dynamicFeatureListener);
                        break;
                    case FAILED:
                    case CANCELED:
                        DynamicFeaturesManager.getInstance(MainActivity.this).removeListener(dynamicFeatureListener);
                        break;
                }
            }
        }
    };

    /**
     * The keys written here must match those onCreate reads; the flag triggers the launch only
     * when the activity is created without saved state.
     */
    public static Intent openSubtitleContrib(Context context, String dns, String url, String videoId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("ik_open_popup_download_subtitle_contrib_video_flag", true);
        intent.putExtra("ik_subtitle_contrib_dns", dns);
        intent.putExtra("ik_subtitle_contrib_url", url);
        intent.putExtra("ik_subtitle_contrib_video_id", videoId);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both launch traces start here; updateDisplayFlags stops the one that does not match the
        // chosen page, and onStop stops both.
        LogFormatter.INSTANCE.startTraces(LaunchTrace.DISPLAY_HOME_ON_APP_LAUNCH, LaunchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lifecycleHelper = new LifecycleHelper(this, A0());

        // is first run?
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        boolean isFirstRun = prefs.getBoolean("sp_first_run_v2", true);
        // The flag is cleared right after being read, so only the very first onCreate sees true,
        // whether or not onboarding opens.
        prefs.edit().putBoolean("sp_first_run_v2", false).apply();

        // meets minimum required permissions to not present a welcome screen again?
        boolean isPhoneStatePermissionMissing = !PermissionsHelper.hasPhoneStatePermission(this);
        boolean isAndroid8plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        boolean isWriteStorageMissing = !PermissionsHelper.hasStoragePermission(this);
        // Example: on API 26+ with storage granted but phone state missing, the result is false;
        // on API 25 with the same grants it is true; missing storage always gives false.
        boolean hasMinimumRequiredPermissions = !(isPhoneStatePermissionMissing && isAndroid8plus) && !isWriteStorageMissing;

        LogFormatter.INSTANCE.putTraceAttribute(LaunchTraceAttribute.IS_FIRST_RUN, isFirstRun, LaunchTrace.DISPLAY_HOME_ON_APP_LAUNCH, LaunchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH);

        OnboardingChecker lyricsNotifications = new OnboardingChecker();

        // open the welcome screen on first run when the minimum required permissions are missing
        // or when the checker asks for it
        if (isFirstRun && (!hasMinimumRequiredPermissions || lyricsNotifications.shouldShowOnboarding())) {
            openWelcomeOnboard();
        } else {
            // request the lyrics notifications setting and open the welcome screen if it stays disabled
            AppSettings.requestNotificationSetting(this, AppSettings.NotificationSetting.LYRICS_NOTIFICATIONS, result -> {
                // double-check if notifications are kept enabled
                if (result != null && result) {
                    // Only a true result is checked again; null or false skips the check, and
                    // onboarding opens only if the setting is still disabled.
                    boolean isNotificationEnabled = AppSettings.isNotificationSettingEnabled(this, AppSettings.NotificationSetting.LYRICS_NOTIFICATIONS);
                    if (!isNotificationEnabled) {
                        openWelcomeOnboard();
                    }
                }
                return mk6.a;
            });
        }

        // get the tab to open
        MainBottomNav.Page tabToOpen = null;

        // opened with extras?
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // fragment to open
            if (extras.containsKey("ik_open_fragment")) {
                tabToOpen = (MainBottomNav.Page)extras.getSerializable("ik_open_fragment");
                // remove the key so it doesn't get reused
                getIntent().removeExtra("ik_open_fragment");
            }

            // starting position flags
            openPopularSongsFlag = extras.getBoolean("ik_open_popular_songs_flag", false);
            openPopularArtistsFlag = extras.getBoolean("ik_open_popular_artists_flag", false);
            openPopularAlbumsFlag = extras.getBoolean("ik_open_popular_albums_flag", false);

            // open the subtitle contrib?
            openSubtitleContribFlag = savedInstanceState == null && extras.getBoolean("ik_open_popup_download_subtitle_contrib_video_flag", false);

            // subtitle contrib data
            subtitleContribDns = extras.getString("ik_subtitle_contrib_dns", null);
            // Missing strings stay null; startSubtitleContribActivity refuses to launch unless all
            // three are non-empty.
            subtitleContribUrl = extras.getString("ik_subtitle_contrib_url", null);
            subtitleContribVideoId = extras.getString("ik_subtitle_contrib_video_id", null);
        }

        // if not defined, get the default
        if (tabToOpen == null) {

            // was loaded before? (ex: rotation)
            Object oLoadedFrag = null;
            if (savedInstanceState != null && savedInstanceState.containsKey("sik_suggestions_fragment_was_loaded")) {
                oLoadedFrag = savedInstanceState.getSerializable("sik_suggestions_fragment_was_loaded");
            }
            // The instanceof test also covers a saved null page, which falls through to the stored
            // preference.
            if (oLoadedFrag instanceof MainBottomNav.Page) {
                tabToOpen = (MainBottomNav.Page)oLoadedFrag;
            } else {

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
                String pageStr = settings.getString("APP_OPENING_PAGE_2", MainBottomNav.Page.HOME.toString());
                // The stored string is written by the bottom-nav listener as page.toString();
                // valueOf throws IllegalArgumentException for a string that names no Page
                // constant.
                tabToOpen = MainBottomNav.Page.valueOf(pageStr);

                // The offline fallback applies only to the preference path, not to a page from
                // extras or restored state.
                if (!NetworkConnection.isInternetAvailable(this) && tabToOpen == MainBottomNav.Page.HOME) {
                    tabToOpen = MainBottomNav.Page.LIBRARY;
                }
            }
        }

        // set the bottom nav
        bottomNav = (MainBottomNav) findViewById(R.id.navigation);
        snackbarContentView = findViewById(R.id.snackbar_content_view);

        // bottomNav must already be found before this call and before showPage, since both use it.
        setupBottomNav();

        // open the first fragment
        showPage(tabToOpen, getIntent().getExtras());

        // Runs once for the initial page; pages chosen later through the nav don't call it.
        updateDisplayFlags(tabToOpen);

        PlayerController player = getPlayerController();
        if (player != null) {
            // A floating video starts only when none is active and the feature is enabled; the
            // mode comes from the last song, and a song matching neither mode starts nothing.
            if (player.getVideoMode() == PlayerController.Mode.NONE && AppSettings.isFeatureEnabled(this, AppSettings.FeatureSetting.FLOATING_VIDEO)) {
                Song lastSong = player.getCurrentSong();
                if (lastSong != null) {
                    PlayerController.Mode mode = PlayerController.Mode.fromSong(lastSong);
                    if (mode.isYoutubeMode()) {
                        player.startYoutubeFloatingVideo(false);
                    } else if (mode.isMediaMode()) {
                        player.startMediaFloatingVideo(false);
                    }
                }
            }
        }

        if (openSubtitleContribFlag) {

            DynamicFeaturesManager dynamicFeaturesManager = DynamicFeaturesManager.getInstance(this);

            // If the feature is installed it launches at once; otherwise the listener is added
            // before requestInstall so no status change is missed.
            if (dynamicFeaturesManager.isInstalled(this, DynamicFeaturesManager.Feature.SUBTITLE_VIDEO_CONTRIB)) {

                startSubtitleContribActivity(subtitleContribDns, subtitleContribUrl, subtitleContribVideoId);

            } else {

                // add installation status listener
                dynamicFeaturesManager.addListener(dynamicFeatureListener);

                dynamicFeaturesManager.requestInstall(this, A0(), DynamicFeaturesManager.Feature.SUBTITLE_VIDEO_CONTRIB);
            }
        }

        // setup mini player
        setupMiniPlayer();

        // listen for Spotify connection changes
        SpotifyManager.addConnectionListener(connectionListener);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; nothing here reprocesses the new extras.
        setIntent(intent);
    }

    @Override
    public void onDestroy() {
        DynamicFeaturesManager dynamicFeaturesManager = DynamicFeaturesManager.getInstance(this);
        // Removing the install listener here covers an install that never reported a final status.
        dynamicFeaturesManager.removeListener(dynamicFeatureListener);
        SpotifyManager.removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    /**
     * Opens the welcome onboarding screen.
     */
    public final void openWelcomeOnboard() {
        // Keeps onResume from starting the lifecycle helper until onStop resets the flag.
        refreshOnResume = false;
        startActivity(new Intent(this, WelcomeOnboardActivity.class));
    }

    @Override
    public void onPlayerServiceConnected(PlayerService playerService) {
        super.onPlayerServiceConnected(playerService);

        // show the spotify error
        showSpotifyError();
    }

    // warn the user that the Spotify connection failed
    public final void showSpotifyError() {
        if (SpotifyManager.hasConnectionFailed()) {
            SnackbarBuilder builder = new SnackbarBuilder();
            // The snackbar is kept in a field so the connection listener can dismiss it when
            // Spotify reconnects.
            snackbar = builder.build(this, snackbarContentView, R.string.spotify_error_failed, Snackbar.LENGTH_INDEFINITE, R.string.spotify_action_connect_again, createRetryListener());
            snackbar.show();
        }
    }

    // retry for spotify connectivity
    public final View.OnClickListener createRetryListener() {
        return view -> SpotifyManager.connect(MainActivity.this, true);
    }

    @Override
    public void requestAppPermissions(String[] permission) {
        PermissionsHelper.requestPermissions(this, permission, 190, permissionCallback);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only request code 1512 is forwarded to SpotifyManager; every result still reaches super.
        if(requestCode == 1512) {
            SpotifyManager.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onStop() {
        refreshOnResume = true;

        lifecycleHelper.stop();
        LogFormatter.INSTANCE.stopTraces(LaunchTrace.DISPLAY_HOME_ON_APP_LAUNCH, LaunchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home/up button follows the same path as the system back button.
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // handled by a fragment?
        if (backHandler != null && backHandler.onBackPressed()) {
            return;
        }

        // no back history, proceed
        if (!(pageStack.size() > 1)) {
            // With zero or one page in history there is nothing to go back to within the activity.
            super.onBackPressed();
            return;
        }

        MainBottomNav.Page lastPage;

        // Remove the current page from the stack
        pageStack.pop();

        // Skips non-stackable pages. Example: stack [HOME, LIBRARY, SEARCH]; SEARCH is popped
        // first, then LIBRARY; if LIBRARY is stackable it is shown, otherwise HOME is popped and
        // tested.
        do {
            lastPage = pageStack.pop();
            if (lastPage.isStackable) {
                break;
            }
        }while (!pageStack.isEmpty());

        // Only an empty stack whose last popped page is not stackable falls back to the default
        // back action; a stackable last page is shown even if the stack is now empty, and showPage
        // pushes it again.
        if (pageStack.isEmpty() && !lastPage.isStackable) {
            super.onBackPressed();
        } else {
            // show the previous stackable page
            showPage(lastPage, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // update the news bubble
        bottomNav.updateNewsIndicator(this);

        // start lifecycle helper
        if(refreshOnResume) {
            startLifecycleHelper();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // currentPage may still be null here; onCreate tolerates that through its instanceof
        // check.
        outState.putSerializable("sik_suggestions_fragment_was_loaded", currentPage);
        super.onSaveInstanceState(outState);
    }

    // Start LifeCycle Helper
    public final void startLifecycleHelper() {
        lifecycleHelper.start();
    }

    public final void setupBottomNav() {

        // if it's a smaller screen...
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // On small screens the PLAYLISTS item is hidden.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            // hide the playlists item
            bottomNav.hideItem(MainBottomNav.Page.PLAYLISTS);
        }

        bottomNav.setListener(page -> {
            showPage(page, null);

            // Each tab the user picks becomes the opening page for the next launch, still subject
            // to the offline fallback from HOME.
            PreferenceManager.getDefaultSharedPreferences(MainActivity.this)
                    .edit()
                    .putString("APP_OPENING_PAGE_2", page.toString())
                    .apply();
        });
    }

    // show a new page
    public final synchronized void showPage(@NonNull MainBottomNav.Page page, @Nullable Bundle pageArgs) {
        currentPage = page;

        if (page == MainBottomNav.Page.SEARCH) {
            // Showing SEARCH suppresses the lifecycle helper start on the next resume.
            refreshOnResume = false;
        }

        bottomNav.setSelectedItem(page);

        // if empty, set as root; or if it's already on the stack...
        if (pageStack.isEmpty() || pageStack.lastElement() != page) {
            // vamos jogar a página pra pilha regulando a página atual dentro do stack
            pageStack.remove(page);
            // Moves the page to the top. Example: [HOME, LIBRARY, SEARCH] with showPage(HOME)
            // becomes [LIBRARY, SEARCH, HOME]; re-showing the top page leaves the stack unchanged.
            pageStack.push(page);
        }

        if (pageArgs == null) {
            pageArgs = new Bundle();
        }

        nc fm = A0();
        fm.j0();
        rc transaction = fm.i();

        BaseFragment fragment = (BaseFragment) fm.m0(page.fragTag);
        // A null lookup result means a new instance is built from page.fragClass; a non-null
        // result counts as a reuse and notifies the registered reuse listener.
        if (fragment == null) {
            try {
                fragment = (BaseFragment)page.fragClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                // If reflection fails, currentPage, the selected nav item and pageStack have
                // already been updated, but no transaction is made.
                return;
            }
        } else {
            if (fragmentCallback != null) {
                fragmentCallback.onFragmentReused();
            }
        }

        // recreate args
        Bundle oldBundle = pageArgs;
        // Works on a copy so that the start position added below never lands in the caller's
        // bundle, such as the intent extras.
        pageArgs = new Bundle();
        pageArgs.putAll(oldBundle);

        // verify starting position (para o caso das músicas populares)
        if (fragment instanceof HomeFragment) {
            // Songs take precedence over artists, then albums, and only the first set flag is
            // consumed. Example: with songs and artists both set, this show gets 0 and the next
            // HomeFragment show gets 1.
            if (openPopularSongsFlag) {
                pageArgs.putInt("bk_start_position", 0);
                openPopularSongsFlag = false;
            } else if (openPopularArtistsFlag) {
                pageArgs.putInt("bk_start_position", 1);
                openPopularArtistsFlag = false;
            } else if (openPopularAlbumsFlag) {
                pageArgs.putInt("bk_start_position", 2);
                openPopularAlbumsFlag = false;
            }
        }

        // add the arguments
        Bundle args = fragment.getArguments();
        // A reused fragment keeps its bundle object, so old keys such as an earlier start position
        // are cleared before the new arguments are copied in.
        if (args != null) {
            args.clear();
            args.putAll(pageArgs);
        } else {
            fragment.setArguments(pageArgs);
        }

        // The page's fragTag given here is the same tag the lookup above uses to find a fragment
        // to reuse.
        transaction.o(R.id.main_content, fragment, page.fragTag);
        transaction.i();
    }

    public final void updateDisplayFlags(@NonNull MainBottomNav.Page page) {
        // HOME stops only the library trace and LIBRARY only the home trace, so the trace for the
        // page actually shown keeps running; any other page stops both.
        switch (page) {
            case HOME:
                LogFormatter.INSTANCE.stopTraces(LaunchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH);
                break;
            case LIBRARY:
                LogFormatter.INSTANCE.stopTraces(LaunchTrace.DISPLAY_HOME_ON_APP_LAUNCH);
                break;
            default:
                LogFormatter.INSTANCE.stopTraces(LaunchTrace.DISPLAY_HOME_ON_APP_LAUNCH, LaunchTrace.DISPLAY_LIBRARY_ON_APP_LAUNCH);
                break;
        }
    }

    @Override
    public void addFragmentReuseListener(FragmentReuseListener callback) {
        // Single slot: a new registration replaces the previous one.
        fragmentCallback = callback;
    }

    @Override
    public void removeFragmentReuseListener(FragmentReuseListener callback) {
        // Clears only when the same instance asks, so a late removal by an old fragment doesn't
        // drop a newer registration.
        if (fragmentCallback == callback) {
            fragmentCallback = null;
        }
    }

    @Override
    public void addBackPressHandler(BackPressHandler backHandler) {
        // Single slot, as with the reuse listener; onBackPressed consults it first.
        this.backHandler = backHandler;
    }

    @Override
    public void removeBackPressHandler(BackPressHandler backHandler) {
        // Same-instance check as in removeFragmentReuseListener.
        if (this.backHandler == backHandler) {
            this.backHandler = null;
        }
    }

    public final SpotifyConnectionListener createConnectionListener() {
        return new SpotifyConnectionListener() {
            @Override
            public void onError(SpotifyError error) {
            }

            @Override
            public void onConnectionStateChanged(SpotifyConnectionState oldConnection, SpotifyConnectionState newConnection) {
                // hide error?
                if (newConnection == SpotifyConnectionState.CONNECTED) {
                    // The snackbar is non-null only after showSpotifyError has shown it.
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                }
            }
        };
    }

    public final void startSubtitleContribActivity(String dns, String url, String videoId) {
        // TextUtils.isEmpty treats null as empty, so any missing extra stops the launch with a
        // warning.
        if (TextUtils.isEmpty(dns) || TextUtils.isEmpty(url) || TextUtils.isEmpty(videoId)) {
            Log.w(TAG, "Failed to open Contrib Video Subtitle Actiivity due to lack of data");
            return;
        }
        // The factory takes videoId before dns and url, an order that differs from this method's
        // own parameters.
        startActivity(SubtitleContribIntentFactory.create(this, videoId, dns, url, null));
    }
}
