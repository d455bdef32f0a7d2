package com.fennenex.player.letras.backend

import android.graphics.Rect
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The floating video's fade: a shown video fades out, moves, then fades back in. */
@RunWith(RobolectricTestRunner::class)
class FloatingVideoTransitionAnimationTest {

    @Test
    fun aFadeExpandFadesTheShownVideoBackInAfterFadingItOut() {
        // Frames come as the clock passes them, as on a device, not all at once.
        ShadowChoreographer.setPaused(true)
        val video = View(RuntimeEnvironment.getApplication())
        FloatingVideoTransitionAnimation().expand(FloatingVideoTransitionAnimation.VideoTransition.FADE, Rect(0, 0, 160, 90), video, null)
        val alphas = (1..30).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); video.alpha }

        val afterFadeOut = alphas.drop(alphas.indexOf(alphas.min()) + 1)
        assertTrue(alphas.toString(), afterFadeOut.any { it > 0f && it < 1f } && alphas.last() == 1f)
    }
}
