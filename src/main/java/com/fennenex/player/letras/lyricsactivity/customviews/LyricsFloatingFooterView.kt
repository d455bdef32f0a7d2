/*
 * Floating footer that shows one of four child panels at a time, driven by a queue whose head is
 * the panel on screen. promoteFooterView brings a panel to the head, and dismissFooterView takes
 * one out. Changes of the head slide the whole footer out and back in, and FooterListener hears
 * each show and hide. Each child panel is built lazily on first access. The queue is saved as enum
 * ordinals and rebuilt on restore.
 */
package com.fennenex.player.letras.lyricsactivity.customviews

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.fennenex.player.letras.R

import unnamed.LyricsSelectionContextualView
import unnamed.LyricsSelectionContextualViewInitializer
import unnamed.LyricsTextSizeChangerView
import unnamed.LyricsTextSizeChangerViewInitializer
import unnamed.OtherPlayerLyricsWarningView
import unnamed.OtherPlayerLyricsWarningViewInitializer
import unnamed.SaveLyricsViewInitializer
import unnamed.SimpleAnimationListener

class LyricsFloatingFooterView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * lazy runs the initializer only on the first read of saveLyricsView, so a panel that is never
     * shown is never created. The same holds for the other three panels.
     */
    private val saveLyricsViewLazy: Lazy<MultipleButtonsView> = lazy(SaveLyricsViewInitializer(this))
    private val saveLyricsView: MultipleButtonsView
        get() = saveLyricsViewLazy.value

    var saveLyricsViewListener: MultipleButtonsView.ButtonsClickListener? = null

    private val lyricsTextSizeChangerViewLazy: Lazy<LyricsTextSizeChangerView> = lazy(LyricsTextSizeChangerViewInitializer(this))
    private val lyricsTextSizeChangerView: LyricsTextSizeChangerView
        get() = lyricsTextSizeChangerViewLazy.value

    fun setLyricsTextSizeChangerViewTextSizeValue(textSize: Int) {
        lyricsTextSizeChangerView.lyricsTextSizeValue = textSize
    }

    var lyricsTextSizeChangerViewListener: LyricsTextSizeChangerView.Listener? = null

    private val otherPlayerLyricsWarningViewLazy: Lazy<OtherPlayerLyricsWarningView> = lazy(OtherPlayerLyricsWarningViewInitializer(this))
    private val otherPlayerLyricsWarningView: OtherPlayerLyricsWarningView
        get() = otherPlayerLyricsWarningViewLazy.value

    var otherPlayerLyricsWarningViewListener: View.OnClickListener? = null

    private val lyricsSelectionContextualViewLazy: Lazy<LyricsSelectionContextualView> = lazy(LyricsSelectionContextualViewInitializer(this))
    private val lyricsSelectionContextualView: LyricsSelectionContextualView
        get() = lyricsSelectionContextualViewLazy.value

    var lyricsSelectionContextualViewListener: LyricsSelectionContextualView.Listener? = null

    /**
     * Index 0 is the visible panel and the rest wait beneath it. Every access holds this list's
     * monitor, and promotion removes before inserting, so each FooterView appears at most once.
     */
    private val viewsQueue = ArrayList<FooterView>(FooterView.values().size)
    var listener: FooterListener? = null

    init {
        initView(context)
    }

    /**
     * A non-stackable view is dropped from the queue when another view is promoted over it,
     * instead of waiting beneath. Only LYRICS_SELECTION_CONTEXTUAL is non-stackable.
     */
    enum class FooterView(internal val isStackable: Boolean) {
        SAVE_LYRICS(true),
        LYRICS_TEXT_SIZE_CHANGER(true),
        OTHER_PLAYER_LYRICS_WARNING(true),
        LYRICS_SELECTION_CONTEXTUAL(false)
    }

    interface AnimationEndCallback {
        fun onFinished()
    }

    /**
     * The slide-out animation runs on the whole footer (startAnimation on this) for 150 ms. The
     * chosen child is hidden only when the animation ends. When not animated, the child is hidden,
     * the callback runs and the listener is told, all at once and in that order.
     */
    private fun animateOutFooterView(footerView: FooterView, animated: Boolean, callback: AnimationEndCallback?) {
        val animatedView: ConstraintLayout = when (footerView) {
            LyricsFloatingFooterView.FooterView.SAVE_LYRICS -> saveLyricsView
            LyricsFloatingFooterView.FooterView.LYRICS_TEXT_SIZE_CHANGER -> lyricsTextSizeChangerView
            LyricsFloatingFooterView.FooterView.OTHER_PLAYER_LYRICS_WARNING -> otherPlayerLyricsWarningView
            LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL -> lyricsSelectionContextualView
        }

        if (animated) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
            animation.duration = 150
            animation.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animator: Animation) {
                    if (context == null) {
                        return
                    }
                    animatedView.visibility = View.GONE

                    callback?.onFinished()

                    listener?.onFooterViewHidden(footerView)
                }
            })
            startAnimation(animation)
        } else {
            animatedView.visibility = View.GONE

            callback?.onFinished()

            listener?.onFooterViewHidden(footerView)
        }
    }

    fun initView(context: Context) {
        // isInEditMode is true only in the layout preview, where the text-size changer is made
        // visible so the preview shows content.
        if (isInEditMode) {
            lyricsTextSizeChangerView.visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses the first item in the queue if it is
     * a transient view.
     *
     * @return True if there was a transient view.
     * False otherwise.
     */
    fun dismissTransientView(): Boolean {
        synchronized(viewsQueue) {
            // Only the head counts as transient. For a queue [SAVE_LYRICS,
            // LYRICS_TEXT_SIZE_CHANGER], this returns false and dismisses nothing.
            if (viewsQueue.isNotEmpty() && (viewsQueue[0] === FooterView.LYRICS_TEXT_SIZE_CHANGER
                            || viewsQueue[0] === FooterView.LYRICS_SELECTION_CONTEXTUAL)) {
                val footerView = viewsQueue[0]
                dismissFooterView(footerView)
                return true
            }
        }
        return false
    }

    fun dismissFooterView(footerView: FooterView) {
        synchronized(viewsQueue) {
            val wasAtTopOfTheQueue = !viewsQueue.isEmpty() && viewsQueue[0] == footerView
            // A view that is not in the queue is ignored, so dismissing twice is harmless.
            if (!wasAtTopOfTheQueue && !viewsQueue.contains(footerView)) {
                return
            }

            viewsQueue.remove(footerView)

            // Only the head animates out; a view removed from deeper in the queue is hidden at
            // once and leaves the head as it is. After the head, the callback shows the new head,
            // or hides the whole footer when the queue is empty.
            animateOutFooterView(footerView, wasAtTopOfTheQueue, object : AnimationEndCallback {
                // In the non-animated path this callback runs synchronously while the lock is
                // still held. Java monitors are reentrant, so taking the lock again does not
                // deadlock.
                override fun onFinished() = synchronized(viewsQueue) {
                    if (!wasAtTopOfTheQueue) return@synchronized
                    if (viewsQueue.size > 0) {
                        displayFooterView(viewsQueue[0], true)
                    } else {
                        visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Example: with queue [SAVE_LYRICS], promoting LYRICS_SELECTION_CONTEXTUAL slides SAVE_LYRICS
     * out and leaves it queued. The queue becomes [LYRICS_SELECTION_CONTEXTUAL, SAVE_LYRICS].
     * Promoting LYRICS_TEXT_SIZE_CHANGER next drops the non-stackable head and gives
     * [LYRICS_TEXT_SIZE_CHANGER, SAVE_LYRICS].
     */
    fun promoteFooterView(footerView: FooterView) {
        synchronized(viewsQueue) {
            // Ignore if already on queue and at head position
            if (viewsQueue.isNotEmpty() && viewsQueue[0] == footerView) {
                return
            }

            // The view is not the one on top: animate the head out,
            // then insert the view at the head.
            if (viewsQueue.isNotEmpty() && viewsQueue[0] != footerView) {
                val viewToAnimateOut = viewsQueue[0]
                // Remove the non-stackable view if at the top
                if (!viewToAnimateOut.isStackable) {
                    // The non-stackable head is removed right away, so during the 150 ms
                    // slide-out, currentDisplayingView already reports the next entry.
                    viewsQueue.remove(viewToAnimateOut)
                }
                animateOutFooterView(viewToAnimateOut, true, object : AnimationEndCallback {
                    override fun onFinished() = synchronized(viewsQueue) {
                        // Remove and add to top of the queue
                        viewsQueue.remove(footerView)
                        viewsQueue.add(0, footerView)
                        displayFooterView(footerView, true)
                    }
                })
            } else {
                // Reached only when the queue is empty, because an equal head already returned.
                // The view is shown with no slide-out first.
                synchronized(viewsQueue) {
                    // Remove and add to top of the queue
                    viewsQueue.remove(footerView)
                    viewsQueue.add(0, footerView)
                    displayFooterView(footerView, true)
                }
            }
        }
    }

    val currentDisplayingView: FooterView?
        get() = synchronized(viewsQueue) {
            if (viewsQueue.isEmpty()) null else viewsQueue[0]
        }

    /**
     * Only the SAVE_LYRICS and LYRICS_TEXT_SIZE_CHANGER branches set translationY; the other two
     * keep whatever offset was set last. This method does not touch the queue or hide other
     * children, so callers keep the queue and visibility consistent. The 250 ms slide-in also runs
     * on the whole footer.
     */
    fun displayFooterView(footerView: FooterView, animated: Boolean) {
        val animatedView: ConstraintLayout = when (footerView) {
            LyricsFloatingFooterView.FooterView.SAVE_LYRICS -> {
                translationY = resources.getDimensionPixelSize(R.dimen.lyrics_floating_footer_y_translation).toFloat()
                saveLyricsView
            }
            LyricsFloatingFooterView.FooterView.LYRICS_TEXT_SIZE_CHANGER -> {
                translationY = resources.getDimensionPixelSize(R.dimen.lyrics_floating_footer_y_translation).toFloat()
                lyricsTextSizeChangerView
            }
            LyricsFloatingFooterView.FooterView.OTHER_PLAYER_LYRICS_WARNING -> otherPlayerLyricsWarningView
            LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL -> lyricsSelectionContextualView
        }

        visibility = View.VISIBLE
        animatedView.visibility = View.VISIBLE

        if (animated) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
            animation.duration = 250
            startAnimation(animation)
        }

        listener?.onFooterViewShown(footerView)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // When the parent returns null, no queue is saved and null is returned.
        val state = super.onSaveInstanceState() ?: return null

        val savedState = Save(state)

        // Ordinals are stored, so reordering or inserting FooterView constants changes what saved
        // states mean on restore.
        val queue = ArrayList<Int>()
        synchronized(viewsQueue) {
            for (view in viewsQueue) {
                queue.add(view.ordinal)
            }
        }

        savedState.viewsQueue = queue

        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is Save) {
            super.onRestoreInstanceState(state)
            return
        }

        synchronized(viewsQueue) {
            viewsQueue.clear()

            val queue = state.viewsQueue
            if (queue != null && queue.isNotEmpty()) {
                for (viewIdx in queue) {
                    // A stored ordinal outside FooterView.values() throws
                    // ArrayIndexOutOfBoundsException.
                    viewsQueue.add(FooterView.values()[viewIdx])
                }
                // The restored head appears without animation, and the listener still receives
                // onFooterViewShown.
                displayFooterView(viewsQueue[0], false)
            }
        }

        super.onRestoreInstanceState(state.superState)
    }

    /**
     * Wraps the parent view's state plus the queue. The Parcel constructor reads the parent state
     * first and then the list, the same order writeToParcel writes them.
     */
    internal class Save : BaseSavedState {
        var viewsQueue: ArrayList<Int>? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            this.viewsQueue = source.readSerializable() as ArrayList<Int>?
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeSerializable(this.viewsQueue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Save> = object : Parcelable.Creator<Save> {
                override fun createFromParcel(incoming: Parcel): Save {
                    return Save(incoming)
                }

                override fun newArray(size: Int): Array<Save?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * onFooterViewHidden also fires when a stackable head is covered by a promoted view, so a
     * hidden view may still be in the queue.
     */
    interface FooterListener {
        fun onFooterViewShown(footerView: FooterView)

        fun onFooterViewHidden(footerView: FooterView)
    }
}
