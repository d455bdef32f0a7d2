/*
 * Models a song stored as a local file, identified by its path, which also serves as its id, file
 * path and search id. The file type and MIME type come from the path's suffix. The secondary
 * constructor sets the name, duration, track number and last-updated time from its arguments.
 */
package com.fennenex.player.letras.backend.models.media.local

import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import unnamed.LocalAlbum
import unnamed.LocalItem
import java.io.File

open class LocalSong(val path: String, val androidId: Long?) : BaseSong(Media.Source.LOCAL), LocalItem {

    override val filePath: String?
        get() = path

    /**
     * Pairs a file suffix with a MIME type; OTHER is the result when no suffix matches.
     */
    enum class FileExtension(private val extension: String, private val mimeType: String) {
        MP3(".mp3", "audio/mpeg"),
        WMA(".wma", "audio/x-ms-wma"),
        FLAC(".flac", "audio/flac"),
        OTHER(".*", "audio/octet-stream");

        val mIMEType: String
            get() = mimeType

        companion object {
            /**
             * Checks the suffixes in declaration order without regard to case, so "Track.FLAC"
             * gives FLAC and "track.ogg" gives OTHER.
             */
            fun findByFilePath(filePath: String): FileExtension {
                return FileExtension.values().find { filePath.endsWith(it.extension, true) } ?: OTHER
            }
        }
    }

    val fileExtension: FileExtension
        get() = FileExtension.findByFilePath(path)

    override fun getSearchableSource(): SearchableSource = SearchableSource.LOCAL

    override fun getSearchableId(): String = path

    /**
     * Null when there is no album or the album is not a LocalAlbum.
     */
    val localSongSource: LocalAlbum?
        get() = songSource as? LocalAlbum

    override val id: String?
        get() = path

    /**
     * Checks the filesystem on each call rather than caching the answer.
     */
    fun fileExists(): Boolean = File(path).exists()

    /**
     * The Int duration is widened to Long, and lastModified becomes the last-updated time.
     */
    constructor(sourceId: String, androidId: Long?, name: String?, duration: Int, trackNumber: Int, lastModified: Long) :
            this(sourceId, androidId) {
        setName(name)
        setDuration(duration.toLong())
        this.trackNumber = trackNumber
        setLastUpdated(lastModified)
    }

    override fun toString(): String {
        return LocalSong::class.java.simpleName + ": Name: " + getName() + ", Artist: " + artistName + ", Hits: " + getDuration() + ", Last Accessed: " + getReleaseDate()
    }
}
