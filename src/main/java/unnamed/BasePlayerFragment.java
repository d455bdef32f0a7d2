/*
 * Base fragment that attaches to the media service and the player bridge on each resume and
 * releases both on pause, so subclasses reach the player only while in the foreground. Resume also
 * sends the subclass's analytics page event each time and a screen-view event once, guarded by
 * screenViewSent. Start and stop are logged for every subclass except PlayerFragment, and the
 * listener callbacks are empty defaults for subclasses to override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennenex.player.letras.Services.PlayerService;
import com.fennenex.player.letras.Services.media.MediaServiceManager;
import com.fennenex.player.letras.activities.LetrasBaseActivity;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr;
import com.fennenex.player.letras.backend.models.MediaLibrary;
import com.fennenex.player.letras.backend.player.PlayerFacade;
import com.fennenex.player.letras.backend.player.PlayerMediaBridge;
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper;
import com.fennenex.player.letras.customviews.player.PlayerFragment;
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity;
import coil.ImageLoader;

public abstract class BasePlayerFragment extends Fragment implements PlayerMediaBridge.PlayerServiceListener, MediaServiceManager.MediaServiceAvailableListener, MediaLibrary.LoadListener {

    /**
     * Set by the first sendScreenView call and not cleared anywhere in this class, so the
     * screen-view event goes out at most once per instance.
     */
    public boolean screenViewSent = false;
    public ImageLoader playerPresenter;
    abstract public String getScreenName();
    abstract public AnalyticsPage getAnalyticsScreen();

    private void bindPlayerServices() {

        // Without an attached context there is nothing to bind against, so neither the media
        // service nor the bridge is set up.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Bind the Android player service
        MediaServiceManager.loadService(context, this, this);

        // Bridge init can throw IllegalStateException; it is recorded rather than thrown, so
        // onResume still tracks the screen and the media service bind above stays in place.
        try {
            // Bind the app player bridge
            PlayerMediaBridge.getBridge().init(context, this);
        } catch (IllegalStateException e) {
            CrashlyticsHelper.INSTANCE.recordException(e);
        }
    }

    private void trackScreenView() {
        final AnalyticsPage screen = getAnalyticsScreen();

        if (screen == null) {
            return;
        }

        // The page event goes out on every resume, while sendScreenView adds its event only the
        // first time.
        AnalyticsMgr.sendEvent(screen);
        sendScreenView(screen);

    }

    @Override
    public void onResume() {
        super.onResume();

        bindPlayerServices();
        trackScreenView();
    }

    @Override
    public void onStart() {
        // PlayerFragment subclasses skip lifecycle logging; all others log under their own screen
        // name.
        if (!(this instanceof PlayerFragment)) CrashlyticsHelper.trackFragmentLifecycle(getScreenName(), CrashlyticsHelper.LifeCyclePeriod.ON_START);
        super.onStart();
    }

    @Override
    public void onStop() {
        if (!(this instanceof PlayerFragment)) CrashlyticsHelper.trackFragmentLifecycle(getScreenName(), CrashlyticsHelper.LifeCyclePeriod.ON_STOP);
        super.onStop();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        Activity activity = getActivity();
        Bundle b = null;

        // Copies the host's redirector flag into the outgoing intent; a LyricsActivity host, or a
        // host without intent or extras, leaves the intent untouched.
        if (activity != null) {
            Intent fragmentActivityIntent = activity.getIntent();

            if (fragmentActivityIntent != null) {
                if (!(activity instanceof LyricsActivity))
                    b = fragmentActivityIntent.getExtras();
            }
        }

        if (b != null) {
            // A missing key reads as false and is still written, so host extras without the key
            // give the new intent false, while extras holding true give true.
            boolean fromAppRedirector = b.getBoolean("bk_is_from_app_redirector", false);
            intent.putExtra("bk_is_from_app_redirector", fromAppRedirector);
        }

        super.startActivity(intent, options);
    }

    public boolean isFragmentActive(){
        // True only when the fragment is added, not removing or detached, and has both a host
        // activity and a created view.
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null;
    }

    @Override
    public void onPlayerServiceAvailable(PlayerService pService) {
        // Default implementation
    }

    @Override
    public void onMediaServiceAvailable() {
        // Default implementation
    }

    @Override
    public void onMediaLibraryLoadFailed(MediaLibrary.FailCode failCode) {
        // Default implementation
    }

    @Override
    public void onMediaLibraryLoadSucceeded() {
        // Default implementation
    }

    /**
     * Both getters below rely on this check and return null whenever the bridge reports its
     * service as not alive.
     */
    public boolean isPlayerReady() {
        return PlayerMediaBridge.getBridge().isServiceAlive();
    }

    public PlayerFacade getPlayerFacade() {
        PlayerFacade playerFacade = null;

        if (isPlayerReady()) {
            final PlayerService playerService = PlayerMediaBridge.getBridge().getService();
            playerFacade = playerService.getPlayerFacade();
        }

        return playerFacade;
    }

    public PlayerService getPlayerService() {
        PlayerService playerService = null;

        if (isPlayerReady()) {
            playerService = PlayerMediaBridge.getBridge().getService();
        }

        return playerService;
    }

    public void sendScreenView(AnalyticsPage screen) {
        if (!screenViewSent) {
            screenViewSent = true;
            AnalyticsMgr.sendEvent(new ScreenViewEvent(screen.getPageName()));
        }
    }

    /**
     * Only a LetrasBaseActivity host can take the color; any other host, or none, makes this a
     * no-op.
     */
    public void updateStatusBarColor(Integer color) {
        FragmentActivity act = getActivity();
        if (!(act instanceof LetrasBaseActivity)) {
            return;
        }

        LetrasBaseActivity activity = (LetrasBaseActivity)act;
        activity.setStatusBarColor(color);
    }

    @Override
    public void onPause() {
        // Reverses what bindPlayerServices set up in onResume, so each resume and pause pair binds
        // and releases the media service and the bridge once.
        MediaServiceManager.removeLoadListener(this);
        MediaServiceManager.removeAvailableListener(this);
        MediaServiceManager.unbindMediaService(getContext());
        PlayerMediaBridge.getBridge().unbind(getContext());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerMediaBridge.getBridge().removeListener(this);
    }

}
