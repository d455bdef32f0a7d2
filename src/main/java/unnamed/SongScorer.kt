/*
 * Ranks albums, artists and songs against a search query by blending fuzzy text-match scores with
 * duration and release-recency terms into one weighted average. computeTextScore normalizes both
 * strings, runs FuzzyMatcher in both directions and keeps the better scoreMatch result. Each score
 * method multiplies its text, duration and recency scores by the constructor weights and divides
 * by the sum of those weights; album scores are then scaled by a fallback factor. The constructor
 * is private, so weights come only from Builder, which fills unset ones with defaults.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Every weight is relative: each score method divides by the sum of the weights it uses, so
 * results stay on the scale of the component scores (text 0–135, duration and recency 0–100).
 */
class SongScorer private constructor(
    val songByNamesScoreSongNameWeight: Int,
    val songByNamesScoreArtistNameWeight: Int,
    val songByNamesScoreAlbumNameWeight: Int,
    val mediaScoreNameWeight: Int,
    val mediaScoreLastAccessedWeight: Int,
    val songScoreHitsWeight: Int,
    val artistScoreHitsWeight: Int,
    val albumScoreHitsWeight: Int,
) {
    /**
     * One normalizer instance is shared by every computeTextScore call on this scorer.
     */
    val normalizer = TextNormalizer()

    /**
     * Only the hits and last-accessed weights have setters, so the name weights always take their
     * defaults; passing null to a setter restores the default at build time.
     */
    class Builder {
        private var songSongNameWeight: Int? = null
        private var songArtistNameWeight: Int? = null
        private var songAlbumNameWeight: Int? = null
        private var mediaNameWeight: Int? = null
        private var mediaLastAccessedWeight: Int? = null
        private var songHitsWeight: Int? = null
        private var artistHitsWeight: Int? = null
        private var albumHitsWeight: Int? = null

        fun setSongScoreHitsWeight(weight: Int?) = apply { this.songHitsWeight = weight }
        fun setArtistScoreHitsWeight(weight: Int?) =
            apply { this.artistHitsWeight = weight }

        fun setAlbumScoreHitsWeight(weight: Int?) =
            apply { this.albumHitsWeight = weight }

        fun setMediaScoreLastAccessedWeight(weight: Int?) =
            apply { this.mediaLastAccessedWeight = weight }

        // With defaults, the song weights sum to 14+6+1+4+2 = 27, and the album and artist weights
        // each sum to 20+2+2 or 20+3+2.
        fun build() = SongScorer(
            songSongNameWeight ?: 14,
            songArtistNameWeight ?: 6,
            songAlbumNameWeight ?: 1,
            mediaNameWeight ?: 20,
            mediaLastAccessedWeight ?: 2,
            songHitsWeight ?: 4,
            artistHitsWeight ?: 3,
            albumHitsWeight ?: 2
        )
    }

    /**
     * RECENCY_DECAY is in points per millisecond, so a release 5 days before initialSearchTime
     * loses 50 of its 100 recency points and reaches zero after 10 days.
     */
    companion object {
        /**
         * Each stop word keeps its trailing space, so its length covers the separator: in "the
         * wall", a match of "wall" at index 4 equals the length of "the ".
         */
        private val STOP_WORDS = listOf(
            "a ", "an ", "ate ", "da ", "de ", "desde ", "do ", "o ", "pra ", "sem ", "sob ", "sobre ", "the ", "um ", "uma ",
        )

        /**
         * Linearly decay 10 points per day
         */
        private val RECENCY_DECAY: Float = 10f / TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Null or empty text scores 0 without matching; the pattern is not checked. Matching both ways
     * lets either string be found inside the other, and the larger of the two scores (0–135) wins.
     */
    fun computeTextScore(
        text: String?,
        pattern: String,
    ): Float {
        if (text.isNullOrEmpty()) {
            return 0f
        }

        val normalizedText = normalizer.normalize(text, 1)
        val normalizedPattern = normalizer.normalize(pattern, 1)

        val exactMatch = FuzzyMatcher.match(normalizedText, normalizedPattern, 1)
        val reverseMatch = FuzzyMatcher.match(
            normalizedPattern,
            normalizedText,
            1
        )

        return maxOf(
            scoreMatch(exactMatch),
            scoreMatch(reverseMatch)
        )
    }

    /**
     * scoreAlbum only passes 0 or 1; any count above 2 throws.
     */
    fun getFallbackFactor(fallbackCount: Int) = if (fallbackCount == 0) 1f else when (fallbackCount) {
        1 -> 0.7f
        2 -> 0.6f
        else -> throw RuntimeException("fallbackCount not accepted: $fallbackCount")
    }

    /**
     * An error-free whole-word match after a stop word, such as "wall" at index 4 in "the wall",
     * scores 50+25+10+50 = 135; a match with errors scores only 50; a negative index scores 0.
     */
    fun scoreMatch(result: SearchMatchResult): Float {
        var score = 0f
        val matchIndex = result.matchIndex
        val errors = result.errors
        val text = result.text
        val pattern = result.pattern

        if (matchIndex >= 0) {
            score += 50f
            if (!errors) {
                score += 25f

                // hasStopWordBefore also returns true at index 0, so any error-free match at the
                // start of the text gets these 10 points.
                if (hasStopWordBefore(text, matchIndex))
                    score += 10f

                if (isWordMatch(text, pattern, matchIndex))
                    score += 50f
            }
        }
        return score
    }

    /**
     * Word boundaries are recognised only by spaces or the ends of the text.
     */
    fun isWordMatch(text: String, pattern: String, matchIndex: Int): Boolean {
        // Check if match starts at the beginning of a word
        val isStartOfWord = matchIndex == 0 || text[matchIndex - 1] == ' '
        // The length comparison keeps the character lookup inside the text when the match ends at
        // its last character.
        val isEndOfWord =
            matchIndex + pattern.length == text.length || (matchIndex + pattern.length < text.length && text[matchIndex + pattern.length] == ' ')
        return isStartOfWord && isEndOfWord
    }

    /**
     * Only a single stop word at the very start of the text, directly before the match, is
     * recognised.
     */
    fun hasStopWordBefore(text: String, matchIndex: Int): Boolean {
        if (matchIndex == 0) return true

        for (stopWord in STOP_WORDS) {
            if (matchIndex == stopWord.length) {
                if (text.startsWith(stopWord))
                    return true
            }
        }
        return false
    }

    /**
     * If the album name scores 0, the first artist's name is tried instead; with no artists, the
     * null name scores 0 as well.
     */
    fun scoreAlbum(album: Album2, query: String, initialSearchTime: Long): Float {
        var fallbackCount = 0

        // 1. If album name doesn't match, fallback to the first artist's name - with penalty. Or keep zero
        var albumName = computeTextScore(album.name, query)
        if (albumName == 0f) {
            fallbackCount++
            val artist = album.artists.firstOrNull()
            albumName = computeTextScore(artist?.name, query)
        }

        var durationScore = 0f
        var recencyScore = 0f

        // Duration is multiplied by 5 and capped at 100, so any duration of 20 or more saturates;
        // recency measures the gap between initialSearchTime and releaseDate in milliseconds.
        if (albumName > 0) {
            // 2. Media duration
            durationScore = min(album.duration * 5f, 100f)

            // 3. Recency score
            recencyScore = max(100f - (initialSearchTime - album.releaseDate) * RECENCY_DECAY, 0f)
        }

        // With defaults and full scores, (135×20 + 100×2 + 100×2) / 24 ≈ 129.2, and an artist
        // fallback scales this by 0.7 to about 90.4.
        val targetScore =
            albumName * mediaScoreNameWeight +
                    durationScore * albumScoreHitsWeight +
                    recencyScore * mediaScoreLastAccessedWeight

        val targetWeight =
            mediaScoreNameWeight +
                    albumScoreHitsWeight +
                    mediaScoreLastAccessedWeight

        // Guards only against dividing by a zero sum of weights.
        if (targetWeight == 0)
            return 0f

        return (targetScore / targetWeight) * this.getFallbackFactor(fallbackCount)
    }

    /**
     * Works like scoreAlbum but has no fallback name and uses artistScoreHitsWeight for the
     * duration term.
     */
    fun scoreArtist(artist: Artist2, query: String, initialSearchTime: Long): Float {
        // 1. If artist name is null, its score is zero
        val artistName = computeTextScore(artist.name, query)

        var durationScore = 0f
        var recencyScore = 0f

        if (artistName > 0) {
            // 2. Media, which is an artist, duration
            durationScore = min(artist.duration * 5f, 100f)

            // 3. Recency score
            recencyScore = max(100f - (initialSearchTime - artist.releaseDate) * RECENCY_DECAY, 0f)
        }

        val targetScore =
            artistName * mediaScoreNameWeight +
                    durationScore * artistScoreHitsWeight +
                    recencyScore * mediaScoreLastAccessedWeight

        val targetWeight =
            mediaScoreNameWeight +
                    artistScoreHitsWeight +
                    mediaScoreLastAccessedWeight

        if (targetWeight == 0)
            return 0f

        return targetScore / targetWeight
    }

    /**
     * The whole query is matched against the song name, the artist name and getTitle, and the
     * getTitle score is weighted by the album-name weight.
     */
    fun scoreSong(song: BaseSong, query: String, initialSearchTime: Long): Float {
        // 1. If song name is null, its score is zero
        val songName = computeTextScore(song.name, query)
        val artistName =
            if (song.artistName.isNullOrEmpty()) 0f else computeTextScore(song.artistName, query)
        val albumName =
            if (song.getTitle().isNullOrEmpty()) 0f else computeTextScore(song.getTitle(), query)

        var durationScore = 0f
        var recencyScore = 0f

        // Duration and recency count only when at least one of the three text scores is positive,
        // so a song with no text match scores 0.
        if ((songName + artistName + albumName) > 0) {
            // 2. Media duration
            durationScore = min(song.duration * 5f, 100f)

            // 3. Recency score
            recencyScore =
                max(100f - (initialSearchTime - song.releaseDate) * RECENCY_DECAY, 0f)
        }

        val targetScore =
            songName * songByNamesScoreSongNameWeight +
                    artistName * songByNamesScoreArtistNameWeight +
                    albumName * songByNamesScoreAlbumNameWeight +
                    durationScore * songScoreHitsWeight +
                    recencyScore * mediaScoreLastAccessedWeight

        // All three name weights stay in the divisor even when a field scored 0: a perfect
        // name-only match with defaults gives (135×14 + 400 + 200) / 27 ≈ 92.2.
        val targetWeight =
            songByNamesScoreSongNameWeight +
                    songByNamesScoreArtistNameWeight +
                    songByNamesScoreAlbumNameWeight +
                    songScoreHitsWeight +
                    mediaScoreLastAccessedWeight

        if (targetWeight == 0)
            return 0f

        return targetScore / targetWeight
    }

    /**
     * Unlike scoreSong, each field is matched against its own pattern; a null or empty artist or
     * album pattern makes that field score 0, but its weight still counts in the divisor.
     */
    fun scoreSongByNames(
        song: BaseSong,
        songName: String,
        artistName: String?,
        albumName: String?,
        initialSearchTime: Long
    ): Float {
        // 1. If song name is null, its score is zero
        val songNameScore = computeTextScore(song.name, songName)
        val artistNameScore =
            if (artistName.isNullOrEmpty()) 0f else computeTextScore(song.artistName, artistName)
        val albumNameScore =
            if (albumName.isNullOrEmpty()) 0f else computeTextScore(song.getTitle(), albumName)

        var durationScore = 0f
        var recencyScore = 0f

        // As in scoreSong, duration and recency are added only when some name score is positive.
        if ((songNameScore + artistNameScore + albumNameScore) > 0) {
            // 2. Media duration
            durationScore = min(song.duration * 5f, 100f)

            // 3. Recency score
            recencyScore = max(100f - (initialSearchTime - song.releaseDate) * RECENCY_DECAY, 0f)
        }

        val targetScore =
            songNameScore * songByNamesScoreSongNameWeight +
                    artistNameScore * songByNamesScoreArtistNameWeight +
                    albumNameScore * songByNamesScoreAlbumNameWeight +
                    durationScore * songScoreHitsWeight +
                    recencyScore * mediaScoreLastAccessedWeight

        val targetWeight =
            songByNamesScoreSongNameWeight +
                    songByNamesScoreArtistNameWeight +
                    songByNamesScoreAlbumNameWeight +
                    songScoreHitsWeight +
                    mediaScoreLastAccessedWeight

        if (targetWeight == 0)
            return 0f

        return targetScore / targetWeight
    }
}
