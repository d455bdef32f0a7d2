/*
 * Holds one song's lyrics, titles, languages and contributor lists, and turns the contributor data
 * into display strings for footers. Its has* checks treat null and empty lists alike, and both
 * footer builders return "" whenever the matching check fails, so callers can show them without a
 * guard. EMPTY passes null for every nullable field and false for wasTranslatedByGoogle, so each
 * has* check on it is false.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

import android.content.Context
import android.text.TextUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.objs.Composer
import unnamed.ListJoiner
import unnamed.SongContributor
import unnamed.MeaningsInfo
import java.util.Random

class LyricsMetadata(

        private val originalLanguage: String?,
        private val translationLanguage: String?,

        val originalLyrics: String?,
        val romanizedLyrics: String?,
        val translatedLyrics: String?,

        val originalTitle: String?,
        val translatedTitle: String?,

        private val meanings: MeaningsInfo?,

        private val composers: ArrayList<Composer>?,

        private val contributor: SongContributor?,
        private val translationContributor: SongContributor?,
        val wasTranslatedByGoogle: Boolean,
        private val subtitleContributors: ArrayList<SongContributor>?,
        private val revisionContributors: ArrayList<SongContributor>?) {

    private val listJoiner = ListJoiner()

    /**
     * TextUtils.join uses each Composer's toString, so two composers give "A / B"; a null list
     * gives "".
     */
    fun getComposersText(): String = composers?.let { TextUtils.join(" / ", it) } ?: ""

    fun getContributorName(): String? = contributor?.displayName

    fun getTranslationContributorName(): String {
        val name = translationContributor?.displayName
        // A null contributor and an empty display name both give "", matching
        // hasTranslationContributor.
        return if (name == null) "" else if (TextUtils.isEmpty(name)) "" else name
    }

    /**
     * One reviser gives "Name."; three give "3 ", the people string and a randomly picked suffix,
     * so the text may change between calls.
     */
    fun getRevisionFooter(context: Context): String = if (!hasRevisions()) {
        ""
    } else if (revisionContributors!!.size == 1) {
        String.format("%s.", revisionContributors.get(0).displayName)
    } else {
        val suffix = getRandomContributorsSuffix(context)
        String.format(
                "%d %s %s",
                revisionContributors.size,
                context.getString(R.string.lyrics_footer_view_people),
                suffix)
    }

    /**
     * Up to four names are all passed to the joiner. From five on, only the first three are kept
     * and the fourth entry is the "more" string formatted with the rest, e.g. seven contributors
     * give three names and 4.
     */
    fun getSubtitleFooter(context: Context): String = if (!hasSubtitleContributors()) {
        ""
    } else if (subtitleContributors!!.size < 5) {
        val contributorNames = ArrayList<String?>()
        subtitleContributors.forEach { contributorNames.add(it.displayName) }
        listJoiner.join(context, contributorNames)
    } else {
        val andMore = context.getString(R.string.lyrics_footer_view_more_people)
        val moreText = String.format(andMore, subtitleContributors.size - 3)
        val names = ArrayList<String?>(4)
        for (index: Int in 0..2) {
            names.add(subtitleContributors[index].displayName)
        }
        names.add(moreText)
        listJoiner.join(context, names)
    }

    fun getRandomContributorsSuffix(context: Context): String {
        val generator = Random()
        val suffixArray = context.resources
                .getStringArray(R.array.lyrics_footer_view_many_contributors_suffix)
        // Picks a uniform index into the resource array; the array must not be empty, as
        // nextInt(0) throws.
        return suffixArray[generator.nextInt(suffixArray.size)]
    }

    fun hasComposers(): Boolean = composers != null && composers.size > 0

    /**
     * Unlike hasTranslationContributor, this is true even when the display name is null or empty.
     */
    fun hasContributor(): Boolean = contributor != null

    fun hasTranslationContributor(): Boolean =
            translationContributor != null &&
                    !TextUtils.isEmpty(translationContributor.displayName)

    fun hasRevisions(): Boolean = revisionContributors != null && revisionContributors.size > 0

    fun hasRomanizedLyrics(): Boolean = romanizedLyrics != null && !romanizedLyrics.isEmpty()

    fun hasSubtitleContributors(): Boolean =
            subtitleContributors != null && subtitleContributors.size > 0

    companion object {
        val EMPTY = LyricsMetadata(null, null, null, null, null, null, null,
                null, null, null, null, false, null, null)
    }
}
