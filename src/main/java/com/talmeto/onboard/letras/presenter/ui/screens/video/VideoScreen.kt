/*
 * Plays a looping HLS onboarding video full-screen under a bottom gradient, a header and a
 * tappable next label, and shows a still image instead if playback fails. VideoScreen stacks these
 * layers in a Box, makes the status bar transparent and sets layout-fullscreen flags on the host
 * activity's decor view. ExoplayerView keeps one ExoPlayer built by createExoPlayer from URL,
 * pauses and resumes it from the events given by rememberLifecycleEvent, and releases it when it
 * leaves composition. Tapping the label sets the fullscreen flags again, then resets them to
 * visible before calling goToNextStep.
 */
package com.talmeto.onboard.letras.presenter.ui.screens.video

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.talmeto.onboard.R
import unnamed.OnboardStatusBar
import unnamed.OnboardingHeader
import unnamed.oxygen

/**
 * HLS playlist address read once by createExoPlayer when the player is first remembered.
 */
private const val URL = "https://video.example/mobile_videos/onboarding_apps/onboarding.m3u8"

@Composable
fun VideoScreen(
    goToNextStep: () -> Unit
) {
    // The context is passed to the system UI helpers, which only act when it is an
    // AppCompatActivity.
    val activity = LocalContext.current
    ChangeStatusBarColorTransparent()
    // Full-screen video with overlay text
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Box draws children in order, so each later layer sits on top: background colour, video,
        // gradient, then the controls.
        Background()
        ExoplayerView()
        GradientFade()
        ControlsOverlay(onClick = {
            restoreSystemUi(activity)
            goToNextStep()
        })
    }
    // This runs on every composition of VideoScreen, not once, so the flags are set again each
    // time it recomposes.
    enterFullscreen(activity)
}

@Composable
private fun Background() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.onboarding_background))
    )
}

@Composable
private fun ExoplayerView() {
    val context = LocalContext.current
    // Once set by a playback error this stays true, so the player view is swapped for the fallback
    // image for the rest of this composition.
    var videoError by remember { mutableStateOf(false) }
    // Lifecycle for pause/resume
    val lifecycleEvent = rememberLifecycleEvent()
    // Create and manage ExoPlayer
    val exoPlayer = remember {
        // Inside remember, so the player is built and starts buffering only on first composition
        // and survives recompositions.
        createExoPlayer(context).apply {
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    // Called by the player on a playback failure; writing Compose state here
                    // triggers the recomposition that shows the image.
                    videoError = true
                }
            })
        }
    }
    // Dispose player on leave composition
    DisposableEffect(exoPlayer) { onDispose { exoPlayer.release() } }
    // Handle pause/resume
    LaunchedEffect(lifecycleEvent) {
        // The effect restarts on every new lifecycle event, but only pause and resume change
        // playback; ON_ANY, the starting value, leaves autoplay as set.
        if (lifecycleEvent == Lifecycle.Event.ON_PAUSE) exoPlayer.playWhenReady = false
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) exoPlayer.playWhenReady = true
    }
    // Player view or error fallback
    if (videoError) {
        // The empty description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.fallback_image_video),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    } else {
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // Only changes sizing when the view already has layout params; otherwise the
                    // call does nothing.
                    applyAspectRatio(860f, 1864f)
                    player = exoPlayer
                    useController = false
                    // FILL stretches the video to the view's bounds and ignores its native aspect
                    // ratio.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    defaultArtwork = ContextCompat.getDrawable(
                        context,
                        R.drawable.fallback_image_video
                    )
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

// --- Gradient Fade ---
@Composable
private fun GradientFade() {
    // Three colours are spread evenly, so the top half stays transparent and the lower half
    // darkens to 66% black behind the controls.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.66f)
                    )
                )
            )
    )
}

// --- UI Controls Overlay ---
@Composable
private fun ControlsOverlay(onClick: () -> Unit) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = remember { Arrangement.Bottom },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OnboardingHeader(modifier = Modifier.padding(horizontal = 16.dp, vertical = 21.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(
                text = stringResource(id = R.string.go_next),
                modifier = Modifier
                    .clickable {
                        // The flags set here are replaced by restoreSystemUi inside onClick, which
                        // VideoScreen supplies, before navigation happens.
                        enterFullscreen(context)
                        onClick()
                    }
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.onboarding_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = oxygen,
                    textAlign = TextAlign.End
                )
            )
        }
    }
}

// --- Helpers ---
@Composable
private fun ChangeStatusBarColorTransparent() {
    // Light icons (darkIcons = false) are used over the transparent bar.
    OnboardStatusBar(Color.Transparent, darkIcons = false)
}

@Composable
private fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // Starts as ON_ANY so callers can tell that no real event has been seen yet.
    var state by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(lifecycleOwner) {
        // The observer writes each event into Compose state, so readers recompose; registering it
        // also delivers events that bring the observer up to the current state.
        val observer = LifecycleEventObserver { _, event -> state = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the owner changes or the caller leaves composition keeps the
        // old lifecycle from writing to stale state.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return state
}

private fun enterFullscreen(activity: Context?) {
    // A non-activity context, such as a wrapped one, or a missing window makes this return without
    // changes.
    val view = (activity as? AppCompatActivity)?.window?.decorView ?: return
    // These flags lay content out behind the status bar without hiding it, and overwrite any flags
    // set before.
    view.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
}

private fun restoreSystemUi(activity: Context?) {
    val view = (activity as? AppCompatActivity)?.window?.decorView ?: return
    // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag set by enterFullscreen.
    view.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
}

/**
 * Returns a player that is already prepared and set to autoplay; the caller owns it and must
 * release it.
 */
private fun createExoPlayer(context: Context): ExoPlayer =
    ExoPlayer.Builder(context).build().apply {
        setMediaSource(buildMediaSource(context, Uri.parse(URL)))
        // prepare starts loading the playlist right away, so buffering begins before the view is
        // attached.
        prepare()
        playWhenReady = true
        // REPEAT_MODE_ONE restarts the single item at its end, so the video loops until released.
        repeatMode = Player.REPEAT_MODE_ONE
    }

/**
 * Builds an HLS source that fetches the playlist and segments over HTTP, sending a user agent
 * derived from the app's package name.
 */
private fun buildMediaSource(context: Context, uri: Uri): MediaSource {
    val dataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(Util.getUserAgent(context, context.packageName))
    return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
}

// Extension for aspect ratio
private fun View.applyAspectRatio(vw: Float, vh: Float) {
    // With the values passed in, 860 / 1864 gives a width-to-height ratio of about 0.46.
    val targetRatio = vw / vh
    layoutParams?.let { lp ->
        val w = ViewGroup.LayoutParams.MATCH_PARENT
        val h = (w / targetRatio).toInt()
        lp.width = w
        lp.height = h
        layoutParams = lp
    }
}
