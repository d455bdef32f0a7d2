/*
 * Plays song videos in a YouTube web view and adapts that view to the app's Player contract.
 * Reports from the web view arrive through updatePlayerCurrentState, setCurrentPosition,
 * setVideoDuration and updatePlayerError, and become base-class marks, position and error state;
 * loadSong starts every load. Callbacks from the lyrics screen, the app lifecycle and the service
 * decide where the view lives: the static container on the lyrics screen, the fullscreen/mini
 * container, or the floating window run by VideoPlayerWindowController, all gated by the floating
 * permission. View work goes to the main thread through runOnMainThread, and a PlaybackWatcher on
 * the progress tracker suspends playback whenever the rules stop allowing it.
 */
package com.fennenex.player.letras.backend.player.videoplayer;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface;
import com.fennenex.player.letras.AppLifecycleObserver;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.DeviceInformation;
import com.fennenex.player.letras.backend.FloatingVideoTransitionAnimation;
import com.fennenex.player.letras.backend.Settings;
import com.fennenex.player.letras.backend.ads.fullscreenads.presenter.InterstitialBaseManager;
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager;
import com.fennenex.player.letras.backend.api.LyricsLoadingCenter;
import com.fennenex.player.letras.backend.api.YoutubeApi;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.player.Player;
import com.fennenex.player.letras.backend.player.PlayerErrorType;
import com.fennenex.player.letras.backend.player.PlayerFacade;
import com.fennenex.player.letras.backend.player.PlayerMediaBridge;
import com.fennenex.player.letras.backend.player.PlayerProgressTracker;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;
import com.fennenex.player.letras.broadcastreceivers.LockScreenMonitor;
import com.fennenex.player.letras.lyricsactivity.domain.LyricsActivityLifecycleObserver;
import com.fennenex.utillibrary.API.Youtube.YTv3SearchInfo;
import com.fennenex.utillibrary.API.Youtube.YTv3SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

import unnamed.ExternalUrlOpener;
import coil.ImageLoader;
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor;
import unnamed.InternetConnectionChecker;
import unnamed.PermissionHelper;
import unnamed.PlayerNotificationCenter;
import unnamed.PlayerVideoController;
import unnamed.RelatedVideosAdapter;
import unnamed.ResponseCallback;
import unnamed.SongRepository;
import unnamed.VideoJsInterface;
import unnamed.ViewUtils2;
import unnamed.YoutubePlayerView;

public class VideoPlayerController extends Player implements PlayerVideoController {

    public enum YoutubeState {
        ENDED, PLAYING, PAUSED, BUFFERING, CUED, IDLE
    }

    public interface VideoStateListener {
        void onStateChanged(VideoState oldState, VideoState newState);
    }

    public enum VideoState {
        WILL_SHRINK, SHRINKING, SHRUNK, WILL_EXPAND,
        EXPANDING, EXPANDED, DISMISSING, NONE
    }

    public static final String TAG = "VideoPlayerController";
    /**
     * A null id means no video; TextUtils.isEmpty treats it as empty, and releaseVideoPlayer
     * resets currentVideoId to it.
     */
    public static final String NO_VIDEO_ID = null;

    public final PlayerFacade playerFacade;
    public VideoPlayerWindowController videoStateController;
    public final Context appContext;

    public YouTubeVideoView videoView;

    public String currentVideoId = NO_VIDEO_ID;
    /**
     * The PlaybackWatcher added to the progress tracker in the constructor; nulled in
     * onDestroyVideo.
     */
    public PlayerProgressTracker.TickListener playerStateListener;

    public ViewGroup staticContainer;
    public FrameLayout fullscreenContainer;

    /**
     * Set and posted by undockVideo(true). onVideoRemoved and onPausePlayerActivity cancel it
     * before placing the view themselves.
     */
    public Runnable undockRunnable;
    public Handler handler;
    /**
     * Both handlers use the main looper: mainHandler carries the delayed undock runnable, and
     * handler carries every other post.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts as the overlay permission. autoPlayIfYoutube loads the song only while this is false
     * and then sets it, so that path loads once.
     */
    public boolean playerStarted;
    public boolean activityPaused = false;
    /**
     * Set when transitionFromStop starts the shrink animation. onResumeLyricsActivity or
     * showExpandedVideo consumes it by expanding the video with a fade.
     */
    public boolean resumeNeeded = false;
    /**
     * Set when the app goes to the background and cleared when the lyrics screen starts or the
     * service connects. While set, shrinks last 400 ms instead of 250 ms, and
     * onPausePlayerActivity may float the video.
     */
    public boolean inBackground = false;
    public boolean wasFloatingAllowed;
    /**
     * Captured when the screen turns off; the screen-on branch resumes only if it was true.
     */
    public boolean wasPlayingBeforeStop = false;
    /**
     * Whether YouTube playback was active, or an overlay was showing, when the player activity
     * stopped. resumePlayback uses it once the lyrics screen is started again.
     */
    public boolean wasYoutubeOnStop = false;
    /**
     * Set when showing the view is deferred behind an interstitial or by
     * checkYoutubeModeVisibility. resetPendingVisibility replays the show and clears it.
     */
    public boolean pendingVisibility = false;
    /**
     * Guards the first-connection setup in onPlayerServiceAvailable; onPlayerServiceDisconnected
     * clears it.
     */
    public boolean playerActivityStarted = false;

    /**
     * Together with lastPauseTime, lets resumePlayback restart a video that was playing when the
     * lifecycle listener ran, if it resumes within 30 s.
     */
    public boolean pendingShowVideo = false;
    public long lastPauseTime;
    /**
     * Together with lastBuildCheckTime, marks a video hidden by onBuildCheck that resumePlayback
     * may restart once within 30 s.
     */
    public boolean pendingBuildCheck = false;
    public long lastBuildCheckTime;
    /**
     * The last state the web view reported in YouTube mode; beginBuffering reads it to decide
     * whether to resume afterwards.
     */
    public IYouTubeWebViewJsInterface.YoutubeState youtubeState;
    /**
     * Non-null while an error is shown. Taps then go to the retry logic instead of the web view,
     * and pausing the activity keeps the video static.
     */
    public PlayerErrorType lastError = null;
    /**
     * Keeps at most one connectivity listener registered for the reload after a lost connection.
     */
    private boolean reconnectPending = false;

    /**
     * True once the web view has reported PLAYING for the current load; resetPlayerState clears
     * it.
     */
    public boolean videoPlaying = false;

    // Video duration in ms
    public long videoDuration;

    // Current position in time of the video in ms
    public long currentPosition;

    // Percentage of video loaded
    public int loadProgressPercent;

    // Playback position to restore once the video is loaded. From 0.0 to 1.0.
    public Float loadProgress = null;

    /**
     * At most one lyrics request is live; playSong cancels the previous one before starting
     * another.
     */
    public LyricsLoadingCenter.LyricsRequest lyricsLoadTask;
    /**
     * True after pause() and false after stop() or other suspensions. A PAUSED report stops the
     * notification only when this is true.
     */
    public boolean suspended = false;
    /**
     * Set when the screen turns off and cleared by a PAUSED report outside fullscreen. While set,
     * suspendVideo does not leave fullscreen.
     */
    public boolean userPaused = false;
    /**
     * Counts reloads made by retrySongOnError; reset on each new playback and on skipping to the
     * next song.
     */
    public int errorRetryCount = 0;
    public String pendingVideoId;
    /**
     * The song whose videos were last searched. A second unplayable video on the same song ends in
     * WRONG_ID instead of another search.
     */
    public BaseSong lastSong = null;

    /**
     * Wall-clock time of the last screen-off, compared against System.currentTimeMillis().
     */
    public long lastStopTime;
    /**
     * The elapsedRealtime() of the last player-activity stop, checked by resumeIfRecent; it is not
     * affected by wall-clock changes.
     */
    public long lastStopTimeMs;
    /**
     * Incremented by onStartLyricsActivity and decremented by onStopPlayerActivity, which acts
     * only once the count drops to zero or below.
     */
    public int startCount = 0;

    public PlayerFacade.PlayerMode lastPlayerMode;

    // Indicates whether the player was playing before buffering started
    public boolean wasPlayingOnResume = false;

    /**
     * While set, position reports and PAUSED reports are ignored; a PLAYING or BUFFERING report
     * clears it.
     */
    public boolean seekPending = false;

    /**
     * When the facade reports the player hidden, resumePlayback decides whether to restart the
     * video.
     */
    public final PlayerFacade.PlayerListener playerListener = new PlayerFacade.PlayerListenerAdapter() {

        public void onVisibilityChanged(boolean visible) {
            if (!visible) resumePlayback();
        }
    };

    public final AppLifecycleObserver.Listener lifecycleListener = new AppLifecycleObserver.BaseAction() {

        @Override
        public void onEnterBackground() {
            onAppMovedToBackground();
        }

        // Records whether a video was playing and when. It then floats the video when the
        // permission is FLOATING, and otherwise hides it with a warning.
        @Override
        public void execute() {
            boolean wasPlayingVideo = playerFacade.getPlayerMode().isYoutubeMode();
            boolean videoAlwaysFloating = Settings.Video.getAllowedMode(playerFacade.getFloatingPermission()) == Settings.Video.AllowedMode.FLOATING;

            // Set only if a video was playing or about to play, so resumePlayback later restarts
            // nothing that was idle.
            pendingShowVideo = wasPlayingVideo && isYoutubeModeAllowedNow();
            lastPauseTime = SystemClock.elapsedRealtime();
            if (!wasPlayingVideo) return;
            if (videoAlwaysFloating) {
                transitionFromStop(false);
            } else {
                resetVideoStateAndLoad();
            }
        }
    };

    /**
     * The order matters here. appContext must be set before createWatcher reads it, handler must
     * exist before initVideoView may post to it, and initVideoView must finish before
     * videoStateController and videoView are used.
     */
    public VideoPlayerController(PlayerFacade playerFacade, YouTubeVideoView.WebViewFatalErrorListener listener, ImageLoader imageLoader) {
        this.playerFacade = playerFacade;
        this.appContext = playerFacade.getContext().getApplicationContext();
        this.playerStateListener = createWatcher();
        this.handler = new Handler(Looper.getMainLooper());
        this.playerStarted = PermissionHelper.canDrawOverlay(this.appContext);

        initVideoView(this.appContext, listener, imageLoader);
        videoStateController.setStateListener(this::onVideoStateChanged);

        getProgressTracker().addTickListener(this.playerStateListener);
        this.playerFacade.addListener(this.playerListener);
        // Posted, so the first service check runs on the main thread after construction finishes.
        this.handler.post(this::onPlayerServiceAvailable);

        AppLifecycleObserver.INSTANCE.addListener(lifecycleListener);
    }

    public static Context getAppContext(VideoPlayerController controller) {
        return controller.appContext;
    }

    public static YouTubeVideoView getVideoView(VideoPlayerController controller) {
        return controller.videoView;
    }

    public static void setSuspendedStatic(VideoPlayerController controller, boolean value) {
        controller.setSuspended(value);
    }

    public static String getTag() {
        return TAG;
    }

    public final PlayerProgressTracker.TickListener createWatcher() {
        return new PlaybackWatcher(this);
    }

    /**
     * Cancels the view's own animation as the window controller begins expanding or shrinking it.
     * Dismissing is reported to the autoplay acceptance manager.
     */
    private void onVideoStateChanged(VideoState oldState, VideoState newState) {
        if (newState == VideoState.EXPANDING || newState == VideoState.SHRINKING) {
            videoView.cancelAnimation();
        } else if (newState == VideoState.DISMISSING) {
            AutoPlayAcceptanceManager.INSTANCE.onUserReturnedToLetras();
        }
    }

    private void releaseVideoState() {
        videoStateController.releaseFloatingViews();
    }

    /** The app went to the background (the lifecycle listener above calls this first). */
    public void onAppMovedToBackground() {
        inBackground = true;

        VideoState videoState = getVideoState();
        boolean isShrunk = videoState == VideoState.SHRUNK;
        boolean isAnimating = videoStateController.isAnimating();

        // Intent launching is cleared only when the video has settled as shrunk, not while it is
        // animating.
        if (isShrunk && !isAnimating) {
            videoStateController.clearIntentLaunching();
        }
    }

    public boolean isVideoAttachedToWindow() {
        return ViewUtils2.isAttachedToWindow(videoView);
    }

    public boolean isVideoInFloatingLayout() {
        FrameLayout floatingVideoContainer = videoStateController.getFloatingViewGroup();
        return floatingVideoContainer != null && videoView.getParent() == floatingVideoContainer;
    }

    public boolean isVideoVisible() {
        return videoView.getVisibility() == View.VISIBLE;
    }

    /**
     * Docked means in the static or the fullscreen container; anything else is floating or
     * detached.
     */
    public boolean isVideoDocked() {
        return isVideoInStaticContainer() || isVideoInFullscreenContainer();
    }

    public boolean isVideoInStaticContainer() {
        return videoView.getParent() == staticContainer;
    }

    public final boolean isVideoInFullscreenContainer() {
        return videoView.getParent() == fullscreenContainer;
    }

    @Override
    public void startPlayback(Context context, PlayerFacade.PlayerMode playerMode, BaseSong song, boolean isAutoplay) {
        resetPlayerState();
        super.startPlayback(context, playerMode, song, isAutoplay);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setVolume(0.0);
                loadSong(song);
            }
        });
    }

    /**
     * After the error is shown, an expanded player is told to expand again.
     */
    private void showPlayerError(PlayerErrorType error, String currentVideoId) {
        videoView.onPlayerError(error, currentVideoId);
        VideoState videoState = getVideoState();
        if (videoState == VideoState.EXPANDED) {
            videoView.expandVideo();
        }
    }

    @Override
    public long getCurrentPosition() {
        // While loading with a saved fraction, this reports the position that will be restored
        // rather than 0.
        return getVideoPlaybackTime();
    }

    @Override
    public void endBuffering(long position) {
        super.endBuffering(position);
        // Resumes only if the video was playing, or buffering toward autoplay, when buffering
        // began.
        if (wasPlayingOnResume) {
            resume();
        }
    }

    public void markSeekPending() {
        // Position and PAUSED reports are dropped until the web view reports PLAYING or BUFFERING,
        // so the pause sent here does not mark the player paused.
        seekPending = true;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                videoView.pauseVideo();
            }
        });
    }

    @Override
    public void beginBuffering() {
        super.beginBuffering();
        // Playing counts, and buffering counts only when autoplay is on; endBuffering resumes
        // based on this flag.
        this.wasPlayingOnResume = youtubeState == IYouTubeWebViewJsInterface.YoutubeState.PLAYING || (youtubeState == IYouTubeWebViewJsInterface.YoutubeState.BUFFERING && isAutoPlay());
        videoView.pauseVideo();
    }

    @Override
    public long getTotalDuration() {
        return videoDuration;
    }

    /** The percentage played, as the other players report their position. */
    @Override
    public int getPosition() {
        return getProgressPercentage();
    }

    /** The percentage loaded, as the other players report their duration. */
    @Override
    public int getDuration() {
        return getBufferedPercentage();
    }

    /** The position in milliseconds. */
    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public boolean isReady() {
        // Only PLAYING or PAUSED count as ready; LOADING and error states do not.
        return getState() == PlayerState.PLAYING || getState() == PlayerState.PAUSED;
    }

    @Override
    public int getProgressPercentage() {
        // Example: 30000 ms of 120000 ms gives 25. With no duration the time is 0, 0f/0 is NaN,
        // and Math.round(NaN) returns 0.
        return Math.round((float) getVideoPlaybackTime() / videoDuration * 100.0F);
    }

    @Override
    public int getBufferedPercentage() {
        return loadProgressPercent;
    }

    @Override
    public boolean isLocalPlayback() {
        return false;
    }

    @Override
    public String getCurrentVideoId() {
        return currentVideoId;
    }

    @Override
    public void handleError(PlayerErrorType type) {

    }

    @Override
    public void onPlayerServiceDisconnected() {
        playerActivityStarted = false;
    }

    @Override
    public void pause() {
        // Marks the pause as a suspension, so the next PAUSED report also stops the notification.
        setSuspended(true);
    }

    @Override
    public void resume() {
        // In fullscreen, or with the screen off, the request becomes a pause.
        if (playerFacade.isFullscreen() || !LockScreenMonitor.isScreenOn(appContext)) {
            pause();
            return;
        }

        Settings.Video.AllowedMode allowedMode = Settings.Video.resolveAllowedMode(
                playerFacade.getFloatingPermission(),
                com.talmeto.teachers.AppLifecycleObserver.INSTANCE.getSessionState(),
                isActivityStarted());
        boolean allowed = allowedMode.isAllowed();
        if (!allowed) return; // Do not resume if not allowed.

        BaseSong currentSong = getCurrentSong();
        // Plays in place when there is nothing new to load: no song, a video already playing, or a
        // loaded id that matches the song's. Otherwise it reloads the song with autoplay on.
        if (currentSong == null || videoPlaying || TextUtils.equals(currentVideoId, currentSong.getYoutubeId())) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    setPlayerVisibility(View.VISIBLE);
                    if (!isActivityStarted()) {
                        setVideoVisibility(View.VISIBLE);
                    }
                    // During an interstitial the play is deferred, and the facade resumes after
                    // the ad.
                    boolean showingInterstitial = InterstitialBaseManager.Companion.isShown();
                    if (!showingInterstitial) {
                        videoView.withWebView(webView -> { if (webView != null) webView.play(); return kotlin.Unit.INSTANCE; });
                    } else {
                        PlayerMediaBridge.getBridge().getPlayerFacade().setResumeAfterAd(true);
                    }

                }
            });
        } else {
            if (InterstitialBaseManager.Companion.isShown()) {
                playerFacade.setResumeAfterAd(true);
            }
            // Autoplay makes loadSong start the video as soon as it loads.
            setAutoPlay(true);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadSong(currentSong);
                }
            });
        }
    }

    @Override
    public void stop() {
        // Pauses without setting the suspended flag, seeks to 0 through setVolume, and zeroes the
        // stored position.
        setSuspended(false);
        setVolume(0.0);
        currentPosition = 0;
    }

    @Override
    public boolean seekBy(long offsetMillis) {
        // The target is clamped to [0, duration], and the method returns true only when the target
        // lies strictly inside. Example: at 110000 of 120000, +15000 seeks to 120000 and returns
        // false.
        long currentMillis = getCurrentPosition();
        long durationMillis = getTotalDuration();

        if ((currentMillis + offsetMillis) >= durationMillis) {
            seekTo((int) durationMillis);
            return false;
        } else if ((currentMillis + offsetMillis) <= 0) {
            seekTo(0);
            return false;
        } else {
            seekTo((int) (currentMillis + offsetMillis));
            return true;
        }
    }

    @Override
    public void seekTo(long position) {
        // While loading, the seek is kept as a fraction for the PLAYING report to apply: 30000 of
        // 120000 stores 0.25. With no duration yet, it stores null.
        if (getState() == Player.PlayerState.LOADING) {
            loadProgress = videoDuration != 0 ? ((float) position) / videoDuration : null;
        } else {
            loadProgress = null;
            currentPosition = position;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    videoView.withWebView(webView -> {
                        // The web view takes seconds, so 45000 ms becomes 45.0.
                        if (webView != null) webView.seekTo(position / 1000.0f);
                        return kotlin.Unit.INSTANCE;
                    });
                }
            });
        }
    }

    @Override
    public void setVolume(double volumeLevel) {
        // Treats volumeLevel as a fraction of the duration and seeks there: 0.25 of 200000 ms
        // seeks to 50000, and 0.0 seeks to the start.
        double millis = volumeLevel * videoDuration;
        seekTo((int) Math.round(millis));
    }

    @Override
    public boolean isWaitingForVideo() {
        // Waiting means loading before the first PLAYING report of this load.
        return !videoPlaying && getState() == Player.PlayerState.LOADING;
    }

    @Override
    public boolean isVideoAnimating() {
        return videoStateController.isAnimating();
    }

    public final void setSuspended(boolean value) {
        // Clearing autoplay keeps a later load from starting on its own. The pause runs on the
        // main thread because it touches the web view.
        this.suspended = value;
        setAutoPlay(false);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                videoView.pauseVideo();
            }
        });
    }

    public final void resumePlayback() {
        // Only one timestamp is tested, in priority order: the build check (API levels above R),
        // then the lifecycle pause, then the activity stop.
        if (!playerFacade.getPlayerMode().isYoutubeMode()) return;

        Settings.Video.AllowedMode allowedMode = Settings.Video.resolveAllowedMode(playerFacade.getFloatingPermission(),
                com.talmeto.teachers.AppLifecycleObserver.INSTANCE.getSessionState(), isActivityStarted());
        boolean allowed = allowedMode.isAllowed();
        if (!allowed) return;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && pendingBuildCheck) {
            resumeIfRecent(lastBuildCheckTime);
            // The build-check flag is consumed even when the check is too old to resume.
            pendingBuildCheck = false;
        } else if (pendingShowVideo) {
            resumeIfRecent(lastPauseTime);
        } else if (wasYoutubeOnStop && isActivityStarted()) {
            // After a stop, the video resumes only once the lyrics screen is started again.
            resumeIfRecent(lastStopTimeMs);
        }
    }

    public final void resumeIfRecent(long previousStopTimeMillis) {
        long stopTimeLimitMillis = 30 * 1000;
        // The window is 30 s of elapsedRealtime. Stopped at 100000 and checked at 125000 gives
        // 25000, which resumes; checked at 140000 gives 40000, which does not.
        if ((SystemClock.elapsedRealtime() - previousStopTimeMillis) <= stopTimeLimitMillis) {
            resume();
        }
    }

    public static void notifyNotOnYoutubeMode(ShowVideoViewCallback callback) {
        callback.onResult(ShowVideoViewResult.NOT_ON_YOUTUBE_MODE);
    }

    @Override
    public void onStartLyricsActivity() {
        Log.d(TAG, "onStartLyricsActivity() called");
        // Paired with the decrement in onStopPlayerActivity. resumePlayback is posted so it runs
        // after this callback returns.
        startCount++;
        inBackground = false;
        handler.post(() -> resumePlayback());
    }

    @Override
    public void onStopPlayerActivity(boolean isFinishing, boolean wasShowingOverlay) {
        Log.d(TAG, "onStopPlayerActivity() called");
        boolean youtubeMode = playerFacade.getPlayerMode().isYoutubeMode();
        this.lastStopTimeMs = SystemClock.elapsedRealtime();
        // && binds tighter than ||, so this is true if YouTube playback was active, or if an
        // overlay was showing in any mode.
        this.wasYoutubeOnStop = youtubeMode && isYoutubeModeAllowedNow() || wasShowingOverlay;
        this.lastPlayerMode = playerFacade.getPlayerMode();

        // Another started activity is still counted, so this stop changes nothing yet.
        if (--startCount > 0) return;
        if (!youtubeMode) return;

        Settings.FloatingPermission floatingPermission = playerFacade.getFloatingPermission();
        // Resolved as if no lyrics activity were started, since the activity is stopping.
        Settings.Video.AllowedMode mode = Settings.Video.resolveAllowedMode(floatingPermission, com.talmeto.teachers.AppLifecycleObserver.INSTANCE.getSessionState(), false);

        // FLOATING moves the video into the floating window, MINI into the fullscreen/mini
        // container, and NONE hides it unless the activity is finishing.
        switch (mode) {
            case FLOATING:
                transitionFromStop(isFinishing);
                break;
            case MINI:
                minimizeVideo();
                break;
            case NONE:
                if (!isFinishing) resetVideoStateAndLoad();
                break;
            default:
                break;
        }

    }

    public final void transitionFromStop(boolean isFinishing) {
        // With nothing queued and the activity staying, the player leaves YouTube mode instead of
        // floating.
        if (playerFacade.isPlaylistEmpty() && !isFinishing) {
            playerFacade.switchToNoneMode();
            return;
        }

        VideoState videoState = getVideoState();
        // A video being dismissed, or already gone, has nothing to move.
        if (videoState == VideoState.DISMISSING || videoState == VideoState.NONE) {
            return;
        }

        PlayerNotificationCenter playerNotificationCenter = PlayerNotificationCenter.getOrCreate(appContext);
        playerNotificationCenter.markReady();
        // A detached view is first shown again by the window controller before the undock below.
        if (videoStateController.isViewDetached()) {
            collapseVideoToStatic();
        }
        if (isVideoDocked()) {
            undockVideo(false);
            // resumeNeeded lets the lyrics screen expand the video again with a fade when it
            // resumes.
            if (!isFinishing) {
                resumeNeeded = true;
                videoStateController.startShrinkAnimation();
            }
        } else {
            shrinkVideo(true);
        }
        activityPaused = false;
        lastPlayerMode = playerFacade.getPlayerMode();
        // Saves the position as a fraction for the next load: 45000 of 180000 stores 0.25. A zero
        // duration or zero position saves nothing.
        if (videoDuration != 0 && currentPosition != 0) {
            loadProgress = ((float) currentPosition) / videoDuration;
        }
    }

    /**
     * Hides the video; if it was playing, warns that floating video is not allowed and suspends it.
     */
    public final void resetVideoStateAndLoad() {
        // Devices with picture-in-picture skip the hide entirely.
        if (new DeviceInformation().hasPictureInPictureFeature(appContext)) return;

        // The warning and the suspension happen only if the facade was playing or about to play;
        // the view is hidden in every case.
        boolean shouldRestart = isYoutubeModeAllowedNow();
        if (shouldRestart) {
            showFloatingNotAllowedToast();
            suspendVideo();
        }
        hideVideoView();
    }

    public void suspendVideo() {
        setPlayerVisibility(View.INVISIBLE);
        setSuspended(false);
        // Leaves fullscreen only if the player is not playing and the screen-off flag is clear;
        // otherwise the notification stops instead.
        if (playerFacade.isFullscreen() && getState() != Player.PlayerState.PLAYING && !userPaused) {
            playerFacade.setFullscreen(false);
        } else {
            PlayerNotificationCenter.getOrCreate(appContext).stopNotification();
        }
    }

    public final void showFloatingNotAllowedToast() {
        Toast.makeText(appContext, R.string.floating_video_outside_letras_not_allowed, Toast.LENGTH_LONG).show();
    }

    /**
     * Makes the video view disappear from the lyrics page.
     */
    public void minimizeVideo() {
        // Only a view in the static container moves; a view that is elsewhere stays where it is.
        if (isVideoInStaticContainer()) {
            Log.d(TAG, "Minimizing video");
            moveVideoToFullscreen();
        }
    }

    public final void moveVideoToFullscreen() {
        if (fullscreenContainer == null) return;

        // A view can have only one parent, and addView throws if it still has one, so the view
        // leaves its old parent first. The -1 sizes mean MATCH_PARENT.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        setVideoViewSize(videoView);
        fullscreenContainer.requestLayout();
        fullscreenContainer.addView(videoView, -1, -1);
    }

    // Scales the view so it fits the mini player frame, never above its original size
    public final void setVideoViewSize(YouTubeVideoView view) {
        float scaleX = appContext.getResources().getDimension(R.dimen.mini_player_video_width_size)
                / appContext.getResources().getDimension(R.dimen.mini_player_bigger_frame_width);
        float scaleY = appContext.getResources().getDimension(R.dimen.mini_player_video_height_size)
                / appContext.getResources().getDimension(R.dimen.mini_player_bigger_frame_height);
        // Each factor is capped at 1, so the view can shrink but never grow: a ratio of 1.2
        // becomes 1.0, while 0.5 stays 0.5.
        float boundedScaleY = scaleY > 1.0F ? 1.0F : scaleY;
        view.setScaleX(scaleX > 1.0F ? 1.0F : scaleX);
        view.setScaleY(boundedScaleY);
    }

    public final void resetVideoScale(YouTubeVideoView view) {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    public void undockVideo(boolean delayed) {
        if (isVideoDocked()) {
            Log.d(TAG, "Undocking video");
            // The delayed path runs 50 ms later on mainHandler and can be cancelled through
            // undockRunnable.
            if (delayed) {
                undockRunnable = () -> dockVideo();
                mainHandler.postDelayed(undockRunnable, 50);
            } else {
                videoStateController.attachVideoToDefault(videoView);
            }
        }
    }

    private void dockVideo() {
        videoStateController.attachVideoToDefault(videoView);
    }

    @Override
    public void onCurrentSongPrepared(BaseSong nextCurrentSong, boolean shouldPlay) {
        Log.d(TAG, "onCurrentSongPrepared() called with: song = [" + nextCurrentSong + "], shouldPlay = [" + shouldPlay + "]");

        // Avoid restarting if it's the same video.
        String lastVideoId = currentVideoId;
        String newVideoId = nextCurrentSong.getYoutubeId();
        // With the same non-empty id already loaded, the running video continues untouched.
        boolean isVideoPlaying = !TextUtils.isEmpty(lastVideoId) && lastVideoId.equals(newVideoId);
        if (isVideoPlaying) return;

        boolean selectedYoutubeMode = playerFacade.getPlayerMode().isYoutubeMode();
        // With nothing to play, or a non-video mode selected, the web view is left alone.
        boolean skipPlayer = playerFacade.isPlaylistEmpty() || !selectedYoutubeMode;
        if (skipPlayer) return;

        // Stops the old video, then starts the new song in YOUTUBE_VIDEO mode with shouldPlay as
        // autoplay.
        stop();
        startPlayback(appContext, PlayerFacade.PlayerMode.YOUTUBE_VIDEO, nextCurrentSong, shouldPlay);
    }

    @Override
    public void onPlayerServiceAvailable() {
        Log.d(TAG, "onPlayerServiceAvailable() called");
        PlayerFacade.PlayerMode mode = playerFacade.getPlayerMode();
        BaseSong song = getCurrentSong();

        this.inBackground = false;
        // The setup runs once per service connection, and onPlayerServiceDisconnected re-arms it.
        if (!playerActivityStarted) {
            playerActivityStarted = true;
            wasFloatingAllowed = PermissionHelper.canDrawOverlay(appContext);
            videoStateController.isFirstUse();
        }
        autoPlayIfYoutube(mode, song);
    }

    public final void autoPlayIfYoutube(PlayerFacade.PlayerMode mode, BaseSong song) {
        // Runs only in YOUTUBE_VIDEO mode, with a song, while the lyrics screen is not started,
        // and only with floating permission at least for the unlocked screen.
        if (mode != PlayerFacade.PlayerMode.YOUTUBE_VIDEO || isActivityStarted() || song == null) {
            return;
        }

        if (!playerFacade.getFloatingPermission().isAtLeast(Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN)) return;

        showVideoViewInternal(true, null);

        // Loads once, then applies any saved fraction through setVolume, which seeks to it, and
        // clears the fraction.
        if (!playerStarted) {
            playerStarted = true;
            wasFloatingAllowed = true;
            loadSong(song);

            Float progress = loadProgress;
            if (progress != null) {
                setVolume(progress.floatValue());
                loadProgress = null;
            }
        }

        // resumePlayback then restarts the video if a recent pause, stop or build check allows it.
        resumePlayback();
    }

    @Override
    public void onLyricsActivityServiceAvailable() {
        Log.d(TAG, "onLyricsActivityServiceAvailable() called");
        if (activityPaused) return;
    }

    @Override
    public void onResumeLyricsActivity() {
        Log.d(TAG, "onResumeLyricsActivity() called");
        activityPaused = false;

        Settings.Video.AllowedMode mode = Settings.Video.getAllowedMode(playerFacade.getFloatingPermission());
        // Expands only when floating is allowed, the mode is YouTube video, a shrink left
        // resumeNeeded set, and the video is not expanded, gone or being dismissed.
        if (mode.isAllowed()
                && playerFacade.getPlayerMode() == PlayerFacade.PlayerMode.YOUTUBE_VIDEO
                && getVideoState() != VideoState.EXPANDED
                && resumeNeeded
                && getVideoState() != VideoState.NONE
                && getVideoState() != VideoState.DISMISSING) {
            // A detached view is returned to the static container; otherwise the floating view
            // expands with a fade.
            if (videoStateController.isViewDetached()) {
                collapseVideoToStatic();
                onVideoRemoved();
            } else {
                expandVideoWithTransition(FloatingVideoTransitionAnimation.VideoTransition.FADE);
            }
            resumeNeeded = false;
        }
    }

    public final void collapseVideoToStatic() {
        videoStateController.showVideo(videoView, false);
    }

    @Override
    public void hideVideoContainer() {
        videoStateController.hideVideoContainer();
    }

    @Override
    public void onViewLayout(View targetView) {
        // The window controller is told whether the view currently sits in the static container.
        videoStateController.addPreDrawListener(targetView, isVideoInStaticContainer());
    }

    @Override
    public void onTouchEvent(final MotionEvent event) {
        final PlayerErrorType error = lastError;
        BaseSong currentSong = getCurrentSong();
        // While an error is shown, a tap is a retry. Connection or missing-video errors reload the
        // song, too many requests opens the video externally, and other errors ignore the tap.
        if (error != null) {
            switch (error) {
                // No Internet connection
                case NO_CONNECTION:
                case NO_SONG_AVAILABLE:
                    // No reload happens while a video is already playing.
                    if (currentSong != null && !videoPlaying) {
                        loadSong(currentSong);
                    }
                    break;
                case TOO_MANY_REQUESTS:
                    // Open the link for the video on YouTube.
                    new ExternalUrlOpener(appContext).open("http://youtube.com/watch?v=" + currentVideoId);
                    break;
                default:
                    break;
            }
        } else {
            videoView.forwardTouchEvent(event);
        }
    }

    public ViewGroup getContainer() {
        return staticContainer;
    }

    @Override
    public void setStaticContainer(ViewGroup container) {
        Log.d(TAG, "setStaticContainer");
        this.staticContainer = container;
    }

    @Override
    public void setFullscreenLayout(FrameLayout container) {
        this.fullscreenContainer = container;
        // Moves the view at once; a null container makes the move a no-op.
        moveVideoToFullscreen();
    }

    @Override
    public void onVideoDetached(boolean wasShowingOverlay) {
        // Without a static container, moveVideoToStatic is a no-op until a new container is set.
        staticContainer = null;
        if (videoStateController != null) videoStateController.resetSavedY();
        // Stops the video if YouTube mode is on, floating is not allowed, and no overlay was
        // showing.
        if (playerFacade.getPlayerMode().isYoutubeMode() && !Settings.Video.getAllowedMode(playerFacade.getFloatingPermission()).isAllowed() && !wasShowingOverlay) {
            stop();
        }
    }

    @Override
    public void onVideoRemoved() {
        // Cancels a pending delayed undock before putting the view back in the static container.
        mainHandler.removeCallbacks(undockRunnable);
        if (!isVideoInStaticContainer()) {
            showStaticVideo();
        }
    }

    public void showVideoView(ShowVideoViewCallback callback) {
        showVideoViewInternal(false, callback);
    }

    @Override
    public VideoState getVideoState() {
        return videoStateController.getVideoState();
    }

    public final void expandVideoWithTransition(FloatingVideoTransitionAnimation.VideoTransition transition) {
        Log.d(TAG, "expandVideo");
        videoStateController.startExpand(transition);
    }

    public final void expandVideo(boolean alwaysMatchContainerSize) {
        Log.d(TAG, "expandVideo");
        videoStateController.expand(alwaysMatchContainerSize);
    }

    public void showExpandedVideo(boolean forceExpand) {
        Log.d(TAG, "showExpandedVideo()");
        // Permission for the unlocked screen, or a forced call, expands the video; otherwise it
        // goes static.
        if (playerFacade.getFloatingPermission().isAtLeast(Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN) || forceExpand) {
            videoStateController.resetDragState();

            // In priority order: return a detached view, then finish a pending fade expansion,
            // then expand a view that is not in the static container. A view that is already
            // static stays.
            if (videoStateController.isViewDetached()) {
                collapseVideoToStatic();
                onVideoRemoved();
            } else if (resumeNeeded) {
                expandVideoWithTransition(FloatingVideoTransitionAnimation.VideoTransition.FADE);
                resumeNeeded = false;
            } else if (!isVideoInStaticContainer()) {
                expandVideo(true);
            }
        } else {
            showStaticVideo();
        }
    }

    public final void hideVideoView() {
        setPlayerVisibility(View.GONE);
    }

    public final void showStaticVideo() {
        expandVideo(false);
        moveVideoToStatic();
    }

    public final void moveVideoToStatic() {
        // Nothing changes without a static container, or when the view is already in it.
        if (staticContainer == null) return;
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == staticContainer) return;

        if (parent != null) {
            parent.removeView(videoView);
        }
        staticContainer.addView(videoView, -1, -1);
        // Undoes the mini-player scale and any x/y offset, so the view fills the container from
        // its corner.
        resetVideoScale(videoView);
        videoView.setX(0);
        videoView.setY(0);
        videoView.invalidate();
        videoView.requestLayout();
    }

    @Override
    public void setPlayerVisibility(int visibility) {
        Log.d(TAG, "setVisibility + " + visibility);
        VideoPlayerWindowController container = videoStateController;
        boolean showingInterstitial = InterstitialBaseManager.Companion.isShown();
        // If the interstitial is showing, delay the visibility set thru the pendingVisibility flag.
        boolean delay = visibility == View.VISIBLE && showingInterstitial;
        if (delay) {
            // The container is hidden for the length of the ad. Only VISIBLE requests are
            // deferred; GONE and INVISIBLE pass straight through.
            if (container != null) container.setContainerVisibility(View.GONE);
            pendingVisibility = true;
            return;
        }
        if (container != null) container.setContainerVisibility(visibility);
    }

    @Override
    public void setVideoVisibility(int visibility) {
        if (videoStateController != null) videoStateController.setWindowVisibility(visibility);
    }

    public final Boolean isYoutubeModeAllowedNow() {
        // Parsed as isPlaying || (isLoading && isPlayWhenReady). The result is boxed.
        return playerFacade.isPlaying()
                || playerFacade.isLoading() && playerFacade.isPlayWhenReady();
    }

    /**
     * Shows the view and records the song's id as current. On the view's next loop it checks the
     * web view's URL: if the same video is already on screen, it is only marked prepared again.
     * Otherwise the saved position is kept as a fraction, and either the video loads or, with no
     * id, the song's data is fetched to find one.
     */
    public void loadSong(BaseSong song) {
        showVideoViewInternal(false, null);
        String lastVideoId = currentVideoId;
        String newVideoId = song.getYoutubeId();
        if (!TextUtils.isEmpty(newVideoId)) {
            currentVideoId = newVideoId;
        } else {
            currentVideoId = NO_VIDEO_ID;
        }

        boolean connected = InternetConnectionChecker.INSTANCE.isConnected(appContext);
        // When offline, the error view shows and nothing loads; the NO_CONNECTION path reloads the
        // song once connected.
        if (!connected) {
            updatePlayerError(PlayerErrorType.NO_CONNECTION);
            return;
        } else {
            updatePlayerError(null);
        }

        videoView.prepareForLoad();
        videoView.post(new Runnable() {
            @Override
            public void run() {
                videoView.getCurrentUrlForWebview(visitedUrl -> {
                    boolean isBlankPage = TextUtils.isEmpty(newVideoId);
                    boolean isSamePage =
                            videoPlaying
                                    && TextUtils.equals(newVideoId, lastVideoId)
                                    && !isBlankPage
                                    && !"about:blank".equals(visitedUrl);
                    // A newer loadSong may have replaced currentVideoId before this callback ran;
                    // in that case this stale request is dropped.
                    if (TextUtils.equals(newVideoId, currentVideoId)) {
                        if (isSamePage) {
                            markPrepared();
                        } else {
                            if (videoDuration > 0) {
                                // Example: 30000 of 120000 stores 0.25, which the PLAYING report
                                // applies; with no duration the video restarts at 0.
                                loadProgress = ((float) currentPosition) / videoDuration;
                            } else {
                                loadProgress = 0f;
                            }
                            if (TextUtils.isEmpty(newVideoId)) {
                                // No video id yet: load the song's data to find one.
                                playSong(song);
                            } else {
                                videoView.loadVideo(newVideoId, isAutoPlay());
                            }
                        }
                    }
                });
            }
        });
    }

    // The given callback is only informed of NOT_ON_YOUTUBE_MODE.
    // The caller must know that the video is being shown instead of using the argument.
    public final void showVideoViewInternal(boolean forcePlay, ShowVideoViewCallback callback) {
        // Outside YouTube mode, the callback, if any, is posted with NOT_ON_YOUTUBE_MODE.
        if (!playerFacade.getPlayerMode().isYoutubeMode()) {
            Log.w(TAG, "showVideoView: Tried to show video, and player mode is not YOUTUBE_VIDEO");
            if (callback != null) {
                handler.post(() -> notifyNotOnYoutubeMode(callback));
            }
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                boolean showingInterstitial = InterstitialBaseManager.Companion.isShown();
                // During an interstitial the view stays gone, and pendingVisibility schedules the
                // show for after the ad.
                if (showingInterstitial) {
                    Log.d(TAG, "showVideoView: isShowingInterstitial");
                    setPlayerVisibility(View.GONE);
                    pendingVisibility = true;
                    return;
                }
                boolean isActivityStarted = isActivityStarted();
                boolean isFloatingAllowed = Settings.Video.getAllowedMode(playerFacade.getFloatingPermission()).isAllowed();
                // With the lyrics screen hidden and floating not allowed, nothing is shown.
                if (!isActivityStarted && !isFloatingAllowed) return;
                videoStateController.stopSpringIfIdle();
                // With the lyrics screen started, the video is expanded or static there; otherwise
                // it goes to the mini container.
                if (isActivityStarted()) {
                    showExpandedVideo(forcePlay);
                } else {
                    minimizeVideo();
                }
            }
        });
    }

    /**
     * Handles the result of searching more videos for a song whose video could not be played.
     */
    private void handleSearchResult(BaseSong song, int count) {
        // The song is saved either way. Zero results end in WRONG_ID, and any result retries with
        // the ids the search added.
        if (count == 0) {
            // The api returned no results
            SongRepository.createSongUpdate(song).execute();
            updatePlayerError(PlayerErrorType.WRONG_ID);
        } else {
            SongRepository.createSongUpdate(song).execute();
            runOnMainThread(() -> retrySongLater(song));
        }
    }

    private void retrySongNow(BaseSong song) {
        retrySongOnError(song);
    }

    private void retrySongLater(BaseSong song) {
        retrySongOnError(song);
    }

    public final void retrySongOnError(BaseSong song) {
        // Pre-increment: the tenth retry since the last reset gives up with UNKNOWN instead of
        // loading.
        if (++errorRetryCount == 10) {
            updatePlayerError(PlayerErrorType.UNKNOWN);
            return;
        }
        // A song with no id left to try also ends in UNKNOWN.
        if (TextUtils.isEmpty(song.getYoutubeId())) {
            updatePlayerError(PlayerErrorType.UNKNOWN);
            return;
        }
        loadSong(song);
    }

    public final void resetErrorRetryCount() {
        errorRetryCount = 0;
    }

    public final void resetPlayerState() {
        lastError = null;
        // An error state from the last load is reset to IDLE, so the next load starts without it.
        if (hasError()) setState(PlayerState.IDLE);
        loadProgress = null;
        videoDuration = 0L;
        videoPlaying = false;
        currentPosition = 0L;
        resetErrorRetryCount();
    }

    public final void playSong(final BaseSong song) {
        // Cancels the previous lookup, so only the newest song's result is acted on.
        if (lyricsLoadTask != null) {
            lyricsLoadTask.cancel();
        }
        lyricsLoadTask = LyricsLoadingCenter.INSTANCE.requestLyrics(appContext, song, new LyricsLoadingCenter.LyricsListener() {
            @Override
            public void onError(RetrofitError error) {
                // A cancelled request is ignored.
                if (error == RetrofitError.CANCELED) return;
                if (error == RetrofitError.NO_CONNECTION) {
                    updatePlayerError(PlayerErrorType.NO_CONNECTION);
                } else {
                    updatePlayerError(PlayerErrorType.NO_SONG_AVAILABLE);
                }
            }

            @Override
            public void onSuccess(LyricsLoadingCenter.LyricsRequest request) {
                // A successful lookup that still leaves the song without an id means no video
                // exists for it.
                if (TextUtils.isEmpty(song.getYoutubeId())) {
                    updatePlayerError(PlayerErrorType.NO_SONG_AVAILABLE);
                } else {
                    loadSong(song);
                }
            }
        }, true, LyricsLoadingCenter.Priority.HIGH);
    }

    public final void searchSongVideos(final BaseSong song, final SearchResultCallback callback) {
        YoutubeApi.Companion companion = YoutubeApi.Companion;
        YoutubeApi youtubeApi = companion.getInstance(appContext);
        LinkedHashMap<String, String> parameters = companion.buildSongSearchParams(song);
        YoutubeApi.YoutubeApiEndpoints youtubeApiEndpoints = youtubeApi.getEndpoints();
        if (youtubeApiEndpoints == null) return;
        youtubeApiEndpoints.searchVideos(parameters).enqueue(new ResponseCallback<YTv3SearchInfo>() {
            @Override
            public void onSuccess(YTv3SearchInfo result) {
                // Recorded before the results are checked, so even an empty search counts as the
                // one search for this song.
                VideoPlayerController.this.lastSong = song;
                ArrayList<YTv3SearchResult> searchResults = result.getResult();
                if (searchResults == null) {
                    // Null if there are no results
                    callback.onResultCount(0);
                    return;
                }
                for (YTv3SearchResult videoResult : searchResults) {
                    // Each result's id is added to the song, and loadSong and later retries draw
                    // from these ids.
                    song.addYoutubeId(videoResult.getVideoId());
                }
                callback.onResultCount(searchResults.size());
            }

            @Override
            public void onError(RetrofitError error, int statusCode) {
                callback.onResultCount(0);
            }
        });
    }

    public void setCurrentVideoId(String newVideoId) {
        pendingVideoId = newVideoId;
    }

    public void setVideoAlpha(float alpha) {
        videoView.setAlpha(alpha);
    }

    public void setCurrentPosition(long currentPosition) {
        // Ignored while a seek is pending, so a report from before the seek cannot overwrite its
        // target.
        if (!seekPending) this.currentPosition = currentPosition;
    }

    public void setVideoDuration(String videoId, long duration) {
        videoDuration = duration;
        BaseSong currentSong = getCurrentSong();
        // The duration is copied to the song only when the report belongs to the song's current
        // video; the int cast keeps it in milliseconds.
        if (currentSong != null && TextUtils.equals(currentSong.getYoutubeId(), videoId)) {
            currentSong.setDuration((int) duration);
        }
    }

    public void setPlaybackProgress(float playbackProgress) {
        // Converts a fraction to a percent: 0.456 becomes 46.
        loadProgressPercent = Math.round(playbackProgress * 100);
    }

    @Override
    public void releaseVideoPlayer() {
        Log.d(TAG, "releaseVideoPlayer()");
        // Forgets the loaded id, so the next load of the same song is not treated as already
        // playing. The floating views are released on the main thread.
        currentVideoId = NO_VIDEO_ID;
        runOnMainThread(() -> releaseVideoState());
    }

    public void setYoutubeWebViewListener(YoutubePlayerView.PlayerListener listener) {
        videoView.setYoutubeWebViewListener(listener);
    }

    @Override
    public void onPausePlayerActivity(boolean isFinishing, boolean isAlternateTransition, boolean wasShowingOverlay) {
        Log.d(TAG, "onPausePlayerActivity() called with: isFinishing = [" + isFinishing + "], hasFocus = [" + isAlternateTransition + "]");
        this.activityPaused = true;
        boolean youtubeMode = playerFacade.getPlayerMode().isYoutubeMode();
        if (!youtubeMode) return;

        Settings.FloatingPermission floatingPermission = playerFacade.getFloatingPermission();
        Settings.Video.AllowedMode mode = Settings.Video.getAllowedModeForSession(floatingPermission, com.talmeto.teachers.AppLifecycleObserver.INSTANCE.getSessionState());

        // Leaving the activity without floating permission or an overlay restores the song's
        // non-video mode.
        if (isFinishing && !mode.isAllowed() && !wasShowingOverlay) {
            playerFacade.restorePlayerModeForCurrentSong();
            return;
        }

        if (mode == Settings.Video.AllowedMode.FLOATING) {
            VideoState state = getVideoState();
            // A video that is shrunk, shrinking or about to shrink is left as it is.
            boolean isPossiblyDocked = state == VideoState.SHRUNK || state == VideoState.SHRINKING || state == VideoState.WILL_SHRINK;
            if (!isPossiblyDocked) {
                // With no error, and the activity finishing or the app in the background, the
                // video shrinks into the floating window. Otherwise any pending undock is
                // cancelled and the video stays static.
                if (lastError == null && (isFinishing || inBackground)) {
                    if (isVideoDocked()) undockVideo(false);
                    shrinkVideo(true);
                } else {
                    mainHandler.removeCallbacks(undockRunnable);
                    showStaticVideo();
                }
            }
        }
    }

    public void onActivityVisibilityChanged(Context context, boolean screenOff) {
        if (screenOff) {
            videoStateController.onScreenOff(context);
            // On screen off, it remembers whether the video was playing, pauses, and stamps the
            // time.
            wasPlayingBeforeStop = getState() == Player.PlayerState.PLAYING;
            pause();
            userPaused = true;
            lastStopTime = System.currentTimeMillis();
        } else {
            // On screen on, it resumes only within 30 s of the screen-off, with playback before it
            // and a place to show the video. Example: off at 1000000 and on at 1020000 is 20000
            // ms, so it resumes.
            boolean isRecent = System.currentTimeMillis() - lastStopTime <= 30000L;
            boolean canShowVideo = isActivityStarted() || PermissionHelper.canDrawOverlay(context);
            if (isRecent && wasPlayingBeforeStop && canShowVideo) {
                resume();
            }
        }
    }

    @Override
    public Rect getVideoBounds() {
        return videoStateController.copyCurrentBounds();
    }

    public void onDestroyVideo() {
        Log.d(TAG, "OnDestroy()");
        videoView.setYoutubeWebViewListener(null);
        playerFacade.removeListener(playerListener);
        AppLifecycleObserver.INSTANCE.removeListener(lifecycleListener);
        // Unregisters from the view, the facade, the app lifecycle and the progress listener
        // before releasing.
        setProgressListener((PlayerProgressTracker.ProgressListener) null);
        releaseVideoPlayer();
        videoStateController.setStateListener(null);
        playerStateListener = null;
    }

    public float getVideoX() {
        return videoView.getX();
    }

    public float getVideoY() {
        return videoView.getY();
    }

    public float getVideoAlpha() {
        return videoView.getAlpha();
    }

    public int getVideoWidth() {
        return videoView.getWidth();
    }

    public int getVideoHeight() {
        return videoView.getHeight();
    }

    public float getVideoScaleX() {
        return videoView.getScaleX();
    }

    public float getVideoScaleY() {
        return videoView.getScaleY();
    }

    public int[] getVideoLocation() {
        // Screen coordinates, as [x, y].
        int[] coordinates = new int[2];
        videoView.getLocationOnScreen(coordinates);
        return coordinates;
    }

    public void resetPendingVisibility() {
        // Acts only when a show was deferred; showVideoView then places the view for the current
        // screen.
        if (pendingVisibility) {
            pendingVisibility = false;
            setPlayerVisibility(View.VISIBLE);
            showVideoView(null);
        }
    }

    public VideoPlayerWindowController getVideoStateControllerInstance() {
        return videoStateController;
    }

    @Override
    public boolean isActivityStarted() {
        // STARTED or RESUMED counts as started.
        return LyricsActivityLifecycleObserver.Companion.getSharedInstance().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public final void shrinkVideo(boolean alwaysMatchContainerSize) {
        Log.d(TAG, "shrinkVideo");
        setVideoVisibility(View.VISIBLE);
        // Shrinks take 400 ms in the background and 250 ms in the foreground.
        if (inBackground) {
            videoStateController.setTransitionDuration(400L);
        } else {
            videoStateController.setTransitionDuration(250L);
        }
        videoStateController.shrink(alwaysMatchContainerSize);
    }

    /**
     * Creates the window controller and the web view on the main thread. When called from another
     * thread, the work is posted and the caller blocks on the latch until it finishes, so both
     * fields are set when this returns.
     */
    public final void initVideoView(Context context, final YouTubeVideoView.WebViewFatalErrorListener resumeListener, final ImageLoader imageLoader) {
        final CountDownLatch waiter = new CountDownLatch(1);
        Runnable initializationWork = new Runnable() {
            @Override
            public void run() {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                videoStateController = new VideoPlayerWindowController(context, windowManager, playerFacade.getScope());
                videoView = new YouTubeVideoView(context, imageLoader);
                videoView.setOnWebViewFatalErrorListener(resumeListener);
                videoView.setTag(VideoPlayerController.class.getSimpleName());
                videoView.setJavascriptInterface(new VideoJsInterface(VideoPlayerController.this));
                waiter.countDown();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initializationWork.run();
        } else {
            handler.post(initializationWork);
            try {
                waiter.await();
            } catch (InterruptedException e) {
                // An interruption while waiting is rethrown unchecked; the fields may not be set
                // yet.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onBuildCheck() {
        // Runs only above API level R and only in YouTube mode, and does not run again until
        // resumePlayback consumes the flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R
                && !pendingBuildCheck
                && playerFacade.getPlayerMode().isYoutubeMode()) {
            // Remembers whether the video was playing, so resumePlayback can restart it within 30
            // s of the hide.
            pendingBuildCheck = isYoutubeModeAllowedNow();
            lastBuildCheckTime = SystemClock.elapsedRealtime();
            resetVideoStateAndLoad();
        }
    }

    public void checkYoutubeModeVisibility() {
        // In YouTube mode, and when not dismissing, the view hides now and is shown again by
        // resetPendingVisibility.
        pendingVisibility = playerFacade.getPlayerMode().isYoutubeMode()
                && getVideoState() != VideoState.DISMISSING;
        if (pendingVisibility) {
            setPlayerVisibility(View.GONE);
        }
    }

    public void reloadVideo() {
        videoView.configureWebView(appContext);
    }

    public void reloadCurrentSong() {
        BaseSong currentSong = getCurrentSong();
        if (currentSong != null) {
            loadSong(currentSong);
        }
    }

    public final int getVideoPlaybackTime() {
        // Reports 0 while there is no duration yet.
        if (videoDuration <= 0) return 0;

        if (loadProgress != null && getState() == Player.PlayerState.LOADING) {
            // While loading with a saved fraction, 0.25 of 240000 ms reports 60000.
            return (int) (videoDuration * loadProgress);
        } else {
            return (int) currentPosition;
        }
    }

    public void updatePlayerCurrentState(IYouTubeWebViewJsInterface.YoutubeState state) {
        String videoId = currentVideoId;
        // Outside YouTube mode, the report only updates base-class state; no views or fields
        // change.
        if (!playerFacade.getPlayerMode().isYoutubeMode()) {
            Log.w(TAG, "updatePlayerCurrentState: Tried to updatePlayerCurrentState, and player mode is not YOUTUBE_VIDEO");
            switch (state) {
                case ENDED:
                    markCompleted();
                    break;
                case PLAYING:
                    markPlaying();
                    break;
                case PAUSED:
                    markPaused();
                    break;
                case BUFFERING:
                    markLoading();
                    break;
                case CUED:
                    markPaused();
                    break;
                default:
                    break;
            }
            return;
        }
        youtubeState = state;
        switch (state) {
            case ENDED:
                markCompleted();
                break;
            case PLAYING: {
                // The view becomes visible on the main thread, and outside the lyrics screen its
                // window is shown too.
                videoPlaying = true;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setPlayerVisibility(View.VISIBLE);
                        if (!isActivityStarted()) {
                            setVideoVisibility(View.VISIBLE);
                        }
                    }
                });
                markPlaying();
                if (!TextUtils.isEmpty(videoId)) {
                    videoView.playVideo(videoId);
                }
                Float progress = loadProgress;
                // The saved fraction is applied only if no position has been set yet. It is then
                // cleared, along with the error and any pending seek.
                if (progress != null && currentPosition == 0L) {
                    setVolume(progress.floatValue());
                }
                loadProgress = null;
                lastError = null;
                seekPending = false;
                break;
            }
            case PAUSED:
                // Pauses that are part of a seek are not reported.
                if (!seekPending && !seekPending) {
                    markPaused();
                    if (suspended) {
                        PlayerNotificationCenter.getOrCreate(appContext).stopNotification();
                    }
                    // Outside fullscreen, a pause clears the screen-off flag.
                    if (!playerFacade.isFullscreen()) {
                        userPaused = false;
                    }
                }
                break;
            case BUFFERING:
                // Buffering ends a pending seek.
                seekPending = false;
                {
                    markLoading();
                    // Before the first PLAYING report, the view previews the video.
                    if (!videoPlaying && !TextUtils.isEmpty(videoId)) {
                        videoView.previewVideo(videoId);
                    }
                    // When offline and playback has caught up with the buffer, for example 60%
                    // played of 60% loaded, this becomes NO_CONNECTION. At 40% played of 60%
                    // loaded, buffering continues.
                    if (!InternetConnectionChecker.INSTANCE.isConnected(appContext) && getProgressPercentage() >= getBufferedPercentage()) {
                        updatePlayerError(PlayerErrorType.NO_CONNECTION);
                    }
                }
                break;
            case CUED:
                markPaused();
                if (!TextUtils.isEmpty(videoId)) {
                    videoView.playVideo(videoId);
                }
                // A cued video is marked paused and then prepared.
                markPrepared();
                break;
            default:
                break;
        }
    }

    /**
     * Records the error. SONG_NOT_PLAYABLE first tries another stored id, then one search, and
     * then ends as WRONG_ID; a null error clears the error view.
     */
    public void updatePlayerError(final PlayerErrorType error) {
        this.lastError = error;
        final BaseSong currentSong = getCurrentSong();
        final String currentVideoId = this.currentVideoId;
        if (error == PlayerErrorType.SONG_NOT_PLAYABLE && currentSong != null) {
            // The failing id is removed from the song and the change is saved, so the next try
            // uses a different id.
            if (currentVideoId != null) {
                currentSong.removeYoutubeId(currentVideoId);
                SongRepository.createSongUpdate(currentSong).execute();
            }
            Log.w(TAG, "updatePlayerError: video " + currentVideoId
                    + " not playable, trying to play another video: "
                    + currentSong.getYoutubeId());
            if (!TextUtils.isEmpty(currentSong.getYoutubeId())) {
                // Song has other videos.
                runOnMainThread(() -> retrySongNow(currentSong));
                return;
            }
            if (!currentSong.equals(lastSong)) {
                // Song doesn't have other videos, search for more.
                searchSongVideos(currentSong, resultCount -> handleSearchResult(currentSong, resultCount));
                return;
            }
            // Videos of this song were already searched, and no more videos are available.
            updatePlayerError(PlayerErrorType.WRONG_ID);
            return;
        }
        // Passing null clears the error view. A non-null error is shown on the view's next loop
        // and marked in the base class.
        videoStateController.setPlayerError(error);
        if (error != null) {
            videoView.post(() -> showPlayerError(error, currentVideoId));
            markError(error);
        }
        // No Internet connection: reload the current song once connected
        if (error == PlayerErrorType.NO_CONNECTION && !reconnectPending) {
            // Set before registering, so repeated offline errors add no second listener.
            reconnectPending = true;
            ConnectivityMonitor.INSTANCE.addListener(new ConnectivityMonitor.ConnectionStateListener() {

                @Override
                public void onConnectionChanged(boolean connected) {
                    if (connected) {
                        // The listener removes itself on the first connected report, so a
                        // pending reconnect triggers one reload.
                        ConnectivityMonitor.INSTANCE.removeListener(this);
                        reconnectPending = false;
                        BaseSong song = getCurrentSong();
                        if (song != null) loadSong(song);
                    }
                }
            });
        }
    }

    public final void runOnMainThread(Runnable callback) {
        // On the main thread the work runs inline and is done before the caller continues; from
        // any other thread it is posted and runs later.
        if (isMainThread()) {
            callback.run();
        } else {
            handler.post(callback);
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @FunctionalInterface
    public interface ShowVideoViewCallback {
        void onResult(ShowVideoViewResult result);
    }

    public enum ShowVideoViewResult {
        SUCCESS,
        NOT_ON_YOUTUBE_MODE,
        INTERSTITIAL_IS_BEING_SHOWN,
        YOUTUBE_RESTRICTED_OR_FLOATING_VIDEO_DISABLED
    }

    public interface SearchResultCallback {
        void onResultCount(int resultCount);
    }
    // ---------------------------------------------------------------------------------------------
    // What the facade asks of its video player
    // ---------------------------------------------------------------------------------------------

    public RelatedVideosAdapter.Listener relatedVideoListener;

    public void setRelatedVideoListener(RelatedVideosAdapter.Listener listener) {
        relatedVideoListener = listener;
    }

    public void setFullscreen(Context context, boolean fullscreen) {
        if (fullscreen) {
            // Entering fullscreen moves the video into the fullscreen container; leaving puts it
            // back in the static one.
            moveVideoToFullscreen();
        } else {
            moveVideoToStatic();
        }
    }

    /** The queue moves on: the retries counted for the old video do not carry over. */
    public void onSkipToNext() {
        resetErrorRetryCount();
    }

    public void release() {
        releaseVideoPlayer();
    }

    /** The video to show when the player next becomes visible (none: null). */
    public void setPendingVideo(BaseSong song) {
        setCurrentVideoId(song == null ? null : song.getYoutubeId());
    }

    /**
     * Paired with onInterstitialDismissed, which replays a deferred show through
     * resetPendingVisibility.
     */
    public void onInterstitialShown() {
        setPlayerVisibility(View.GONE);
    }

    public void onInterstitialDismissed() {
        resetPendingVisibility();
    }

    public void stopVideo() {
        stop();
    }

    public void loadVideo(BaseSong song, boolean autoPlay) {
        // Set first because loadSong passes isAutoPlay() to the web view.
        setAutoPlay(autoPlay);
        loadSong(song);
    }

    public boolean isPlaying() {
        return getState() == PlayerState.PLAYING;
    }

    /** How the video fills its container: 0 fits it whole, 4 zooms it to fill (the player views' resize modes). */
    public void setResizeMode(int mode) {
        // Mode 4 zooms the web view by 1.33; every other mode keeps 1.
        videoView.setWebViewZoom(mode == 4 ? 1.33f : 1f);
    }

    /** Shows the video in the given container, the screen's place for it: out of the floating window, which closes. */
    public void attachTo(ViewGroup container) {
        // The container is stored first so moveVideoToStatic has a target, and
        // collapseVideoToStatic takes the view out of the floating window.
        setStaticContainer(container);
        collapseVideoToStatic();
        moveVideoToStatic();
    }

    @Override
    public void refresh() {
        videoView.requestLayout();
        super.refresh();
    }

    /** A live stream reports no duration while it plays. */
    public boolean isLive() {
        return isPlaying() && videoDuration <= 0;
    }
}
