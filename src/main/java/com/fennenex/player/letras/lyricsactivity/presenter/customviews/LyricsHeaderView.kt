/*
 * Header of the lyrics screen that shows the song title in original or translated form, the artist
 * name, a video thumbnail area, language buttons and an optional call-out card. The constructor
 * inflates lyrics_header_view once and keeps nullable references to its children, so most methods
 * quietly do nothing for a child the layout lacks. The select methods record languageMode, move
 * the button selection and swap the two title TextViews either at once or with slide animations,
 * and resetLanguageState later reapplies that mode without animation. showCall fills the call-out
 * card and loads its thumbnail asynchronously through a Coil ImageLoader.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeto.cosmosdesignsystem.customviews.RoundedCornersConstraintLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.RoundImageView
import unnamed.AnimationListenerAdapter
import unnamed.ScreenDimensions
import coil.ImageLoader as k84
import coil.request.ImageRequest
import coil.target.Target as o4a
import coil.transform.RoundedCornersTransformation as xk8

class LyricsHeaderView : ConstraintLayout {

    private var originalSongName: TextView? = null
    private var translatedSongName: TextView? = null
    private var artistName: TextView? = null
    private var videoThumbArea: View? = null
    private var languageButtonsView: LyricsLanguageButtonsView? = null
    private var placeholderGroup: View? = null
    /**
     * Null until a select method runs; resetLanguageState treats null like ORIGINAL.
     */
    private var languageMode: LanguageMode? = null
    private var callTitle: TextView? = null
    private var callSubtitle: TextView? = null
    private var callThumb: RoundImageView? = null
    private var callIcon: AppCompatImageView? = null
    private var callLayout: RoundedCornersConstraintLayout? = null
    /**
     * Read at click time by the artist-name listener, so a listener set after inflation still gets
     * clicks; null means clicks are ignored.
     */
    private var callClickListener: CallClickListener? = null

    /**
     * The view's only constructor is the XML-inflation one, and it inflates the layout before any
     * setter can run.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(context)
    }

    fun hideCall() {
        callLayout?.visibility = GONE
    }

    fun hideLanguageButtons() {
        languageButtonsView?.visibility = GONE
    }

    /**
     * Undoes hideAllTexts: hides the placeholder, shows the artist and shows the title of the
     * stored mode without animation.
     */
    fun resetLanguageState() {
        placeholderGroup?.visibility = GONE
        artistName?.visibility = VISIBLE
        // Passing false picks the instant swap. Each method returns at once if its title is
        // already VISIBLE, but after hideAllTexts both titles are INVISIBLE, so the swap happens.
        if (languageMode == LanguageMode.TRANSLATION) {
            setTranslationVisible(false)
        } else {
            setOriginalVisible(false)
        }
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.lyrics_header_view, this)
        // Lets children draw outside this layout's bounds.
        clipChildren = false

        originalSongName = findViewById(R.id.original_song_name)
        translatedSongName = findViewById(R.id.translated_song_name)
        artistName = findViewById(R.id.artist_name)
        videoThumbArea = findViewById(R.id.video_thumb_area)
        languageButtonsView = findViewById(R.id.lyrics_language_buttons_view)
        placeholderGroup = findViewById(R.id.placeholder_group)
        callTitle = findViewById(R.id.icm_title)
        callSubtitle = findViewById(R.id.icm_subtitle)
        callThumb = findViewById(R.id.icm_call_thumb)
        callIcon = findViewById(R.id.appCompatImageView)
        callLayout = findViewById(R.id.icm_call)

        // The layout editor preview gets fixed sample texts and visible language buttons; the
        // artist click is wired only in a running app.
        if (isInEditMode) {
            originalSongName?.text = "Lost For Words"
            artistName?.text = "Pink Floyd"
            languageButtonsView?.visibility = VISIBLE
        } else {
            artistName?.setOnClickListener { callClickListener?.onClick() }
        }
    }

    /**
     * Loads a rounded thumbnail sized from the icm_call_thumb dimensions into callThumb. The start
     * and error callbacks do nothing, so the image view keeps its previous drawable until a load
     * succeeds.
     */
    private fun loadThumb(url: String, imageLoader: k84) {
        val thumbWidth = resources.getDimensionPixelSize(R.dimen.icm_call_thumb_width)
        val thumbHeight = resources.getDimensionPixelSize(R.dimen.icm_call_thumb_height)
        val cornerRadius = resources.getDimension(R.dimen.icm_call_thumb_corner_radius)

        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .placeholder(R.drawable.lyrics_video_placeholder)
                .transformations(xk8(cornerRadius))
                .size(thumbWidth, thumbHeight)
                .target(object : o4a {

                    override fun onError(error: Drawable?) = Unit

                    override fun onSuccess(result: Drawable) {
                        callThumb?.setImageDrawable(result)
                    }

                    override fun onStart(placeholder: Drawable?) = Unit
                }).build()
        )
    }

    fun hideVideoThumbArea() {
        videoThumbArea?.visibility = GONE
    }

    fun showVideoThumbArea() {
        videoThumbArea?.visibility = VISIBLE
    }

    fun refreshLanguageButtons() {
        languageButtonsView?.selectMeaningButton()
    }

    fun setSongAndArtist(
        songName: String,
        translatedSongName: String,
        artistName: String
    ) {
        setSongNames(songName, translatedSongName)
        setArtistName(artistName)
    }

    /**
     * Either name may be null. The translated field falls back to the original when the
     * translation is null or empty, so ("Hello", "") shows "Hello" in both fields.
     */
    fun setSongNames(
        originalName: String?,
        translatedName: String?
    ) {
        originalSongName?.let {
            it.text = originalName
        }
        translatedSongName?.let {
            it.text =
                if (!TextUtils.isEmpty(translatedName)) translatedName else originalName
        }
    }

    /**
     * Fills and shows the call-out card. The default colors are two equal stops, which gives a
     * flat background. textColor tints the title, the subtitle and the icon alike. Each call
     * replaces the card's click listener and starts a new thumbnail load.
     */
    fun showCall(
        imageLoader: k84,
        thumbUrl: String,
        title: String?,
        subtitle: String?,
        bgColors: IntArray = intArrayOf(
            resources.getColor(R.color.cosmos_brandPrimary_100),
            resources.getColor(R.color.cosmos_brandPrimary_100)
        ),
        textColor: Int = resources.getColor(R.color.cosmos_brandPrimary_500_highlight),
        onClickAction: () -> Unit
    ) {
        callTitle?.let {
            it.text = title
        }
        callSubtitle?.let {
            it.text = subtitle
        }

        loadThumb(thumbUrl, imageLoader)
        callLayout?.let {
            it.visibility = VISIBLE
        }

        // Colors run from bottom-left to top-right, so with bgColors [A, B] the lower-left corner
        // is A and the upper-right corner is B.
        GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.BL_TR
            colors = bgColors
        }.also {
            callLayout?.background = it
        }

        callTitle?.let {
            it.setTextColor(textColor)
        }
        callSubtitle?.let {
            it.setTextColor(textColor)
        }
        callIcon?.let {
            it.imageTintList = ColorStateList.valueOf(textColor)
        }

        callLayout?.let {
            it.setOnClickListener {
                onClickAction()
            }
        }
    }

    fun showLanguageButtons() {
        languageButtonsView?.setVisibility(VISIBLE)
    }

    /**
     * Recomputed in pixels on every read, with fractions cut off by toInt: the rect hugs the right
     * edge inside padding_16 and starts below toolbar_height. With width 1080, thumb width 480 and
     * padding 48, startX = 1080 - 480 - 48 = 552 and the rect spans x 552 to 1032.
     */
    val videoThumbRect: Rect get() {
        val densityPadding = resources.getDimension(R.dimen.padding_16).toInt()
        val thumbWidth =
            resources.getDimension(R.dimen.lyrics_video_thumb_width).toInt()
        val thumbHeight =
            resources.getDimension(R.dimen.lyrics_video_thumb_height).toInt()
        val startX = ScreenDimensions(context).width - thumbWidth - densityPadding
        val startY = resources.getDimension(R.dimen.toolbar_height).toInt()
        return Rect(startX, startY, startX + thumbWidth, startY + thumbHeight)
    }

    @Synchronized
    fun setOriginalVisible(isVisible: Boolean) {
        // A switch to the translation that is still animating is settled first. Once the original
        // is visible this does nothing, so repeat calls don't restart the animation.
        originalSongName?.clearAnimation()
        translatedSongName?.clearAnimation()
        if (originalSongName?.visibility == VISIBLE) {
            return
        }

        if (!isVisible) {
            originalSongName?.visibility = VISIBLE
            translatedSongName?.visibility = INVISIBLE
        } else {
            // exit animation for the translation
            AnimationUtils.loadAnimation(context, R.anim.exit_to_right).apply {
                // The translation leaves in 150 ms. Its end listener hides it and lifts its line
                // limit.
                duration = 150
                setAnimationListener(object : AnimationListenerAdapter() {
                    override fun onAnimationEnd(animation: Animation) {
                        translatedSongName?.visibility = INVISIBLE
                        translatedSongName?.maxLines = Integer.MAX_VALUE
                    }
                })
            }.also {
                translatedSongName?.startAnimation(it)
            }

            // enter animation for the original
            AnimationUtils.loadAnimation(context, R.anim.enter_from_left).apply {
                duration = 200
                // Inside apply, duration is this animation's own 200 ms, so the original starts
                // entering 200 ms after the call, 50 ms after the exit has finished.
                startOffset = duration
                setAnimationListener(object : AnimationListenerAdapter() {
                    override fun onAnimationStart(animation: Animation?) {
                        originalSongName?.visibility = VISIBLE
                    }
                })
            }.also {
                originalSongName?.startAnimation(it)
            }
        }
    }

    fun setLyricsLanguageButtonsViewOnClickListener(buttonClickListener: LyricsLanguageButtonsView.ButtonClickListener?) {
        languageButtonsView?.onButtonClickListener = buttonClickListener
    }

    /**
     * INVISIBLE keeps each text's layout space while the placeholder group is shown.
     */
    fun hideAllTexts() {
        placeholderGroup?.visibility = VISIBLE
        originalSongName?.visibility = INVISIBLE
        translatedSongName?.visibility = INVISIBLE
        artistName?.visibility = INVISIBLE
    }

    /**
     * Mirror of setOriginalVisible: false swaps at once, while true slides the original out to the
     * left and the translation in from the right. Running animations are not cleared here first.
     */
    @Synchronized
    fun setTranslationVisible(isVisible: Boolean) {
        if (translatedSongName?.visibility == VISIBLE) {
            return
        }

        if (!isVisible) {
            originalSongName?.visibility = INVISIBLE
            translatedSongName?.visibility = VISIBLE
        } else {
            // exit animation for the original
            val exitAnimation = AnimationUtils.loadAnimation(context, R.anim.exit_to_left).apply {
                duration = 150
                setAnimationListener(object : AnimationListenerAdapter() {
                    override fun onAnimationEnd(animation: Animation) {
                        originalSongName?.visibility = INVISIBLE
                        originalSongName?.maxLines = Integer.MAX_VALUE
                    }
                })
            }.also {
                originalSongName?.startAnimation(it)
            }

            // enter animation for the translation
            AnimationUtils.loadAnimation(context, R.anim.enter_from_right).apply {
                duration = 200
                // The entry waits for the exit's 150 ms, so the translation starts sliding in as
                // the original finishes leaving.
                startOffset = exitAnimation.duration
                setAnimationListener(object : AnimationListenerAdapter() {
                    override fun onAnimationStart(animation: Animation?) {
                        translatedSongName!!.visibility = VISIBLE
                    }
                })
            }.also {
                translatedSongName?.startAnimation(it)
            }
        }
    }

    fun setMeaningButtonVisibility(visible: Boolean) {
        languageButtonsView?.setMeaningButtonVisible(visible)
    }

    fun setMergedOriginalAndTranslationButtons(mergedOriginalAndTranslation: Boolean) {
        if (mergedOriginalAndTranslation) {
            languageButtonsView?.showOriginalAndTranslationMode()
        } else {
            languageButtonsView?.restoreTranslationMode()
        }
    }

    fun setMultipleOriginalsEnabled(enabled: Boolean) {
        languageButtonsView?.multipleOriginalModesEnabled = enabled
    }

    fun setMultipleTranslationsEnabled(enabled: Boolean) {
        languageButtonsView?.multipleTranslationModesEnabled = enabled
    }

    /**
     * Stores the mode that resetLanguageState reapplies, moves the button selection, then swaps
     * the titles: true slides them, false switches at once.
     */
    fun setOriginalLyricsSelected(animation: Boolean) {
        languageMode = LanguageMode.ORIGINAL
        languageButtonsView?.selectOriginalButton()
        setOriginalVisible(animation)
    }

    fun setTranslatedLyricsSelected(animation: Boolean) {
        languageMode = LanguageMode.TRANSLATION
        languageButtonsView?.selectTranslationButton()
        setTranslationVisible(animation)
    }

    fun setViewsClickListener(listener: CallClickListener?) {
        callClickListener = listener
    }

    /**
     * Only the artist name gets this touch listener.
     */
    fun setViewsTouchListener(listener: OnTouchListener?) {
        artistName?.setOnTouchListener(listener)
    }

    private fun setArtistName(name: String) {
        artistName?.text = name
    }

    enum class LanguageMode {
        ORIGINAL, TRANSLATION
    }

    /**
     * Invoked when the artist name is tapped, through the listener set with setViewsClickListener.
     */
    interface CallClickListener {
        fun onClick()
    }

    companion object
}
