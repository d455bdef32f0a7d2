/*
 * Runs a front-of-queue display for the card at the bottom of the lyrics screen, with one child
 * view for each FooterView value and the head of viewsQueue as the one displayView makes visible.
 * enqueueFooterView moves a value to the head and slides the previous head out first, keeping it
 * queued only if it is stackable. hideFooterView removes a value; when that value was the head, it
 * shows the next one or sets the whole footer GONE. Every queue change happens under a lock on
 * viewsQueue, and hideView and displayView toggle child visibility, animate the footer itself and
 * report each change to FooterListener. The queue is kept across state saves as enum ordinals in
 * Save, and on restore the head is shown again without animation.
 */
package com.fennenex.player.letras.CustomViews.Lyrics

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.fennenex.player.letras.CustomViews.Lyrics.LyricsFloatingFooterView.FooterView.*
import com.fennenex.player.letras.R
import unnamed.AnimationEndAdapter
import unnamed.LyricsSelectionContextualView
import unnamed.LyricsTextSizeChangerView
import unnamed.OtherPlayerLyricsWarningView

/**
 * Manages the card at the bottom of the lyrics screen. Allows the insertion of views into its
 * queue so that multiple views can be displayed sequentially
 */
class LyricsFloatingFooterView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Index 0 is the view on screen and later entries wait their turn. A value appears at most
     * once, because enqueueFooterView removes a value before inserting it at the front, so the
     * capacity is the number of enum values.
     */
    private val viewsQueue = ArrayList<FooterView>(FooterView.values().size)
    private var listener: FooterListener? = null
    /**
     * These listener fields are copied into their child views only when the matching lazy view at
     * the bottom is first accessed, so a listener set after that point never reaches the view.
     */
    private var saveLyricsViewListener: MultipleButtonsView.ButtonsClickListener? = null
    private var lyricsTextSizeChangerViewListener: LyricsTextSizeChangerView.Listener? = null
    private var otherPlayerLyricsWarningViewListener: View.OnClickListener? = null
    private var lyricsSelectionContextualViewListener: LyricsSelectionContextualView.Listener? = null

    // queue methods ----------------------------------------------------------------------------------

    /**
     * Returns the current displaying view
     */
    fun getCurrentDisplayingView() : FooterView? {
        synchronized(viewsQueue) {
            return if (viewsQueue.isEmpty()) {
                null
            }
            else {
                viewsQueue[0]
            }
        }
    }

    /**
     * Enqueues a view to be displayed in the footer. If the view is already being displayed, does nothing
     */
    fun enqueueFooterView(newFooterView: FooterView) {

        synchronized(viewsQueue) {
            // do nothing if same view is already being displayed
            if (!viewsQueue.isEmpty() && viewsQueue[0] == newFooterView) {
                return
            }

            // hide current view if there is one and display the new view
            if (!viewsQueue.isEmpty() && viewsQueue[0] != newFooterView) {
                val viewToHide = viewsQueue[0]

                // unstackable views are dropped from the queue instead of being shown again later
                if (!viewToHide.isStackable) {
                    // Example: [LYRICS_SELECTION_CONTEXTUAL, SAVE_LYRICS] with
                    // LYRICS_TEXT_SIZE_CHANGER enqueued ends as [LYRICS_TEXT_SIZE_CHANGER,
                    // SAVE_LYRICS].
                    viewsQueue.remove(viewToHide)
                }

                // The swap waits for the 150 ms slide-out to finish. The callback takes the lock
                // again and moves newFooterView to the front from wherever it sat. Example:
                // [SAVE_LYRICS, LYRICS_TEXT_SIZE_CHANGER] plus LYRICS_SELECTION_CONTEXTUAL becomes
                // [LYRICS_SELECTION_CONTEXTUAL, SAVE_LYRICS, LYRICS_TEXT_SIZE_CHANGER].
                hideView(viewToHide, true, object : HideCallback {
                    override fun onHidden() {
                        synchronized(viewsQueue) {
                            viewsQueue.remove(newFooterView)
                            viewsQueue.add(0, newFooterView)
                            displayView(newFooterView, true)
                        }
                    }
                })
            }
            else {
                // This branch runs only on an empty queue, because an equal head has already
                // returned, so there is nothing to hide first. The nested synchronized re-enters
                // the lock this thread already holds.
                synchronized(viewsQueue) {
                    viewsQueue.remove(newFooterView)
                    viewsQueue.add(0, newFooterView)
                    displayView(newFooterView, true)
                }
            }
        }
    }

    /**
     * Stops displaying a view and removes it from the queue.
     * If it is the current displaying view, hides it and displays the next view in the queue.
     * If it is another view in the queue, removes it and hides it without animation.
     */
    fun hideFooterView(viewToRemove: FooterView) {
        synchronized(viewsQueue) {
            // Computed before the removal below, so the callback can still tell whether the front
            // changed and a successor has to be shown.
            val isCurrentDisplayingView = !viewsQueue.isEmpty() && viewsQueue[0] == viewToRemove
            val isQueued = viewsQueue.contains(viewToRemove)

            if (!isQueued) {
                return
            }

            viewsQueue.remove(viewToRemove)
            // A view that is not at the front is hidden without animation and the head stays as it
            // is. Otherwise the new head is displayed, or the whole footer goes GONE if the queue
            // is empty.
            hideView(viewToRemove, isCurrentDisplayingView, object : HideCallback {
                override fun onHidden() {
                    synchronized(viewsQueue) {
                        if (!isCurrentDisplayingView) {
                            return
                        }
                        if (viewsQueue.size > 0) {
                            displayView(viewsQueue[0], true)
                        }
                        else {
                            visibility = GONE
                        }
                    }
                }
            })
        }
    }

    /**
     * Hides a view and run a callback after it
     */
    private fun hideView(footerView: FooterView, animated: Boolean, callback: HideCallback?) {
        // The when is exhaustive over the enum, so a new FooterView value must be mapped here and
        // in displayView before this compiles.
        val view = when (footerView) {
            SAVE_LYRICS -> saveLyricsView
            LYRICS_TEXT_SIZE_CHANGER -> lyricsTextSizeChangerView
            OTHER_PLAYER_LYRICS_WARNING -> otherPlayerLyricsWarningView
            LYRICS_SELECTION_CONTEXTUAL -> lyricsSelectionContextualView
        }

        if (animated) {
            // The animation plays on the whole footer, not the child, and the child is set GONE
            // only when it ends. The 150 ms out plus the 250 ms in makes a swap in
            // enqueueFooterView take about 400 ms.
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
            animation.duration = 150
            animation.setAnimationListener(object : AnimationEndAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    if (context == null) {
                        return
                    }
                    view.visibility = GONE
                    callback?.onHidden()
                    listener?.onFooterHidden(footerView)
                }
            })
            startAnimation(animation)
        }
        else {
            // Here the callback runs synchronously, still inside the caller's lock. hideFooterView
            // uses this path for a value that is not the head, and its callback then returns
            // without touching the display.
            view.visibility = GONE
            callback?.onHidden()
            listener?.onFooterHidden(footerView)
        }
    }

    /**
     * Displays a view
     */
    private fun displayView(footerView: FooterView, animated: Boolean) {

        val view = when (footerView) {
            SAVE_LYRICS -> {
                // Only this value and LYRICS_TEXT_SIZE_CHANGER assign translationY; no branch sets
                // it back.
                translationY = resources.getDimensionPixelSize(R.dimen.lyrics_floating_footer_y_translation).toFloat()
                saveLyricsView
            }
            LYRICS_TEXT_SIZE_CHANGER -> {
                translationY = resources.getDimensionPixelSize(R.dimen.lyrics_floating_footer_y_translation).toFloat()
                lyricsTextSizeChangerView
            }
            OTHER_PLAYER_LYRICS_WARNING -> {
                otherPlayerLyricsWarningView
            }
            LYRICS_SELECTION_CONTEXTUAL -> {
                lyricsSelectionContextualView
            }
        }

        // The footer itself must be made visible again, because hideFooterView sets it GONE when
        // the queue empties and the child was left GONE by hideView.
        visibility = VISIBLE
        view.visibility = VISIBLE

        if (animated) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
            animation.duration = 250
            startAnimation(animation)
        }

        // This fires for restores too, where animated is false. In a swap the new view's
        // onFooterShown arrives before the old view's onFooterHidden, because hideView calls the
        // callback before notifying the listener.
        listener?.onFooterShown(footerView)
    }

    /**
     * Dismisses the current displaying transient footer view.
     * @return whether the current displaying view was transient
     */
    fun dismissTransientView(): Boolean {
        synchronized(viewsQueue) {
            // Only LYRICS_TEXT_SIZE_CHANGER and LYRICS_SELECTION_CONTEXTUAL count as transient.
            // Any other head, or an empty queue, is left as it is.
            if (viewsQueue.isEmpty() || (viewsQueue[0] != LYRICS_TEXT_SIZE_CHANGER && viewsQueue[0] != LYRICS_SELECTION_CONTEXTUAL)) {
                return false
            }

            // hideFooterView re-enters the lock and starts the slide-out, so true is returned
            // before the next view appears.
            hideFooterView(viewsQueue[0])
        }

        return true
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is Save) {
            super.onRestoreInstanceState(state)
            return
        }

        // Saved entries are enum ordinals, so reordering or removing FooterView values changes
        // what an existing saved queue restores to.
        synchronized(viewsQueue) {
            viewsQueue.clear()
            val savedQueue = state.viewsQueue
            // A missing or empty saved queue leaves the queue cleared and displays nothing.
            // Otherwise only the head is shown, without animation, and the rest stay queued.
            if (savedQueue != null && !savedQueue.isEmpty()) {
                for (viewNumber in savedQueue) {
                    viewsQueue.add(FooterView.values()[viewNumber])
                }

                displayView(viewsQueue[0], false)
            }
        }

        super.onRestoreInstanceState(state.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // When the base class has nothing to save, the queue is not saved either.
        val parcelable = super.onSaveInstanceState() ?: return null

        val save = Save(parcelable)
        val parcelableQueue = ArrayList<Int>()
        synchronized(viewsQueue) {
            for (footerView in viewsQueue) {
                // Ordinals keep the parcel small, and onRestoreInstanceState maps them back
                // through FooterView.values().
                parcelableQueue.add(footerView.ordinal)
            }
        }
        save.viewsQueue = parcelableQueue

        return save
    }

    /**
     * Initializes edit mode preview.
     * @param context Context to initialize on
     */
    private fun initEditModePreview(context: Context) {
        // Inside the layout editor preview, this makes the text size changer visible so the footer
        // shows some content.
        if (isInEditMode) {
            lyricsTextSizeChangerView.visibility = VISIBLE
        }
    }

    // -------------------------------------------------------------------------------------------- getters and setters

    fun getListener(): FooterListener? {
        return listener
    }
    fun setListener(listener: FooterListener?) {
        this.listener = listener
    }
    fun getSaveLyricsViewListener(): MultipleButtonsView.ButtonsClickListener? {
        return saveLyricsViewListener
    }
    fun setSaveLyricsViewListener(listener: MultipleButtonsView.ButtonsClickListener?) {
        saveLyricsViewListener = listener
    }
    /**
     * This forces the lazy lookup of lyricsTextSizeChangerView, which copies
     * lyricsTextSizeChangerViewListener into the view at that moment.
     */
    fun setLyricsTextSizeChangerViewTextSizeValue(newValue: Int) {
        lyricsTextSizeChangerView.setLyricsTextSizeValue(newValue)
    }
    fun getLyricsTextSizeChangerViewListener(): LyricsTextSizeChangerView.Listener? {
        return lyricsTextSizeChangerViewListener
    }
    fun setLyricsTextSizeChangerViewListener(listener: LyricsTextSizeChangerView.Listener?) {
        lyricsTextSizeChangerViewListener = listener
    }
    fun getOtherPlayerLyricsWarningViewListener(): View.OnClickListener? {
        return otherPlayerLyricsWarningViewListener
    }
    fun setOtherPlayerLyricsWarningViewListener(listener: View.OnClickListener?) {
        otherPlayerLyricsWarningViewListener = listener
    }
    fun getLyricsSelectionContextualViewListener(): LyricsSelectionContextualView.Listener? {
        return lyricsSelectionContextualViewListener
    }
    fun setLyricsSelectionContextualViewListener(listener: LyricsSelectionContextualView.Listener?) {
        lyricsSelectionContextualViewListener = listener
    }

    // -------------------------------------------------------------------------------------------- inner classes

    enum class FooterView(internal val isStackable: Boolean) {
        SAVE_LYRICS(true),
        LYRICS_TEXT_SIZE_CHANGER(true),
        OTHER_PLAYER_LYRICS_WARNING(true),
        LYRICS_SELECTION_CONTEXTUAL(false)
    }

    /**
     * onHidden runs after the child is set GONE and before FooterListener.onFooterHidden.
     */
    internal interface HideCallback {
        fun onHidden()
    }

    interface FooterListener {
        fun onFooterShown(footerView: FooterView)
        fun onFooterHidden(footerView: FooterView)
    }

    /**
     * Save carries the queue as a serialized ArrayList of ordinals after the base state. The
     * CREATOR field rebuilds it from a Parcel.
     */
    class Save : BaseSavedState {
        var viewsQueue: ArrayList<Int>? = null

        internal constructor(superState: Parcelable) : super(superState)

        @Suppress("UNCHECKED_CAST")
        constructor(source: Parcel) : super(source) {
            // The read order must mirror writeToParcel: base state first, then the serialized
            // list.
            viewsQueue = source.readSerializable() as ArrayList<Int>?
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(viewsQueue)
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

    // -------------------------------------------------------------------------------------------- initializers

    private val saveLyricsView: MultipleButtonsView by lazy {
        val view = findViewById<MultipleButtonsView>(R.id.lyrics_floating_footer_multibuttons)
        view.listener = saveLyricsViewListener
        view
    }

    private val lyricsTextSizeChangerView: LyricsTextSizeChangerView by lazy {
        val view = findViewById<LyricsTextSizeChangerView>(R.id.lyrics_text_size_changer_view)
        view.listener = lyricsTextSizeChangerViewListener
        view
    }

    private val otherPlayerLyricsWarningView: OtherPlayerLyricsWarningView by lazy {
        val view = findViewById<OtherPlayerLyricsWarningView>(R.id.other_player_lyrics_warning_view)
        view.setOnClickListener(otherPlayerLyricsWarningViewListener)
        view
    }

    private val lyricsSelectionContextualView: LyricsSelectionContextualView by lazy {
        val view = findViewById<LyricsSelectionContextualView>(R.id.lyrics_selection_contextual_view)
        view.listener = lyricsSelectionContextualViewListener
        view
    }

    /**
     * Initializers run in declaration order, so this block has to come after the lazy delegates
     * that initEditModePreview reads.
     */
    init {
        initEditModePreview(context)
    }
}
