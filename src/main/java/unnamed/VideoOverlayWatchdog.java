/*
 * Repeatedly checks that the video view, its floating overlay, its touch view and the static
 * container in the lyrics activity agree on position, scale and visibility, raising a descriptive
 * exception for each mismatch. Two loops run on separate handlers. restartChecks starts the
 * overlay loop after startDelayMs and the loading loop after checkDelayMs. Each failure is logged
 * through CrashlyticsHelper and posted to the ErrorReporter on the main looper. The StatePublisher
 * subscription toggles the loading loop, and release stops both loops and drops the controller.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.player.Player;
import com.fennenex.player.letras.backend.player.PlayerFacade;
import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController;
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper;
import com.fennenex.player.letras.backend.utils.PerformanceUtils;

import java.util.List;

import kotlin.Unit;

public class VideoOverlayWatchdog implements PermissionHelper.PermissionListener {

    /**
     * These counters are static, so every instance shares them; starting a round on one watchdog
     * resets the counts seen by all.
     */
    public static int videoCheckCount = 0;
    public static int videoErrorCount = 0;
    public static int overlayCheckCount = 0;
    public static int overlayErrorCount = 0;
    /**
     * True between a permission request and its result; while set, checkVideoState accepts an
     * invisible video view.
     */
    public boolean permissionPending = false;
    /**
     * Also lets checkVideoState accept an invisible video view.
     */
    public boolean forcedVisible = false;
    /**
     * Both delays are static and chosen by initDelays; if the performance level matches no case,
     * startDelayMs keeps its previous value, which is 0 before any assignment.
     */
    public static int checkDelayMs;
    public static int startDelayMs;
    /**
     * Gates the overlay loop; in this class only release clears it.
     */
    public boolean running = true;
    /**
     * Gates the loading loop; the StatePublisher callback updates it and release clears it.
     */
    public boolean overlayEnabled = true;

    /**
     * Handlers built without a looper bind to the looper of the constructing thread, so the checks
     * run there; mainHandler always uses the main looper for error reports.
     */
    public Handler startHandler = new Handler();
    public Handler overlayHandler = new Handler();
    public Handler videoHandler = new Handler();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public VideoPlayerController videoPlayerController;
    public ErrorReporter errorReporter;

    /**
     * Begins a fresh overlay round; with the count reset to 0, the first check is posted with no
     * delay.
     */
    public Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            overlayCheckCount = 0;
            overlayErrorCount = 0;
            scheduleOverlayCheck();
        }
    };

    /**
     * Begins a fresh loading round unless the loading loop is disabled; the first check is posted
     * with no delay.
     */
    public Runnable videoStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (!overlayEnabled) {
                return;
            }
            videoCheckCount = 0;
            videoErrorCount = 0;
            scheduleVideoCheck();
        }
    };

    /**
     * Runs the three checks in order and stops at the first one that throws. After a pass, the
     * next run is posted count*250 ms later, so a clean round runs five times, at 0, 250, 750,
     * 1500 and 2500 ms. A failure resets the count while there have been fewer than five
     * consecutive failures, so the next check is posted at once. Only release stops it early.
     */
    public Runnable overlayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            overlayCheckCount++;
            try {
                checkLyricsVideoStatic();
                checkOverlayAlignment();
                checkVideoState();
                overlayErrorCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
                CrashlyticsHelper.INSTANCE.logException(e);
                if (errorReporter != null) {
                    // The posted runnable reads the static error count when it runs, which may
                    // already include the increment below.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            errorReporter.reportError(e, overlayErrorCount);
                        }
                    });
                }
                overlayErrorCount++;
                if (overlayErrorCount < 5) {
                    overlayCheckCount = 0;
                }
            }
            if (overlayCheckCount < 5) { // keep rescheduling until 5 checks have run
                scheduleOverlayCheck();
            }
        }
    };

    /**
     * Runs the loading check. A pass sets the count to 5, which ends the loop. While there have
     * been fewer than five consecutive failures, a failure resets the count to 0, so the retry is
     * posted with no delay. After that, retries back off at 2500, 5000, 7500 and 10000 ms, and the
     * loop then stops.
     */
    public Runnable videoCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (!overlayEnabled) {
                return;
            }
            videoCheckCount++;
            try {
                checkVideoLoading();
                videoErrorCount = 0;
                videoCheckCount = 5;
            } catch (Exception e) {
                e.printStackTrace();
                CrashlyticsHelper.INSTANCE.logException(e);
                if (errorReporter != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            errorReporter.reportError(e, videoErrorCount);
                        }
                    });
                }
                videoErrorCount++;
                if (videoErrorCount < 5) {
                    videoCheckCount = 0;
                }
            }
            if (videoCheckCount < 5) {
                scheduleVideoCheck();
            }
        }
    };

    /**
     * Registers for permission callbacks and subscribes to StatePublisher. Each state callback
     * stores the enabled flag and runs the given runnable, unless release has already dropped the
     * controller.
     */
    public VideoOverlayWatchdog(final VideoPlayerController videoPlayerController, Context context,
                                final Runnable runnable) {
        PermissionHelper.addListener(this);
        this.videoPlayerController = videoPlayerController;
        errorReporter = new ErrorReporter(this.videoPlayerController, Boolean.FALSE);

        initDelays(context);
        StatePublisher.Companion.getInstance().subscribe(enabled -> {
            if (this.videoPlayerController == null) {
                return Unit.INSTANCE;
            }
            overlayEnabled = enabled;
            runnable.run();
            return Unit.INSTANCE;
        }, true);
    }

    /**
     * checkDelayMs is 7500 ms on fast devices and 15000 ms otherwise; it delays the first loading
     * check and is the base figure in getVideoLoadTimeoutMs.
     */
    public final void initDelays(Context context) {
        switch (PerformanceUtils.detectPerformance()) {
            case VERY_SLOW:
                startDelayMs = 6000;
                break;
            case SLOW:
                startDelayMs = 5000;
                break;
            case MEDIUM:
                startDelayMs = 4000;
                break;
            case FAST:
                startDelayMs = 3000;
                break;
            default:
                break;
        }
        if (DeviceCapabilities.isFastDevice(context)) {
            checkDelayMs = 7500;
        } else {
            checkDelayMs = 15000;
        }
    }

    /**
     * Applies only while a shown overlay exists in a floating layout, and that state requires a
     * YouTube player mode. The bounds and touch-view checks are skipped while the lyrics video is
     * visible or the video layout is inactive.
     */
    public final void checkOverlayAlignment() throws OverlayMismatchException, InvalidInputException, PlayerModeException {
        if (!hasOverlayLayout()) {
            return;
        }
        if (!isFloatingLayout()) {
            return;
        }

        if (!videoPlayerController.playerFacade.getPlayerMode().isYoutubeMode()) {
            throw new PlayerModeException("Overlay != null but player mode != YOUTUBE_VIDEO");
        }

        if (isLyricsVideoVisible() || !isVideoLayoutActive()) {
            return;
        }

        checkOverlayBounds();
        checkTouchView();
    }

    /**
     * Called from the loading loop; if the player is still loading when a check runs in YouTube
     * mode, that counts as a timeout.
     */
    public final void checkVideoLoading() throws LoadingTimeoutException {
        PlayerFacade playerFacade = videoPlayerController.playerFacade;
        if (!playerFacade.getPlayerMode().isYoutubeMode()) {
            return;
        }
        if (playerFacade.isLoading()) {
            throw new LoadingTimeoutException("Video is loading for more than " + getVideoLoadTimeoutMs() + " seconds");
        }
    }

    /**
     * Applies only to a started activity in YouTube mode with an active layout. A missing static
     * container is an error; otherwise the video must either sit in the container or pass
     * isVideoAlignedWithStatic.
     */
    public final void checkLyricsVideoStatic() throws LyricsVideoException {
        if (!videoPlayerController.isActivityStarted()) {
            return;
        }
        if (!videoPlayerController.playerFacade.getPlayerMode().isYoutubeMode()) {
            return;
        }
        if (!isVideoLayoutActive()) {
            return;
        }
        if (!hasContainer()) {
            throw new LyricsVideoException("getActivityStaticVideoContainer() is null");
        }
        if (videoPlayerController.isVideoInStaticContainer()) {
            return;
        }
        if (isVideoAlignedWithStatic()) {
            return;
        }
        throw new LyricsVideoException("Lyrics video is different from static container - (Floating video in Lyrics Activity !!! )");
    }

    /**
     * The touch view must be laid out with a positive size, have a parent, and sit at exactly the
     * video's screen x and y; a one-pixel difference throws.
     */
    public final void checkTouchView() throws InvalidInputException {
        final View touchView = videoPlayerController.getVideoLayout().getTouchView();

        if (touchView == null || touchView.getHeight() <= 0 || touchView.getWidth() <= 0) {
            throw new InvalidInputException("Touch view not initiated");
        }

        if (touchView.getParent() == null) {
            throw new InvalidInputException("Touch view not initiated");
        }

        int[] screenLocation = videoPlayerController.getVideoLocationOnScreen();
        int ctrlX = screenLocation[0];
        int ctrlY = screenLocation[1];

        int[] viewPosition = new int[2];
        touchView.getLocationOnScreen(viewPosition);
        int receivedX = viewPosition[0];
        int receivedY = viewPosition[1];

        if (!(receivedX == ctrlX)) {
            throw new InvalidInputException("Touch view with wrong x");
        }

        if (!(receivedY == ctrlY)) {
            throw new InvalidInputException("Touch view with wrong y");
        }
    }

    /**
     * Nothing is checked while playing or loading, or when there is no media.
     */
    public final void checkVideoState() throws VideoStateException {
        if (videoPlayerController.getPlayerState() == Player.PlayerState.PLAYING) {
            return;
        }
        if (videoPlayerController.getPlayerState() == Player.PlayerState.LOADING) {
            return;
        }
        if (!videoPlayerController.hasMedia()) {
            return;
        }

        // In YOUTUBE_VIDEO mode with an active layout, the video view must be attached, not fully
        // transparent, visible, non-zero in both sizes, and its top-left corner must lie within 0
        // to screen width and 0 to screen height, bounds included.
        if (videoPlayerController.playerFacade.getPlayerMode() == PlayerFacade.PlayerMode.YOUTUBE_VIDEO
                && isVideoLayoutActive()) {

            PlayerFacade playerFacade = videoPlayerController.playerFacade;
            ScreenDimensions screenDimensions = new ScreenDimensions(playerFacade.getContext());
            int[] vPosition = videoPlayerController.getVideoLocationOnScreen();
            boolean videoInWindow = videoPlayerController.isVideoAttachedToWindow();
            float videoAlpha = videoPlayerController.getVideoAlpha();
            boolean videoIsVisible = videoPlayerController.isVideoVisible();
            int videoWidth = videoPlayerController.getVideoWidth();
            int videoHeight = videoPlayerController.getVideoHeight();
            int videoX = vPosition[0];
            int videoY = vPosition[1];

            // Window can't be null
            if (!videoInWindow) {
                throw new VideoStateException("Video view is not attached");
            }
            if (videoAlpha == 0) {
                throw new VideoStateException("Video alpha is 0");
            }
            // Visibility can't be gone or invisible unless a permission request is pending
            if (!videoIsVisible && !permissionPending && !forcedVisible) {
                throw new VideoStateException("Video view is not visible");
            }
            if (videoWidth == 0) {
                throw new VideoStateException("Video view width is 0");
            }
            if (videoHeight == 0) {
                throw new VideoStateException("Video view height is 0");
            }
            if (videoX < 0 || videoX > screenDimensions.width) {
                throw new VideoStateException("Video x is " + videoX);
            }
            if (videoY < 0 || videoY > screenDimensions.height) {
                throw new VideoStateException("Video y is " + videoY);
            }
        }

        // Outside YOUTUBE_VIDEO mode, a static container that has a size, is not fully transparent
        // and is VISIBLE counts as an error.
        if (videoPlayerController.playerFacade.getPlayerMode() != PlayerFacade.PlayerMode.YOUTUBE_VIDEO
                && hasContainer()
                && videoPlayerController.getActivityStaticVideoContainer().getWidth() > 0
                && videoPlayerController.getActivityStaticVideoContainer().getHeight() > 0
                && videoPlayerController.getActivityStaticVideoContainer().getAlpha() > 0
                && videoPlayerController.getActivityStaticVideoContainer().getVisibility() == View.VISIBLE) {

            throw new VideoStateException("There is no video actually! Static container should be invisible or gone. Player mode is " +
                    videoPlayerController.playerFacade.getPlayerMode());
        }
    }

    /**
     * True only when an overlay layout exists and ViewUtils2 reports it as shown on screen.
     */
    public final boolean hasOverlayLayout() {
        FrameLayout overlayLayout = videoPlayerController.getVideoLayout().getOverlayLayout();
        if (overlayLayout == null) {
            return false;
        }
        if (!ViewUtils2.isShownOnScreen(overlayLayout)) {
            return false;
        }
        return true;
    }

    public final boolean hasContainer() {
        return videoPlayerController.getActivityStaticVideoContainer() != null;
    }

    public final int getScreenX(View view) {
        int[] absPosition = new int[2];
        view.getLocationOnScreen(absPosition);
        return absPosition[0];
    }

    /**
     * Aligned means the video has the same screen x as the container, its top is at most one pixel
     * below the app bar plus the status bar, and the container-to-video size ratio is within 0.1
     * of the video's scale on each axis. E.g. a container width of 540 over a video width of 1080
     * gives 0.5: a scaleX of 0.45 passes, and 0.35 fails.
     */
    public final boolean isVideoAlignedWithStatic() {
        Context context = videoPlayerController.playerFacade.getContext();
        ScreenDimensions screenDimensions = new ScreenDimensions(context);
        int[] vPosition = videoPlayerController.getVideoLocationOnScreen();
        float videoWidth = (float) videoPlayerController.getVideoWidth();
        float videoHeight = (float) videoPlayerController.getVideoHeight();
        float videoScaleX = videoPlayerController.getVideoScaleX();
        float videoScaleY = videoPlayerController.getVideoScaleY();
        int videoX = vPosition[0];
        int videoY = vPosition[1];

        int lineHeight = context.getResources().getDimensionPixelOffset(R.dimen.appbar_height);

        if (videoX != getScreenX(videoPlayerController.getActivityStaticVideoContainer())) {
            return false;
        }
        if (videoY > (lineHeight + screenDimensions.statusBarHeight + 1)) {
            return false;
        }

        float diffScaleX = ((float) videoPlayerController.getActivityStaticVideoContainer().getWidth() / videoWidth) - videoScaleX;
        float diffScaleY = ((float) videoPlayerController.getActivityStaticVideoContainer().getHeight() / videoHeight) - videoScaleY;

        if (!(Math.abs(diffScaleX) < .1)) {
            if (diffScaleX > .1) {
                return false;
            }
            if (diffScaleX < -.1) {
                return false;
            }
        }
        if (!(Math.abs(diffScaleY) < .1)) {
            if (diffScaleY > .1) {
                return false;
            }
            if (diffScaleY < -.1) {
                return false;
            }
        }

        return true;
    }

    public final boolean isVideoLayoutActive() {
        if (videoPlayerController.getVideoLayout().isLayoutActive()) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isFloatingLayout() {
        if (videoPlayerController.isVideoInFloatingLayout()) {
            return true;
        }
        return false;
    }

    public final boolean isLyricsVideoVisible() {
        return videoPlayerController.isActivityStarted() &&
                !videoPlayerController.getVideoLayout().isCollapsed() &&
                !videoPlayerController.isVideoInStaticContainer() &&
                videoPlayerController.getVideoHeight() > 0 && videoPlayerController.getVideoWidth() > 0;
    }

    /**
     * Checks that the overlay's size divided by the video's unscaled size matches the video's
     * scale within 0.1 on each axis. E.g. an overlay of 800, a video of 1000 and a scale of 0.5
     * give a difference of 0.3, reported as "smaller". A negative difference beyond -0.1 is
     * reported as "bigger".
     */
    public final void checkOverlayBounds() throws OverlayMismatchException {
        float videoWidth = (float) videoPlayerController.getVideoWidth();
        float videoHeight = (float) videoPlayerController.getVideoHeight();

        float videoScaleX = videoPlayerController.getVideoScaleX();
        float videoScaleY = videoPlayerController.getVideoScaleY();

        float overlayWidth = (float) videoPlayerController.getVideoLayout().getOverlayBounds().width();
        float overlayHeight = (float) videoPlayerController.getVideoLayout().getOverlayBounds().height();

        float diffScaleX = (overlayWidth / videoWidth) - videoScaleX;
        float diffScaleY = (overlayHeight / videoHeight) - videoScaleY;

        if (!(Math.abs(diffScaleX) < .1)) {
            if (diffScaleX > .1) {
                throw new OverlayMismatchException("Video width is smaller than it should");
            }
            if (diffScaleX < -.1) {
                throw new OverlayMismatchException("Video width is bigger than it should");
            }
        }

        if (!(Math.abs(diffScaleY) < .1)) {
            if (diffScaleY > .1) {
                throw new OverlayMismatchException("Video height is smaller than it should");
            }
            if (diffScaleY < -.1) {
                throw new OverlayMismatchException("Video height is bigger than it should");
            }
        }
    }

    /**
     * Integer division makes count/2 zero for counts 0 and 1; e.g. checkDelayMs 7500 with count 2
     * gives 7500 + 1 * (5000 + 2500) = 15000, while count 1 gives 7500.
     */
    public final int getVideoLoadTimeoutMs() {
        return checkDelayMs + (videoCheckCount / 2) * (2 * 2500 + (videoCheckCount - 1) * 2500);
    }

    /**
     * Removing first leaves at most one pending loading check on this handler; the delay grows by
     * 2500 ms per count.
     */
    public void scheduleVideoCheck() {
        videoHandler.removeCallbacks(videoCheckRunnable);
        videoHandler.postDelayed(videoCheckRunnable, videoCheckCount * 2500);
    }

    /**
     * As scheduleVideoCheck, with a step of 250 ms per count.
     */
    public void scheduleOverlayCheck() {
        overlayHandler.removeCallbacks(overlayCheckRunnable);
        overlayHandler.postDelayed(overlayCheckRunnable, overlayCheckCount * 250);
    }

    /**
     * Always reports itself active to PermissionHelper.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Marks a permission request as outstanding; a result clears the mark, and checkVideoState
     * then flags an invisible video view again.
     */
    @Override
    public void onPermissionsRequested(int requestPermissionsRequestCode, String[] permissionNames) {
        permissionPending = true;
    }

    @Override
    public boolean handlePermissionsDenied(List<String> arrayList) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionPending = false;
    }

    /**
     * Returns early only when both loops are disabled. Otherwise it clears every pending start and
     * check, then posts the loading round after checkDelayMs and the overlay round after
     * startDelayMs, each only if its loop is enabled.
     */
    public void restartChecks() {
        if (!overlayEnabled && !running) {
            return;
        }
        cancelCallbacks();
        if (overlayEnabled) {
            startHandler.postDelayed(videoStartRunnable, checkDelayMs);
        }
        if (running) {
            startHandler.postDelayed(startRunnable, startDelayMs);
        }
    }

    /**
     * Clears the three check handlers but leaves error reports already posted to the main looper.
     */
    public final void cancelCallbacks() {
        startHandler.removeCallbacksAndMessages(null);
        overlayHandler.removeCallbacksAndMessages(null);
        videoHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Disables both loops and removes pending reports as well as checks. Dropping the controller
     * makes later StatePublisher callbacks return early.
     */
    public void release() {
        running = false;
        overlayEnabled = false;
        cancelCallbacks();
        mainHandler.removeCallbacksAndMessages(null);
        videoPlayerController = null;
        errorReporter = null;
        PermissionHelper.removeListener(this);
    }
}
