/*
 * Hosts a video fragment inside this frame and uses two value animators to grow or shrink the
 * frame between zero and a computed maximum size. openVideo, showVideo and closeVideo drive a
 * state machine in currentAnimationState, guarded by lock. A request sets WILL_OPEN or WILL_CLOSE,
 * the animator's start callback moves to OPENING or CLOSING and sizes the target, the end callback
 * settles on OPENED or CLOSED, and a cancel drops back to NONE. Per-call completion callbacks are
 * queued and posted to the main thread when the animation ends or is cancelled, and
 * videoStateListener receives start, progress and finish events. Playback calls are passed
 * straight to the fragment.
 */
package com.fennenex.player.letras.lyricsactivity.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import com.fennenex.player.letras.Activities.LetrasBaseActivity
import com.fennenex.player.letras.R

import unnamed.LayoutDimensions
import unnamed.VideoFragment
import unnamed.orientation

/**
 * ViewGroup that controls the video display as well its animations
 */
class LyricsVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {

  private lateinit var videoFragment: VideoFragment
  private lateinit var openVideoAnimator: ValueAnimator
  private lateinit var closeVideoAnimator: ValueAnimator

  /**
   * Filled by computeSize when an animation starts, so both stay 0 until the first open or close
   * begins.
   */
  var maxWidth: Int = 0
    private set
  var maxHeight: Int = 0
    private set

  var videoStateListener: VideoStateListener? = null

  /**
   * Guards currentAnimationState; each of the two listener lists is guarded by its own monitor.
   */
  private val lock = Any()
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Completion callbacks from openVideo and closeVideo wait here for the running animation; each
   * batch is notified once and then cleared.
   */
  private val openListeners = ArrayList<VideoAnimationListener>()
  private val closeListeners = ArrayList<VideoAnimationListener>()
  var currentAnimationState = AnimationState.NONE
    private set

  init {
    setupFragment(context)
  }

  fun pauseVideo() {
    videoFragment.pauseVideo()
  }

  fun resumeVideo() {
    videoFragment.resumeVideo()
  }

  fun releaseVideo() {
    videoFragment.releaseVideo()
  }

  fun loadVideo(playOnReady: Boolean) {
    videoFragment.loadVideo(playOnReady)
  }

  private fun applyScaleFraction(scaleFraction: Float) {
    // Example: maxWidth 1280, maxHeight 720 and a fraction of 0.5 give 640 by 360; the Int
    // conversion truncates.
    layoutParams.width = (maxWidth * scaleFraction).toInt()
    layoutParams.height = (maxHeight * scaleFraction).toInt()
    invalidate()
    requestLayout()
  }

  @JvmOverloads
  fun closeVideo(animated: Boolean, onFinish: VideoAnimationListener? = null) {
    synchronized(lock) {
      // The callback is queued before the state check, so a call made during WILL_CLOSE or CLOSING
      // simply waits for the running animation.
      synchronized(closeListeners) { onFinish?.let { closeListeners.add(it) } }

      when (currentAnimationState) {
        AnimationState.CLOSED -> {
          notifyCloseListenersAsync(true)
        }

        AnimationState.WILL_CLOSE, AnimationState.CLOSING -> {
          // do nothing
        }

        else -> {
          // Cancelling an open that is in progress sends false to its queued open callbacks before
          // the state becomes WILL_CLOSE.
          closeVideoAnimator.cancel()
          openVideoAnimator.cancel()
          currentAnimationState = AnimationState.WILL_CLOSE
          // With a zero duration the frame jumps straight to its final size.
          closeVideoAnimator.duration = if (animated) 350L else 0L
          // A new one-shot listener is added on every run, and onAnimationEnd removes it. Because
          // a cancel is followed by an end callback, the false notification is posted first, and
          // the later true one finds the list already cleared.
          closeVideoAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {
              notifyCloseListenersAsync(false)
            }

            override fun onAnimationEnd(animator: Animator) {
              animator.removeListener(this)
              notifyCloseListenersAsync(true)
            }
          })
          closeVideoAnimator.start()
        }
      }
    }
  }

  private fun notifyCloseListenersAsync(finished: Boolean) {
    // The snapshot is taken on the main thread when the post runs, so callbacks queued before then
    // join this batch.
    mainHandler.post {
      synchronized(closeListeners) {
        closeListeners.toList().forEach {
          it.onFinished(finished)
        }
        closeListeners.clear()
      }
    }
  }

  private fun notifyOpenListenersAsync(finished: Boolean) {
    // Unlike the close path, the batch is taken and cleared right away, so callbacks queued after
    // this call wait for the next notification.
    val listeners = synchronized(openListeners) { openListeners.toList().also { openListeners.clear() } }
    mainHandler.post {
      listeners.forEach {
        it.onFinished(finished)
      }
    }
  }

  @JvmOverloads
  fun showVideo(animated: Boolean, onFinish: VideoAnimationListener? = null) {
    synchronized(lock) {
      // Resetting to NONE bypasses the OPENED and in-progress branches of openVideo, so the open
      // animation always restarts. The nested lock is reentrant.
      currentAnimationState = AnimationState.NONE
      openVideo(animated, onFinish)
    }
  }

  fun displayVideo() {
    videoFragment.displayVideo()
  }

  fun hideVideo() {
    videoFragment.hideVideo(false)
  }

  private fun setupFragment(context: Context) {
    // The view must be created with a LetrasBaseActivity context, or the cast throws.
    with((context as LetrasBaseActivity).supportFragmentManager) {
      videoFragment = findFragmentByTag(FRAGMENT_TAG) as VideoFragment? ?: VideoFragment()

      // Uses this view's own id as the container and reuses the fragment found by tag, so an
      // existing instance is kept.
      beginTransaction().replace(id, videoFragment, FRAGMENT_TAG).commit()
    }

    // Open video animator
    openVideoAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
      interpolator = DecelerateInterpolator()

      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
          synchronized(lock) {
            when (currentAnimationState) {
              AnimationState.OPENING -> {
                // The black background is applied only once full size is reached; during the
                // animation the background stays transparent.
                setBackgroundResource(R.color.black)
                currentAnimationState = AnimationState.OPENED
                videoStateListener?.onOpened()
              }

              else -> {
                // do nothing
              }
            }
          }
        }

        override fun onAnimationCancel(animator: Animator) {
          synchronized(lock) {
            when (currentAnimationState) {
              // Only the open states fall back to NONE; any other state is left as it is.
              AnimationState.WILL_OPEN, AnimationState.OPENING -> currentAnimationState = AnimationState.NONE
              else -> {}
            }
          }
        }

        override fun onAnimationStart(animator: Animator) {
          synchronized(lock) {
            when (currentAnimationState) {
              AnimationState.WILL_OPEN -> {
                currentAnimationState = AnimationState.OPENING
                // Sizes are recomputed on each start, so an orientation change between runs picks
                // up the current dimensions.
                computeSize()
                setBackgroundResource(R.color.transparent)
                videoStateListener?.onOpenStart()
              }

              else -> {
                // do nothing
              }
            }
          }
        }
      })
      addUpdateListener {
        val scaleFraction = it.animatedFraction
        applyScaleFraction(scaleFraction)
        videoStateListener?.onOpenProgress(scaleFraction)
      }
    }

    closeVideoAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
      interpolator = DecelerateInterpolator()

      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
          synchronized(lock) {
            when (currentAnimationState) {
              AnimationState.CLOSING -> {
                videoStateListener?.onClosed()
                currentAnimationState = AnimationState.CLOSED
              }

              else -> {
                // do nothing
              }
            }
          }
        }

        override fun onAnimationCancel(animator: Animator) {
          synchronized(lock) {
            when (currentAnimationState) {
              AnimationState.WILL_CLOSE, AnimationState.CLOSING -> currentAnimationState = AnimationState.NONE
              else -> {}
            }
          }
        }

        override fun onAnimationStart(animator: Animator) {
          synchronized(lock) {
            when (currentAnimationState) {
              AnimationState.WILL_CLOSE -> {
                currentAnimationState = AnimationState.CLOSING
                computeSize()
                setBackgroundResource(R.color.transparent)
                videoStateListener?.onCloseStart()
              }

              else -> {
                // do nothing
              }
            }
          }
        }
      })
      addUpdateListener {
        // Runs the fraction backwards: an animatedFraction of 0.25 gives 0.75 of the maximum size,
        // ending at 0.
        val scaleFraction = 1 - it.animatedFraction
        videoStateListener?.onCloseProgress(scaleFraction)
        applyScaleFraction(scaleFraction)
      }
    }
  }

  fun setOnVideoClickListener(listener: VideoFragment.VideoClickListener) {
    videoFragment.setOnVideoClickListener(listener)
  }

  fun setVideoVisibility(visibility: Int) {
    videoFragment.setVideoVisibility(visibility)
  }

  private fun isTabletLayout(): Boolean {
    // Returns true in portrait orientation, which selects the width-based 16:9 sizing.
    return context.orientation() == Configuration.ORIENTATION_PORTRAIT
  }

  private fun computeSize() {
    val dimensions = LayoutDimensions(context)
    val isTabletLayout = this.isTabletLayout()
    if (isTabletLayout) {
      maxWidth = dimensions.tabletWidth()
      // Example: a width of 1280 divided by 16/9 gives a height of 720.
      maxHeight = (maxWidth / (16F / 9F)).toInt()
    } else {
      maxWidth = dimensions.defaultWidth()
      maxHeight = dimensions.defaultHeight()
    }
  }

  @JvmOverloads
  fun openVideo(animated: Boolean, onFinish: VideoAnimationListener? = null) {
    synchronized(lock) {
      when (currentAnimationState) {
        AnimationState.OPENED -> {
          // Already open, so the callback is answered with true through the main thread.
          synchronized(openListeners) { onFinish?.let { openListeners.add(it) } }
          notifyOpenListenersAsync(true)
        }

        AnimationState.WILL_OPEN, AnimationState.OPENING -> {
          // Joining a pending or running open: the callback waits for that animation to end.
          synchronized(openListeners) { onFinish?.let { openListeners.add(it) } }
        }

        else -> {
          closeVideoAnimator.cancel()
          openVideoAnimator.cancel()
          synchronized(openListeners) { onFinish?.let { openListeners.add(it) } }
          currentAnimationState = AnimationState.WILL_OPEN
          openVideoAnimator.duration = if (animated) 350L else 0L
          openVideoAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {
              notifyOpenListenersAsync(false)
            }

            override fun onAnimationEnd(animator: Animator) {
              animator.removeListener(this)
              notifyOpenListenersAsync(true)
            }
          })
          openVideoAnimator.start()
        }
      }
    }
  }

  fun stopVideo() {
    videoFragment.stopVideo()
  }

  fun restartVideo() {
    videoFragment.restartVideo()
  }

  interface VideoAnimationListener {
    fun onFinished(finished: Boolean)
  }

  /**
   * The WILL_ states cover the gap between a request and the animator's start callback.
   */
  enum class AnimationState {
    NONE, WILL_OPEN, OPENING, OPENED, WILL_CLOSE, CLOSING, CLOSED
  }

  interface VideoStateListener {
    fun onOpenProgress(progress: Float)
    fun onOpenStart()
    fun onOpened()

    fun onCloseProgress(progress: Float)
    fun onCloseStart()
    fun onClosed()
  }

  companion object {
    private const val FRAGMENT_TAG = "player_frag_tag"
  }
}
