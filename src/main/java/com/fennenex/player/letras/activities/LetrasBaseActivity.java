/*
 * Base class for the app's screens, tying each activity to shared singletons: CurrentActivity,
 * UserSession listeners, the PlayerServiceConnector binding, navigation and error tracking, and
 * overlay prompts. Each onResume clears servicesReady, re-registers the session listeners and
 * rebinds the player service. The flag is set again by whichever callback arrives second:
 * onSessionReady while the service is connected, or onServiceConnected while the user is logged
 * in. onDestroy removes the listeners and unbinds. It also forwards activity results to a single
 * registered listener, copies the app-redirector flag onto launched intents, and rebuilds
 * MainActivity when Back leaves a task root.
 */
package com.fennenex.player.letras.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fennenex.player.letras.Activities.Playlist.CurrentPlaylistActivity;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.PlayerService;

import unnamed.ActivityCreateTracker;
import unnamed.ActivityResultDispatcher;
import unnamed.ActivityResultListener;
import unnamed.ActivityResumeCheck;
import unnamed.CompatDelegate;
import unnamed.ContextCompat;
import unnamed.CurrentActivity;
import unnamed.DataSourceManager;
import unnamed.DefaultMiniPlayerFragment;
import unnamed.ErrorReporter;
import unnamed.ForegroundObserver;
import unnamed.HintsLoader;
import unnamed.NorneRaHelper;
import unnamed.MiniPlayerFragment;
import unnamed.NavigationTracker;
import unnamed.OverlayHelper;
import unnamed.PermissionHelper;
import unnamed.PlayerController;
import unnamed.PlayerServiceConnector;
import unnamed.PromptManager;
import unnamed.ResumeObserver;
import unnamed.SessionManager;
import unnamed.StartupInitializer;
import unnamed.SupportFragmentManager;
import unnamed.SupportFragmentTransaction;
import unnamed.TaskStack;
import unnamed.UpNavigation;
import unnamed.UserSession;

public class LetrasBaseActivity extends StateAwareActivity implements PlayerServiceConnector.Listener, UserSession.UpdateListener,
        DataSourceManager.Listener, UserSession.StateListener, ActivityResultDispatcher, ForegroundObserver.Listener {
    /**
     * Only one listener is held; adding another replaces it.
     */
    public ActivityResultListener resultListener;
    public MiniPlayerFragment miniPlayerFragment;

    /**
     * Maps view ids to transition names; applyTransitionNames applies them on every resume.
     */
    public SparseArray<String> transitionNames = new SparseArray<>();
    public boolean servicesReady = false;

    /**
     * Tries the manifest-declared parent first and falls back to parentActivity. With neither
     * available, it behaves like Back; otherwise it either rebuilds the parent stack in a new task
     * or navigates up within the current one.
     */
    public static void navigateUp(Activity activity, Class<? extends Activity> parentActivity) {
        Intent upIntent = UpNavigation.getParentIntent(activity);
        if (upIntent == null && parentActivity != null)
            try {
                upIntent = UpNavigation.getParentIntentFor(activity, parentActivity);
            } catch (PackageManager.NameNotFoundException e) {
                // A parent class that cannot be resolved leaves upIntent null, so navigation falls
                // back to Back.
                e.printStackTrace();
            }

        if (upIntent == null)
            activity.onBackPressed();
        else
            if (UpNavigation.shouldRecreateTask(activity, upIntent))
                TaskStack.create(activity).addIntentWithParentStack(upIntent).startActivities();
            else
                UpNavigation.navigateUpTo(activity, upIntent);
    }

    static {
        // backports support
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            CompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CurrentActivity.set(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        // Runs on a separate thread so onCreate does not wait for it; it is started for every
        // activity created.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NorneRaHelper.init(LetrasBaseActivity.this);
            }
        }, "initNorneRaHelper").start();

        // The welcome onboarding screen skips startup initialization. A RuntimeException is
        // reported instead of crashing the activity, and initialization can be retried by the next
        // activity created.
        if (!StartupInitializer.INSTANCE.isInitialized() && !(this instanceof WelcomeOnboardActivity)) {
            try {
                StartupInitializer.INSTANCE.initialize(this);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                ErrorReporter.report(ex);
            }
        }

        ActivityCreateTracker.INSTANCE.onActivityCreated(this);
    }

    @Override
    public void onDestroy() {
        UserSession.getInstance().removeUpdateListener(this);
        UserSession.getInstance().removeStateListener(this);
        UserSession.getInstance().removeSessionListener(this);
        UserSession.getInstance().removeLoginListener(this);
        PlayerServiceConnector.getInstance().unbind(this);

        // Cleared only if no other activity has already registered itself as current.
        if (CurrentActivity.get() == this) CurrentActivity.set(null);
        super.onDestroy();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        OverlayHelper.onFragmentAttached(fragment);
    }

    public final void initServices() {
        // This activity is registered in four listener roles at once; onDestroy removes each role
        // separately.
        UserSession.getInstance().addListeners(this, this, this, this);
        try {
            // A bind failure is reported and swallowed, so the screen still opens.
            PlayerServiceConnector.getInstance().bind(this, this);
        } catch (IllegalStateException exc) {
            ErrorReporter.report(exc);
        }
    }

    @Override public void onDataSourceChanged(DataSourceManager.DataSource dataSource) {}

    @Override public void onDataSourcesLoaded() {}

    @Override public void onSessionUpdated() {}

    @Override public void onSessionReady() {
        if (isFinishing())
            return;

        // The flag needs both the session and the player connection; this covers the case where
        // the service connected first.
        if (isPlayerRunning() && !servicesReady)
            markServicesReady();
    }

    @Override public void addActivityResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override public void removeActivityResultListener(ActivityResultListener resultListener) {
        if (this.resultListener == resultListener)
            this.resultListener = null;
    }

    /**
     * Applies the registered transition names to their views.
     */
    public final void applyTransitionNames() {
        // setTransitionName requires Lollipop; ids with no matching view in the current layout are
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (int i = 0; i < transitionNames.size(); ++i) {
                int viewId = transitionNames.keyAt(i);
                View v = findViewById(viewId);
                if (v != null)
                    v.setTransitionName(transitionNames.get(viewId));
            }
        }
    }

    @Override public void onServiceConnected(PlayerService service) {
        if (isFinishing())
            return;

        // Playback state is refreshed on each connection. The login check mirrors onSessionReady
        // for the case where the session was ready first.
        service.getPlayer().getPlaybackState().refresh();
        if (isUserLoggedIn() && !servicesReady)
            markServicesReady();

        // A pending prompt is shown only if one is not already on screen.
        if (PromptManager.INSTANCE.isPending() && !PromptManager.isShowing())
            PromptManager.show(this, false);
    }

    @Override public void onServiceBound(boolean bound) {
        if (bound) {
            NorneRaHelper.INSTANCE.onPlayerServiceBound(this);
        }
    }

    public void setupMiniPlayer() {
        // create the miniPlayerFragment
        SupportFragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing the tagged fragment after recreation avoids stacking a second mini player.
        // Subclass layouts must contain R.id.mini_player_container.
        Fragment fragment = fragmentManager.findFragmentByTag("mini_player_frag_tag");
        miniPlayerFragment = (MiniPlayerFragment) (fragment == null ? new DefaultMiniPlayerFragment() : fragment);

        SupportFragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.mini_player_container, miniPlayerFragment, "mini_player_frag_tag");
        ft.commit();
    }

    public PlayerController getPlayerController() {
        return PlayerServiceConnector.getInstance().getPlayerController();
    }

    public PlayerService getPlayerService() {
        return PlayerServiceConnector.getInstance().getPlayerService();
    }

    public boolean isUserLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

    public boolean isPlayerRunning() {
        return PlayerServiceConnector.getInstance().isConnected();
    }

    /**
     * Synchronized because callbacks from different sources may set the flag.
     */
    public synchronized void markServicesReady() {
        this.servicesReady = true;
    }

    public final void maybeShowOverlay() {
        // These screens never show the overlay.
        if (!(this instanceof LyricsActivity || this instanceof BottomSheetActivity || this instanceof CurrentPlaylistActivity)) {
            OverlayHelper.show(this);
        }
    }

    public void applyStatusBarColor(Integer colorRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        Window window = getWindow();
        if (window == null)
            return;

        // colorRes is a color resource id, not a color; null falls back to the default status bar
        // color resource.
        window.setStatusBarColor(ContextCompat.getColor(
                this, colorRes == null ? R.color.default_status_bar_color : colorRes
        ));
    }

    @Override
    public void startActivity(Intent intent, Bundle args) {
        // Propagates the app-redirector flag from this activity's own intent to the launched one,
        // except from LyricsActivity.
        Bundle extras = getIntent().getExtras();
        if (extras != null && !(this instanceof LyricsActivity))
            intent.putExtra("bk_is_from_app_redirector",
                    extras.getBoolean("bk_is_from_app_redirector", false));
        super.startActivity(intent, args);
        // The check reads the flag after propagation, so launches within a redirected flow are not
        // reported to NavigationTracker.
        if (!intent.getBooleanExtra("bk_is_from_app_redirector", false))
            NavigationTracker.INSTANCE.onNavigate(this, getComponentName(), intent.getComponent());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The registered listener sees the result before super dispatches it further.
        if (resultListener != null)
            resultListener.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    // relaunches MainActivity when the last activity of the task is left
    @Override
    public void onBackPressed() {
        boolean isMainActivity = (this instanceof com.fennenex.player.letras.Activities.MainActivity);

        // Leaving the last activity of a task other than MainActivity starts MainActivity with its
        // parent stack before this one finishes.
        if (isTaskRoot() && !isMainActivity) {
            Intent intentToOpenMainActivity = new Intent(this, MainActivity.class);
            TaskStack.create(this).addIntentWithParentStack(intentToOpenMainActivity).startActivities();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-registers this activity as current after a configuration change.
        CurrentActivity.set(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        ErrorReporter.logLifecycleEvent(
                this.getClass().getSimpleName(),
                ErrorReporter.LifecycleEvent.ON_START
        );
        // Registered before super.onStart and unregistered in onStop, so foreground callbacks
        // cover only the started period.
        ForegroundObserver.INSTANCE.register(this);
        super.onStart();
        CurrentActivity.set(this);
    }

    @Override
    public void onStop() {
        ErrorReporter.logLifecycleEvent(
                this.getClass().getSimpleName(),
                ErrorReporter.LifecycleEvent.ON_STOP
        );
        ForegroundObserver.INSTANCE.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivityResumeCheck.run(this);
        CurrentActivity.set(this);

        SessionManager.INSTANCE.onResume(this);
        // Readiness is recomputed from scratch on each resume, because the callbacks re-registered
        // by initServices may arrive again.
        servicesReady = false;
        initServices();

        applyTransitionNames();

        ResumeObserver.INSTANCE.onResume(this);

        HintsLoader.load();

        NavigationTracker.INSTANCE.onActivityResumed(this);

        // Runs last, once services and transition names are set up.
        maybeShowOverlay();
    }
}
