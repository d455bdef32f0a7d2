/*
 * Models one subtitle track for a song's video in a given language, with its lines plus database
 * and server ids, author, status and submission time. Two secondary constructors build instances
 * with a null dbId, from ready lines or by splitting plain lyrics into lines. Equality and hashing
 * are written by hand over all nine constructor properties, with lines compared element by
 * element. durationMs is a body property, so equals, hashCode and copy all ignore it.
 */
package unnamed

import com.fennenex.player.letras.enums.SubtitleStatus

class Subtitle2(
    var dbId: Long?,
    var subtitleId: Int?,
    val videoId: String,
    val songId: Int,
    val lang: String,
    val lines: ArrayList<VideoSubtitleLine>,
    var userId: Int?,
    var status: SubtitleStatus?,
    var submissionTime: Long?
) {
    /** The length of the video that the lines were timed against. */
    var durationMs: Long? = null

    /**
     * Builds a subtitle from ready lines with no database id; userId, status and submissionTime
     * default to null.
     */
    constructor(
        subtitleId: Int?,
        videoId: String,
        songId: Int,
        lang: String,
        lines: ArrayList<VideoSubtitleLine>,
        userId: Int? = null,
        status: SubtitleStatus? = null,
        submissionTime: Long? = null
    ) : this(
        dbId = null,
        subtitleId = subtitleId,
        videoId = videoId,
        songId = songId,
        lang = lang,
        lines = lines,
        userId = userId,
        status = status,
        submissionTime = submissionTime
    )

    /**
     * Splits lyrics on CRLF, CR or LF and drops blank pieces, so "a\r\n\r\nb" gives two lines, "a"
     * and "b", each built with its other two arguments null.
     */
    constructor(
        subtitleId: Int?,
        videoId: String,
        songId: Int,
        lang: String,
        lyrics: String,
        userId: Int? = null,
        status: SubtitleStatus? = null,
        submissionTime: Long? = null
    ) : this(
        dbId = null,
        subtitleId = subtitleId,
        videoId = videoId,
        songId = songId,
        lang = lang,
        lines = ArrayList(
            "\\r\\n|\\r|\\n".toRegex().split(lyrics)
                .filter { it.isNotBlank() }
                .map { VideoSubtitleLine(it, null, null) }
        ),
        userId = userId,
        status = status,
        submissionTime = submissionTime
    )

    /**
     * Copies this subtitle, replacing only the values that are given; the lines are
     * deep-copied when none are given.
     */
    fun copy(
        dbId: Long? = null,
        subtitleId: Int? = null,
        videoId: String? = null,
        songId: Int? = null,
        lang: String? = null,
        lines: ArrayList<VideoSubtitleLine>? = null,
        userId: Int? = null,
        status: SubtitleStatus? = null,
        submissionTime: Long? = null,
    ): Subtitle2 {
        // Every argument falls back through ?:, so passing null keeps the current value and no
        // property can be cleared to null this way. Lines that are passed in are used as they are,
        // not copied.
        return Subtitle2(
            dbId = dbId ?: this.dbId,
            subtitleId = subtitleId ?: this.subtitleId,
            videoId = videoId ?: this.videoId,
            songId = songId ?: this.songId,
            lang = lang ?: this.lang,
            lines = lines ?: ArrayList(this.lines.map { it.copy() }),
            userId = userId ?: this.userId,
            status = status ?: this.status,
            submissionTime = submissionTime ?: this.submissionTime
        )
    }

    /**
     * An empty list, or lines whose lyrics are all "", gives false. Whitespace-only lyrics still
     * count as text.
     */
    fun hasAnyText() = lines.any { it.lyrics.isNotEmpty() }

    /**
     * The size check comes before the per-index loop, so the loop never reads past the end of
     * other.lines.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Subtitle2) return false
        if (dbId == other.dbId && subtitleId == other.subtitleId && videoId == other.videoId &&
            songId == other.songId
        ) {
            if (lang == other.lang && lines.size == other.lines.size && userId == other.userId &&
                status == other.status && submissionTime == other.submissionTime
            ) {
                // The return false exits equals itself, because forEachIndexed is inline.
                lines.forEachIndexed { index, line ->
                    if (line != other.lines[index]) return false
                }
                return true
            }
        }
        return false
    }

    /**
     * Combines the same nine properties as equals with multiplier 31, counting null as 0, so equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = dbId?.hashCode() ?: 0
        result = result * 31 + (subtitleId?.hashCode() ?: 0)
        result = result * 31 + videoId.hashCode()
        result = result * 31 + songId.hashCode()
        result = result * 31 + lang.hashCode()
        // The list hash combines the element hashes in order, which matches the index-by-index
        // comparison in equals.
        result = result * 31 + lines.hashCode()
        result = result * 31 + (userId?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (submissionTime?.hashCode() ?: 0)
        return result
    }
}
