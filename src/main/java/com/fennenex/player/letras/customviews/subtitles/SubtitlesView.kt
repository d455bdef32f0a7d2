/*
 * Shows one verse line at a time in a panel whose layout holds two text views, one for the
 * original lyric and one for the translation. Callers push text in through the two verse setters.
 * As a SubtitlesManager preferences listener, it reacts to visibility and version callbacks by
 * routing them into the same show and hide methods that callers can invoke directly. Each show
 * method first asks SubtitlesManager whether subtitles exist and, when they don't, only logs and
 * leaves the current visibility as it is. A tap anywhere on the panel is passed to the optional
 * listener.
 */
package com.fennenex.player.letras.customviews.subtitles

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fennenex.player.letras.R
import unnamed.ContextColors
import unnamed.SubtitlesManager

class SubtitlesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SubtitlesManager.SubtitlesPreferencesListener {

    companion object {
        /**
         * Public alias of View.GONE, used when hiding the panel or one of its two text views.
         */
        val VISIBILITY_GONE = View.GONE
        private val TAG = SubtitlesView::class.java.simpleName
    }

    /**
     * Both text views are assigned in init right after inflation, so they can't be read before the
     * layout exists.
     */
    private lateinit var originalTextView: TextView
    private lateinit var translatedTextView: TextView

    var listener: SubtitlesListener? = null

    init {
        View.inflate(context, R.layout.subtitles_view, this)
        val backgroundColor = ContextColors.getColor(context, R.color.subtitles_view_background)
        setBackgroundColor(backgroundColor)

        originalTextView = findViewById(R.id.lyrics_original)

        translatedTextView = findViewById(R.id.lyrics_translated)

        // The click listener sits on the whole frame, not on a text view, and does nothing while
        // listener is null.
        setOnClickListener { listener?.onClick() }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        setVisible(isVisible)
    }

    private fun setVisible(isVisible: Boolean) = when (isVisible) {
        true -> showSubtitles()
        else -> hideSubtitles()
    }

    override fun onActiveChanged(isActive: Boolean) {}

    /**
     * A null version keeps the current state, "translated" selects the translation, and any other
     * string, even an empty one, selects the original.
     */
    override fun onVersionChanged(newVersion: String?) {
        when (newVersion) {
            null -> {}
            "translated" -> showTranslatedSubtitles()
            else -> showOriginalSubtitles()
        }
    }

    fun setOriginalVerse(newVerse: String) {
        originalTextView.text = newVerse
    }

    fun setTranslatedVerse(newVerse: String) {
        translatedTextView.text = newVerse
    }

    /**
     * With no subtitles the method only logs, so a panel that was hidden stays hidden. Otherwise
     * it first makes the panel visible and then picks the text view from
     * SubtitlesManager.subtitlesVersion.
     */
    fun showSubtitles() {
        when {
            !SubtitlesManager.hasAnySubtitles() -> {
                Log.d(TAG, "There is no subtitles to this song")
            }
            else -> {
                visibility = View.VISIBLE
                when (SubtitlesManager.subtitlesVersion) {
                    "translated" -> showTranslatedSubtitles()
                    else -> showOriginalSubtitles()
                }
            }
        }
    }

    fun hideSubtitles() {
        visibility = VISIBILITY_GONE
    }

    /**
     * This guard asks hasApprovedSubtitles. If that check fails, the method returns and both text
     * views keep their visibility. If it passes, the original becomes visible and the translation
     * is hidden, so only one line shows.
     */
    fun showOriginalSubtitles() {
        Log.d(TAG, "showOriginalSubtitles()")
        if (!SubtitlesManager.hasApprovedSubtitles()) {
            Log.d(TAG, "There is no subtitles to this song")
            return
        }
        originalTextView.visibility = View.VISIBLE
        translatedTextView.visibility = VISIBILITY_GONE
    }

    /**
     * This guard asks hasSubtitlesForCurrentSong, not the approval check used for the original. If
     * it passes, the translation becomes visible and the original is hidden.
     */
    fun showTranslatedSubtitles() {
        Log.d(TAG, "showTranslatedSubtitles()")
        if (!SubtitlesManager.hasSubtitlesForCurrentSong()) {
            Log.d(TAG, "There is no translated subtitles to this song")
            return
        }
        originalTextView.visibility = VISIBILITY_GONE
        translatedTextView.visibility = View.VISIBLE
    }

    interface SubtitlesListener {
        fun onClick()
    }

}
