package com.fennenex.player.letras.backend.models.media.localstream

import android.os.Build
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import unnamed.SearchableSource

/**
 * The implementation of [BaseSong] for songs streamed from the local storage.
 */
class LocalStreamSong(override val path: String) : BaseSong(Media.Source.LOCAL_STREAM), SearchableSource {

    /**
     * Gets the file extension related to the information found on the file name or path. If the extension does not
     * match a known extension [LocalStreamSong.FileExtension.OTHER] is returned.
     *
     * @return the model object with the extension of the file.
     */
    fun getFileExtension(): FileExtension {
        // From Android Q on, the extension comes from name rather than path; a null name gives
        // OTHER.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FileExtension.findByFileName(getName())
        } else {
            FileExtension.findByFilePath(path)
        }
    }

    /**
     * The path doubles as the identifier, so two songs with the same path share one id.
     */
    override fun getSearchableId(): String = path

    override val id: String
        get() = path

    /**
     * A [LocalStreamSong] cannot really be searched on the application.
     */
    override fun getSearchableSource(): Nothing? = throw RuntimeException("Invalid call.")

    /**
     * List of supported local audio file extensions.
     */
    enum class FileExtension(private val extension: String) {
        // OTHER's ".*" is compared literally by endsWith, not as a pattern, so OTHER is in
        // practice the fallback.
        WMA(".wma"),
        FLAC(".flac"),
        OTHER(".*");

        companion object {

            fun findByFilePath(path: String): FileExtension {
                // Matching ignores case, so "Song.FLAC" gives FLAC; the first entry in declaration
                // order that matches wins.
                FileExtension.values().forEach { ext ->
                    if (path.endsWith(suffix = ext.extension, ignoreCase = true)) {
                        return ext
                    }
                }

                return FileExtension.OTHER
            }

            fun findByFileName(name: String?): FileExtension {
                FileExtension.values().forEach { ext ->
                    if (name?.endsWith(suffix = ext.extension, ignoreCase = true) == true) {
                        return ext
                    }
                }

                return FileExtension.OTHER
            }
        }
    }

}
