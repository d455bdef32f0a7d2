package unnamed

import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsView

/**
 * Runs the automatic scroll on one lyrics page: while the state is Scrolling the list moves down
 * a little every frame (more at a higher speed) until its end, where the state's stop callback
 * runs; Idle stops it.
 */
class LyricsStateApplier {

    private var scrollingView: LyricsView? = null
    private var step: Runnable? = null

    fun applyState(lyricsView: LyricsView, state: LyricsViewState) {
        stop()
        if (state !is LyricsViewState.Scrolling) return
        val pixelsPerFrame = (state.speed * MAX_PIXELS_PER_FRAME).coerceAtLeast(1f)
        var carry = 0f
        val runnable = object : Runnable {
            override fun run() {
                if (!lyricsView.canScrollVertically(1)) {
                    stop()
                    state.stopCallback.onStop()
                    return
                }
                carry += pixelsPerFrame
                val pixels = carry.toInt()
                carry -= pixels
                if (pixels > 0) lyricsView.scrollBy(0, pixels)
                lyricsView.postOnAnimation(this)
            }
        }
        scrollingView = lyricsView
        step = runnable
        lyricsView.postOnAnimation(runnable)
    }

    private fun stop() {
        step?.let { scrollingView?.removeCallbacks(it) }
        step = null
        scrollingView = null
    }

    companion object {
        private const val MAX_PIXELS_PER_FRAME = 4f
    }
}
