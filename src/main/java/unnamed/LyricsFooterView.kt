/*
 * A vertical LinearLayout that inflates a footer layout and fills its text rows with credits for
 * the lyrics. The constructor finds every child view and reads every format string once. Callers
 * then pass a LyricsMetadata to setComposerNames and setContributorsNames, which show or hide each
 * row depending on what the metadata holds. The visibility and click handling of the "not from
 * this song" and submit-review rows are set from outside. Hidden rows use GONE, so they take no
 * space.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsMetadata

class LyricsFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Post-processes the assembled credit text. If it is null, the contributors row stays hidden,
     * and the subtitle and revision rows show empty text.
     */
    var textFormatter: TextFormatter? = TextFormatter()

    /**
     * These fields are nullable because findViewById returns null for an id that is missing from
     * the inflated layout. Every use goes through a safe call, so a missing row is skipped.
     */
    private var composersNamesView: TextView? = null
    private var meaningOriginView: TextView? = null
    private var contributorsNamesView: TextView? = null
    private var lyricsNotFromThisSongView: TextView? = null
    private var subtitledByNamesView: TextView? = null
    private var reviewsByNamesView: TextView? = null
    private var submitReviewView: TextView? = null
    /**
     * Each format string is assigned in init before any setter can run, and each is used with
     * exactly one argument.
     */
    private var writtenByFormat: String
    private var sentByFormat: String
    private var translatedByFormat: String
    private var andTranslatedByFormat: String
    private var subtitledByFormat: String
    private var revisedByFormat: String

    init {
        // Inflating with this view as the root attaches the layout's children to it, so it must
        // come before the findViewById calls below.
        View.inflate(context, R.layout.lyrics_footer_view, this)
        orientation = LinearLayout.VERTICAL

        composersNamesView = findViewById(R.id.composers_names_view)
        meaningOriginView = findViewById(R.id.meaning_origin_view)
        contributorsNamesView = findViewById(R.id.contributors_names_view)
        lyricsNotFromThisSongView = findViewById(R.id.lyrics_not_from_this_song_view)
        subtitledByNamesView = findViewById(R.id.subtitled_by_names_view)
        reviewsByNamesView = findViewById(R.id.reviews_by_names_view)
        submitReviewView = findViewById(R.id.submit_review_view)

        writtenByFormat = context.getString(R.string.lyrics_footer_view_written_by)
        sentByFormat = context.getString(R.string.lyrics_footer_view_sent_by)
        translatedByFormat = context.getString(R.string.lyrics_footer_view_translated_by)
        andTranslatedByFormat = context.getString(R.string.lyrics_footer_view_and_translated_by)
        subtitledByFormat = context.getString(R.string.lyrics_footer_view_subtitled_by)
        revisedByFormat = context.getString(R.string.lyrics_footer_view_revised_by_format)
    }

    fun showMeaningDisclaimer() {
        meaningOriginView?.text = context.getString(R.string.lyrics_footer_view_meaning_disclaimer)
        meaningOriginView?.visibility = View.VISIBLE
    }

    /**
     * The composers row is shown only when the metadata reports composers, with their text filled
     * into writtenByFormat; otherwise the row is removed from the layout.
     */
    fun setComposerNames(displayData: LyricsMetadata) {
        if (displayData.hasComposers()) {
            composersNamesView?.text = String.format(writtenByFormat, displayData.getComposersText())
            composersNamesView?.visibility = View.VISIBLE
        } else {
            composersNamesView?.visibility = View.GONE
        }
    }

    /**
     * Builds the sender and translator sentence first, then updates the subtitle and revision rows
     * on their own. Example: with sender A and translator B, the parts are the sent-by text for A
     * and the and-translated-by text for B, joined by a space and ended with a period. With only
     * B, the plain translated-by format is used instead.
     */
    fun setContributorsNames(displayData: LyricsMetadata) {
        val textArray = ArrayList<String>()

        if (displayData.hasContributor()) {
            textArray.add(String.format(sentByFormat, displayData.getContributorName()))
        }

        if (displayData.hasTranslationContributor()) {
            val translatorName = displayData.getTranslationContributorName()
            // The "and" variant is chosen only when a sender part comes before it, so the joined
            // parts read as one sentence.
            if (displayData.hasContributor()) {
                textArray.add(String.format(andTranslatedByFormat, translatorName))
            } else {
                textArray.add(String.format(translatedByFormat, translatorName))
            }
        }

        // With neither contributor, the join gives an empty string. The row is hidden whenever the
        // formatted result is null or empty.
        val contributorsHistoryText = textFormatter?.format(TextUtils.join(" ", textArray))
        if (contributorsHistoryText.isNullOrEmpty()) {
            contributorsNamesView?.visibility = View.GONE
        } else {
            // The period is added after formatting, so the formatter never sees it.
            contributorsNamesView?.text = "$contributorsHistoryText."
            contributorsNamesView?.visibility = View.VISIBLE
        }

        // The subtitle and revision rows follow the same pattern. Each is shown when the metadata
        // has entries for it, and its footer text, which needs the Context, is placed in the
        // matching format string and then passed through the formatter.
        if (displayData.hasSubtitleContributors()) {
            val subtitleString = displayData.getSubtitleFooter(context)
            val formattedSubtitlersText = textFormatter?.format(String.format(subtitledByFormat, subtitleString))
            subtitledByNamesView?.text = formattedSubtitlersText
            subtitledByNamesView?.visibility = View.VISIBLE
        } else {
            subtitledByNamesView?.visibility = View.GONE
        }

        if (displayData.hasRevisions()) {
            val revisionString = displayData.getRevisionFooter(context)
            val revisionFooter = textFormatter?.format(String.format(revisedByFormat, revisionString))
            reviewsByNamesView?.text = revisionFooter
            reviewsByNamesView?.visibility = View.VISIBLE
        } else {
            reviewsByNamesView?.visibility = View.GONE
        }
    }

    /**
     * False maps to GONE rather than INVISIBLE, so the row collapses. The submit-review setter
     * below does the same.
     */
    fun setLyricsNotFromThisSongViewVisibility(isVisible: Boolean) {
        lyricsNotFromThisSongView?.visibility =
                if (isVisible) View.VISIBLE
                else View.GONE
    }

    /**
     * Passing null removes any earlier listener from the row.
     */
    fun setOnLyricsNotFromThisSongClickListener(listener: View.OnClickListener?) {
        lyricsNotFromThisSongView?.setOnClickListener(listener)
    }

    fun setSubmitReviewClickListener(listener: View.OnClickListener?) {
        submitReviewView?.setOnClickListener(listener)
    }

    fun setSubmitReviewVisibility(isVisible: Boolean) {
        submitReviewView?.visibility =
                if (isVisible) View.VISIBLE
                else View.GONE
    }
}
