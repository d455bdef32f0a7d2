/*
 * Shows one footer panel at a time at the bottom of the lyrics screen, picked from a queue of
 * FooterView kinds whose head is the one on screen. enqueueFooterView brings a kind to the head
 * after sliding the current one out, and dismissFooterView removes a kind and then shows the next
 * head or hides the whole container. Panels are built lazily and added as children the first time
 * anything touches them. The queue survives configuration changes as a list of enum ordinals
 * inside QueueState. Clicks inside each panel are forwarded to the public listener fields, and
 * show and hide events go to listener.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.enums.AudioSource
import unnamed.AnimationEndListener
import unnamed.AutoLyricsScrollState
import unnamed.AutomaticLyricsScrollControllerView
import unnamed.ContextColors
import unnamed.OtherPlayerLyricsWarningView

/**
 * The slide animations run on this container, not on the panel, so the container moves while the
 * chosen child is made visible before the slide-in and set GONE after the slide-out.
 */
class LyricsFloatingFooterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Head (index 0) is the displayed footer and later entries wait below it. Capacity is the enum
     * size because enqueueFooterView removes an earlier entry of a kind before inserting it again,
     * so enqueuing never adds a kind twice. Every access is guarded by synchronized on this list.
     */
    private val footerQueue = ArrayList<FooterView>(FooterView.values().size)

    /**
     * First access builds the panel and adds it as a child, so children are added in the order
     * they are first needed and FrameLayout draws later ones above earlier ones. Any access
     * creates the panel, including the setter methods below.
     */
    private val saveLyricsView by lazy {
        return@lazy createSaveLyricsView().also {
            addView(it)
        }
    }

    private val automaticLyricsScrollControllerView by lazy {
        return@lazy createAutomaticLyricsScrollControllerView().also {
            addView(it)
        }
    }

    private val lyricsTextSizeChangerView by lazy {
        return@lazy createLyricsTextSizeChangerView().also {
            addView(it)
        }
    }

    private val otherPlayerLyricsWarningView by lazy {
        return@lazy createOtherPlayerLyricsWarningView().also {
            addView(it)
        }
    }

    private val lyricsSelectionContextualView by lazy {
        return@lazy createLyricsSelectionContextualView().also {
            addView(it)
        }
    }

    private val defaultAudioSourceConfirmView by lazy {
        return@lazy createDefaultAudioSourceConfirmView().also {
            addView(it)
        }
    }

    private val changeLanguageConfirmView by lazy {
        return@lazy createChangeLanguageConfirmView().also {
            addView(it)
        }
    }

    /**
     * Receives onFooterShown and onFooterHidden for every show and hide step; null drops those
     * events.
     */
    var listener: FooterViewListener? = null

    /**
     * The panels' own listeners read these fields at click time. They can therefore be set or
     * replaced before or after a panel exists, and a null field drops the click.
     */
    var saveLyricsViewListener: MultipleButtonsView.ButtonsClickListener? = null
    var lyricsTextSizeChangerViewListener: LyricsTextSizeChanger.OnButtonsClickListener? = null
    var otherPlayerLyricsWarningViewListener: View.OnClickListener? = null
    var lyricsSelectionContextualViewListener: LyricsSelectionContextualView.LyricsSelectionContextualViewListener? = null
    var defaultAudioSourceConfirmViewListener: DefaultAudioSourceConfirmView.DefaultAudioSourceConfirmViewListener? = null
    var automaticLyricsScrollViewListener: AutomaticLyricsScrollControllerView.Listener? = null
    var changeLanguageConfirmListener: ChangeLanguageConfirmView.ChangeLanguageConfirmListener? = null

    /**
     * isStackable decides what happens to the current head when another footer is enqueued. A
     * stackable head stays in the queue below the new one and comes back when that one is
     * dismissed. A non-stackable one, here only LYRICS_SELECTION_CONTEXTUAL, is removed.
     */
    enum class FooterView (internal val isStackable: Boolean) {
        SAVE_LYRICS(true),
        AUTOMATIC_SCROLL(true),
        LYRICS_TEXT_SIZE_CHANGER(true),
        OTHER_PLAYER_LYRICS_WARNING(true),
        CHANGE_DEFAULT_PLAYER_SOURCE(true),
        CHANGE_TRANSLATION_LANGUAGE(true),
        LYRICS_SELECTION_CONTEXTUAL(false)
    }

    /**
     * In the layout editor no queue drives the view, so the text size changer is created and made
     * visible there.
     */
    init {
        if (isInEditMode) {
            lyricsTextSizeChangerView.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the queue from a QueueState and shows its head without animation. Any other state
     * type goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is QueueState) {
            return super.onRestoreInstanceState(state)
        }

        synchronized(footerQueue) {
            footerQueue.clear()
            // A null or empty list leaves the queue empty and nothing shown. Ordinals index
            // FooterView.values(), so they map back correctly only while the enum keeps the
            // declaration order it had when saving. For example, [0, 4] restores [SAVE_LYRICS,
            // CHANGE_DEFAULT_PLAYER_SOURCE] and shows SAVE_LYRICS.
            state.viewsQueue?.let { idsQueue ->
                if (!idsQueue.isEmpty()) {
                    idsQueue.forEach { footerInt ->
                        footerQueue.add(FooterView.values()[footerInt])
                    }
                    val viewToShow = footerQueue[0]
                    showFooterView(viewToShow, false)
                }
            }
        }
        // The wrapped superState is handed on, not the QueueState, after the queue has been
        // applied.
        super.onRestoreInstanceState(state.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the superclass returns no state, null is returned and the queue is not saved.
        return super.onSaveInstanceState()?.let { superState ->
            val savedState = QueueState(superState)
            // The queue is saved as the ordinals of its footer views
            val viewsQueue = ArrayList<Int>()
            synchronized(footerQueue) {
                footerQueue.forEach { footerView ->
                    viewsQueue.add(footerView.ordinal)
                }
            }
            savedState.apply {
                this.viewsQueue = viewsQueue
            }
        }
    }

    /**
     * Reads the head under the lock; null means nothing is queued.
     */
    fun getCurrentDisplayingView(): FooterView? {
        var viewToReturn: FooterView? = null
        synchronized(footerQueue) {
            if (!footerQueue.isEmpty()) {
                viewToReturn = footerQueue[0]
            }
        }
        return viewToReturn
    }

    /**
     * Removes the given kind from the queue and hides its panel. A kind that is not queued is
     * ignored.
     */
    fun dismissFooterView(footerView: FooterView) {
        synchronized(footerQueue) {
            if (footerQueue.contains(footerView)) {

                // Only the head is on screen, so only it gets the slide-out. A waiting footer is
                // hidden at once without animation, and onFooterHidden still fires for it.
                // Example: with queue [A, B], dismissing A slides A out and then shows B, while
                // dismissing B hides B and A stays up.
                val animateOut = !footerQueue.isEmpty() && (footerQueue[0] == footerView)
                // Removal happens before the hide step, so the completion callback sees the next
                // footer as the head.
                footerQueue.remove(footerView)
                animateOut(footerView, animateOut, object : Callback {
                    override fun onComplete() {

                        // Once the hide step completes, the new head is shown, or the whole
                        // container goes GONE when nothing is left queued. A footer that was not
                        // on screen leaves the head as it is.
                        synchronized(footerQueue) {
                            if (!animateOut) {
                                return
                            }
                            if (footerQueue.size > 0) {
                                val viewToShow = footerQueue[0]
                                showFooterView(viewToShow, true)
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Touching the lazy panel creates and adds it if needed, even when that footer is not queued.
     */
    fun setAutomaticScrollControllerViewState(autoScrollState: AutoLyricsScrollState) {
        automaticLyricsScrollControllerView.autoLyricsScrollState.value = autoScrollState
    }

    /**
     * Like the other setters, this builds the panel on first use.
     */
    fun setChangeLanguageConfirmText(language: String) {
        changeLanguageConfirmView.setText(language)
    }

    fun setDefaultAudioSourceViewAudioSource(audioSource: AudioSource) {
        defaultAudioSourceConfirmView.setAudioSource(audioSource)
    }

    fun setLyricsTextSizeChangerViewTextSizeValue(size: Int) {
        lyricsTextSizeChangerView.setLyricsTextSizeValue(size)
    }

    /**
     * Resolves the lazy panel, offsets and reveals the container, reveals the panel, optionally
     * slides the container in, then notifies listener. It does not hide other children and relies
     * on animateOut having set the previous panel GONE.
     */
    private fun showFooterView(view: FooterView, animate: Boolean) {

        val viewToShow: View = when(view) {
            FooterView.SAVE_LYRICS -> saveLyricsView
            FooterView.AUTOMATIC_SCROLL -> automaticLyricsScrollControllerView
            FooterView.LYRICS_TEXT_SIZE_CHANGER -> lyricsTextSizeChangerView
            FooterView.CHANGE_DEFAULT_PLAYER_SOURCE -> defaultAudioSourceConfirmView
            FooterView.OTHER_PLAYER_LYRICS_WARNING -> otherPlayerLyricsWarningView
            FooterView.LYRICS_SELECTION_CONTEXTUAL -> lyricsSelectionContextualView
            FooterView.CHANGE_TRANSLATION_LANGUAGE -> changeLanguageConfirmView
        }

        // The offset is reapplied on every show, before the slide-in starts.
        translationY = resources.getDimensionPixelSize(R.dimen.lyrics_floating_footer_y_translation).toFloat()
        visibility = View.VISIBLE
        viewToShow.visibility = View.VISIBLE
        if (animate) {
            val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom).apply {
                duration = 250L
            }

            // Started on the container, so the whole footer area slides, not just the panel.
            startAnimation(slideIn)
        }
        listener?.onFooterShown(view)
    }

    /**
     * Hides a panel, then runs the callback and notifies listener, always in that order. With
     * animation the container slides out for 150 ms and those three steps wait for the animation
     * end. Without it they run synchronously before this returns.
     */
    private fun animateOut(footer: FooterView, animate: Boolean, callback: Callback?) {

        val hiddenView: ViewGroup = when(footer) {
            FooterView.SAVE_LYRICS -> saveLyricsView
            FooterView.AUTOMATIC_SCROLL -> automaticLyricsScrollControllerView
            FooterView.LYRICS_TEXT_SIZE_CHANGER -> lyricsTextSizeChangerView
            FooterView.CHANGE_DEFAULT_PLAYER_SOURCE -> defaultAudioSourceConfirmView
            FooterView.OTHER_PLAYER_LYRICS_WARNING -> otherPlayerLyricsWarningView
            FooterView.LYRICS_SELECTION_CONTEXTUAL -> lyricsSelectionContextualView
            FooterView.CHANGE_TRANSLATION_LANGUAGE -> changeLanguageConfirmView
        }

        if (animate) {
            val slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
            slideOut.duration = 150L
            slideOut.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation) {
                    // With no context the end handler stops, skipping the hide, the callback and
                    // the listener.
                    if (context == null) {
                        return
                    }
                    hiddenView.visibility = View.GONE
                    callback?.onComplete()
                    listener?.onFooterHidden(footer)
                }
            })
            // A slide-out still running is ended first, so that its callback (the next footer's show) isn't lost.
            clearAnimation()
            startAnimation(slideOut)
        } else {
            hiddenView.visibility = View.GONE
            callback?.onComplete()
            listener?.onFooterHidden(footer)
        }
    }

    /**
     * Dismisses the head only when it is the text size changer or the selection bar. Returns true
     * when that dismissal was started. Returns false, changing nothing, for an empty queue or any
     * other head, e.g. SAVE_LYRICS.
     */
    fun dismissCurrentFooterViewIfDismissable(): Boolean {

        synchronized(footerQueue) {
            if (footerQueue.isEmpty()) {
                return false
            }

            val isTextSizeTop = (footerQueue[0] == FooterView.LYRICS_TEXT_SIZE_CHANGER)
            val isSelectionTop = (footerQueue[0] == FooterView.LYRICS_SELECTION_CONTEXTUAL)

            if (!isTextSizeTop && !isSelectionTop) {
                return false
            }
            val footerView = footerQueue[0]
            // dismissFooterView takes the same lock again, which is allowed because a thread may
            // re-enter a monitor it holds.
            dismissFooterView(footerView)
            return true
        }
    }

    /**
     * Makes the given kind the displayed footer. If it already is the head, nothing happens. With
     * an empty queue it is inserted and slides in at once. Otherwise the new kind only enters the
     * queue after the current head's 150 ms slide-out ends. Until then getCurrentDisplayingView
     * still reports a stackable old head, or reports the next entry if the old head was dropped.
     */
    fun enqueueFooterView(footerView: FooterView) {

        synchronized(footerQueue) {
            if (!footerQueue.isEmpty() && (footerQueue[0] == footerView)) {
                return
            }

            if (footerQueue.isEmpty() || (footerQueue[0] == footerView)) {
                synchronized(footerQueue) {
                    // Removing any earlier entry first moves a waiting footer to the front instead
                    // of duplicating it.
                    footerQueue.remove(footerView)
                    footerQueue.add(0, footerView)
                    showFooterView(footerView, true)
                }
            } else {
                // Example: with [SAVE_LYRICS], enqueuing AUTOMATIC_SCROLL gives [AUTOMATIC_SCROLL,
                // SAVE_LYRICS], and dismissing it later brings SAVE_LYRICS back. With head
                // LYRICS_SELECTION_CONTEXTUAL alone, the result is just [AUTOMATIC_SCROLL].
                val currentFooter = footerQueue[0]
                // A non-stackable footer is dropped from the queue instead of waiting below the new one
                if (!currentFooter.isStackable) {
                    footerQueue.remove(currentFooter)
                }
                animateOut(currentFooter, true, object : Callback {
                    override fun onComplete() {

                        synchronized(footerQueue) {
                            // The remove-then-insert step is repeated here because the queue may
                            // have changed during the slide-out.
                            footerQueue.remove(footerView)
                            footerQueue.add(0, footerView)
                            showFooterView(footerView, true)
                        }
                    }
                })
            }
        }
    }

    /**
     * Same height as the selection bar, with a bottom margin of one shadow thickness. Save and
     * cancel are forwarded to changeLanguageConfirmListener.
     */
    private fun createChangeLanguageConfirmView(): ChangeLanguageConfirmView {
        val res = context.resources
        return ChangeLanguageConfirmView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.lyrics_activity_selection_contextual_view_height)
            ).also {
                it.setMargins(0, 0, 0, res.getDimensionPixelSize(R.dimen.default_shadow_thickness))
            }

            onClickListener = (object : ChangeLanguageConfirmView.ChangeLanguageConfirmListener {
                override fun onSave() {
                    changeLanguageConfirmListener?.onSave()
                }

                override fun onCancel() {
                    changeLanguageConfirmListener?.onCancel()
                }

            })
        }
    }

    /**
     * Same size and margin as the language confirm panel. The chosen AudioSource, which may be
     * null, is passed unchanged to defaultAudioSourceConfirmViewListener.
     */
    private fun createDefaultAudioSourceConfirmView(): DefaultAudioSourceConfirmView {
        val res = context.resources
        return DefaultAudioSourceConfirmView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.lyrics_activity_selection_contextual_view_height)
            ).also {
                it.setMargins(0, 0, 0, res.getDimensionPixelSize(R.dimen.default_shadow_thickness))
            }

            onClickListener = (object : DefaultAudioSourceConfirmView.DefaultAudioSourceConfirmViewListener {
                override fun onSave(source: AudioSource?) {
                    defaultAudioSourceConfirmViewListener?.onSave(source)
                }

                override fun onCancel() {
                    defaultAudioSourceConfirmViewListener?.onCancel()
                }
            })
        }
    }

    /**
     * Starts GONE, so it appears only through showFooterView. Each of its four actions is
     * forwarded one-to-one.
     */
    private fun createLyricsSelectionContextualView(): LyricsSelectionContextualView {
        val res = context.resources
        return LyricsSelectionContextualView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.lyrics_activity_selection_contextual_view_height)
            ).also {
                it.setMargins(0, 0, 0, res.getDimensionPixelSize(R.dimen.default_shadow_thickness))
            }

            visibility = View.GONE
            listener = (object : LyricsSelectionContextualView.LyricsSelectionContextualViewListener {
                override fun onCopyAll() {
                    lyricsSelectionContextualViewListener?.onCopyAll()
                }

                override fun onShare() {
                    lyricsSelectionContextualViewListener?.onShare()
                }

                override fun onCopySnippet() {
                    lyricsSelectionContextualViewListener?.onCopySnippet()
                }

                override fun onClose() {
                    lyricsSelectionContextualViewListener?.onClose()
                }

            })
        }
    }

    /**
     * The shadow margin is on top here, not at the bottom. The allowed size range comes from the
     * integer resources for the smallest and biggest lyrics text size.
     */
    private fun createLyricsTextSizeChangerView(): LyricsTextSizeChanger {
        val res = context.resources
        return LyricsTextSizeChanger(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.lyrics_activity_text_size_change_view_height)
            ).also {
                it.setMargins(0, res.getDimensionPixelSize(R.dimen.default_shadow_thickness), 0, 0)
            }

            visibility = View.GONE
            setTextSizeRange(
                    res.getInteger(R.integer.lyrics_text_smallest_size),
                    res.getInteger(R.integer.lyrics_text_biggest_size)
            )
            onButtonsClickListener = (object : LyricsTextSizeChanger.OnButtonsClickListener {
                override fun onOkClicked(size: Int) {
                    lyricsTextSizeChangerViewListener?.onOkClicked(size)
                }

                override fun onTextSizeChanged(size: Int) {

                    lyricsTextSizeChangerViewListener?.onTextSizeChanged(size)
                }

                override fun onCancelClicked() {
                    lyricsTextSizeChangerViewListener?.onCancelClicked()
                }

            })
        }
    }

    /**
     * Height wraps its content. The close button's click is forwarded with the clicked view as its
     * argument.
     */
    private fun createOtherPlayerLyricsWarningView(): OtherPlayerLyricsWarningView {
        val res = context.resources
        return OtherPlayerLyricsWarningView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(0, 0, 0, res.getDimensionPixelSize(R.dimen.default_shadow_thickness))
            }

            visibility = View.GONE

            setOnCloseButtonClickListener {
                otherPlayerLyricsWarningViewListener?.onClick(it)
            }
        }
    }

    /**
     * One-shot hook that animateOut runs after the panel is GONE, either from the animation end or
     * synchronously.
     */
    private interface Callback {
        fun onComplete()
    }

    /**
     * No layout params are set here. The three scroll events are forwarded to
     * automaticLyricsScrollViewListener.
     */
    private fun createAutomaticLyricsScrollControllerView(): AutomaticLyricsScrollControllerView {
        return AutomaticLyricsScrollControllerView(context).apply {
            visibility = View.GONE
            setListener(object : AutomaticLyricsScrollControllerView.Listener {
                override fun onAutoScrollStarted() {
                    automaticLyricsScrollViewListener?.onAutoScrollStarted()
                }

                override fun onAutoScrollSpeedChanged(scrollSpeed: Float) {
                    automaticLyricsScrollViewListener?.onAutoScrollSpeedChanged(scrollSpeed)
                }

                override fun onAutoScrollStopped() {
                    automaticLyricsScrollViewListener?.onAutoScrollStopped()
                }
            })
        }
    }

    /**
     * Three buttons in one gray: cancel, search another lyrics and save lyrics, in first-to-third
     * order. The bottom spacing uses the same dimension that showFooterView applies as the
     * container's translationY. refresh is called after all text and color setters and before the
     * click listener is attached.
     */
    private fun createSaveLyricsView(): MultipleButtonsView {
        val res = context.resources
        return MultipleButtonsView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.lyrics_activity_overflow_buttons_height)
            ).also {
                it.setMargins(0, res.getDimensionPixelSize(R.dimen.default_shadow_thickness), 0, 0)
            }

            setBackgroundResource(R.drawable.lyrics_floating_footer_background)
            visibility = View.GONE
            setBottomSpacing(res.getDimensionPixelSize(R.dimen.lyrics_floating_footer_y_translation))
            setFirstButtonText(res.getString(R.string.cancel))
            setFirstButtonColor(ContextColors.getColor(context, R.color.letras_system_gray_9))
            setSecondButtonText(res.getString(R.string.lyrics_search_another_lyrics))
            setSecondButtonColor(ContextColors.getColor(context, R.color.letras_system_gray_9))
            setThirdButtonText(res.getString(R.string.lyrics_save_lyrics))
            setThirdButtonColor(ContextColors.getColor(context, R.color.letras_system_gray_9))
            useTopRoundedRipple = true
            refresh()

            buttonsClickListener = (object : MultipleButtonsView.ButtonsClickListener {
                override fun onFirstButtonClick() {
                    saveLyricsViewListener?.onFirstButtonClick()
                }

                override fun onSecondButtonClick() {
                    saveLyricsViewListener?.onSecondButtonClick()
                }

                override fun onThirdButtonClick() {
                    saveLyricsViewListener?.onThirdButtonClick()
                }
            })
        }
    }

    /**
     * onFooterShown comes after the panel is visible and any slide-in has started. onFooterHidden
     * comes after the panel is GONE and the Callback has run.
     */
    interface FooterViewListener {
        fun onFooterShown(footerView: FooterView)
        fun onFooterHidden(footerView: FooterView)
    }
}
