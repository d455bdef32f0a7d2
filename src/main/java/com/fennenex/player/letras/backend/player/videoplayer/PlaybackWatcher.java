/*
 * Enforces the video's playback rules on each progress-tracker tick. While the controller reports
 * PLAYING, it suspends the video if the screen is off, if the lyrics screen is hidden without
 * floating permission, or if the player mode is not YouTube. A view found under the wrong parent
 * is not suspended at once: the watcher sets waitingForParent and posts a DelayedWatcherCheck five
 * seconds later, which repeats the test and then clears the flag. Every check reads state straight
 * from the controller and the service bridge, so the watcher keeps no copy of playback state.
 */
package com.fennenex.player.letras.backend.player.videoplayer;

import android.os.Handler;
import android.util.Log;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.PlayerService;
import com.fennenex.player.letras.backend.Settings;
import com.fennenex.player.letras.backend.player.Player;
import com.fennenex.player.letras.backend.player.PlayerMediaBridge;
import com.fennenex.player.letras.backend.player.PlayerProgressTracker;
import com.fennenex.player.letras.broadcastreceivers.LockScreenMonitor;

import unnamed.ViewUtils2;

public class PlaybackWatcher implements PlayerProgressTracker.TickListener {

    public final VideoPlayerController controller;
    public String lyricsActivityTag;

    public Handler handler;
    public Runnable recheckRunnable;
    /**
     * True from scheduling the delayed parent check until it runs; while set, no new check is
     * scheduled.
     */
    public boolean waitingForParent;

    public PlaybackWatcher(VideoPlayerController controller) {
        this.controller = controller;
        this.waitingForParent = false;
        // Bound to the looper of the thread that builds the watcher, so the delayed check runs on
        // that thread.
        this.handler = new Handler();
        this.lyricsActivityTag = VideoPlayerController.getAppContext(controller).getString(R.string.video_container_lyrics_activity_tag);
        this.recheckRunnable = new DelayedWatcherCheck(this);
    }

    public static void setWaitingForParent(PlaybackWatcher watcher, boolean waiting) {
        watcher.waitingForParent = waiting;
    }

    public static boolean isParentInvalidFor(PlaybackWatcher watcher) {
        return watcher.isParentInvalid();
    }

    @Override
    public void onTick() {
        if (isPlayingScreenOff()) {
            Log.w(VideoPlayerController.getTag(), "onCallbacksCalled() called and is playing with screen off... pausing");
            PlayerService service = PlayerMediaBridge.getBridge().getService();
            // Only in YouTube mode is the service told about the screen event and the controller's
            // screen-off path run; that path also records whether playback should resume when the
            // screen comes back.
            if (service != null && service.getPlayerFacade().getPlayerMode().isYoutubeMode()) {
                service.sendScreenEvent(true);
                controller.onActivityVisibilityChanged(VideoPlayerController.getAppContext(controller), true);
            }
            VideoPlayerController.setSuspendedStatic(controller, false);
        }

        if (isPlayingWithoutPermission()) {
            Log.w(VideoPlayerController.getTag(), "onCallbacksCalled() called and is playing without permission and is not in LyricsActivity... pausing");
            VideoPlayerController.setSuspendedStatic(controller, false);
        }

        if (isWrongModePlaying()) {
            Log.w(VideoPlayerController.getTag(), "onCallbacksCalled() called and is playing in wrong player mode... pausing");
            VideoPlayerController.setSuspendedStatic(controller, false);
        }

        // Checking if the WebView is on a wrong parent.
        if (!waitingForParent && isParentInvalid()) {
            if (controller.getState() == Player.PlayerState.PLAYING) {
                Log.w(VideoPlayerController.getTag(), "onCallbacksCalled() called and is playing with a invalid parent... wating");
                waitingForParent = true;
                // Removing first keeps at most one delayed check queued for this runnable.
                handler.removeCallbacks(recheckRunnable);
                handler.postDelayed(recheckRunnable, 5000);
            }
        }
    }

    public final boolean isWrongModePlaying() {
        PlayerService service = PlayerMediaBridge.getBridge().getService();
        boolean isPlaying = controller.getState() == Player.PlayerState.PLAYING;
        // A missing service counts as the wrong mode, so PLAYING with no service is suspended.
        return isPlaying && (service == null || !service.getPlayerFacade().getPlayerMode().isYoutubeMode());
    }

    public final boolean isPlayingScreenOff() {
        boolean isPlaying = controller.getState() == Player.PlayerState.PLAYING;
        return isPlaying && !LockScreenMonitor.isScreenOn(VideoPlayerController.getAppContext(controller));
    }

    public final boolean isPlayingWithoutPermission() {
        boolean isPlaying = controller.getState() == Player.PlayerState.PLAYING;

        PlayerService service = PlayerMediaBridge.getBridge().getService();
        // With no service, any playback counts as lacking permission.
        if (null == service) return isPlaying;

        // A floating permission that allows video lets it keep playing while the lyrics screen is
        // not started.
        boolean alwaysFloating = Settings.Video.getAllowedMode(controller.playerFacade.getFloatingPermission()).isAllowed();
        boolean isVisible = controller.isActivityStarted();
        return isPlaying && !isVisible && !alwaysFloating;
    }

    /**
     * A started lyrics screen requires the static container and a stopped one forbids it. Beyond
     * that, the view must be attached to a window and shown, meaning it and all its ancestors are
     * visible.
     */
    public final boolean isParentInvalid() {
        boolean videoIsAttached = ViewUtils2.isAttachedToWindow(VideoPlayerController.getVideoView(controller));
        boolean isViewDocked = VideoPlayerController.getVideoView(controller).isShown();
        // Verifies if the player is on the right parent
        return (!controller.isActivityStarted() && controller.isVideoInStaticContainer())
                || (controller.isActivityStarted() && !controller.isVideoInStaticContainer())
                || !videoIsAttached
                || !isViewDocked;
    }
}
