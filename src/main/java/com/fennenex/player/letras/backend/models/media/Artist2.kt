/*
 * Models an artist as a Media item holding songs, albums and images, and exposes it as a search
 * result. Song and album lists are returned either as they are or as sorted copies, using this
 * package's comparators. fromSong builds a lightweight artist from a song, choosing the type by
 * song kind, when the song does not already carry one. For search images the artist falls back
 * from its own thumbnail to its first album's image, and then to a fetch through
 * ArtistImageLoader.
 */
package com.fennenex.player.letras.backend.models.media

import android.content.Context
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.ArtistImageLoader
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import java.util.Date
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.LetrasArtist
import unnamed.LocalArtist
import unnamed.LetrasSong
import unnamed.SearchableItem
import unnamed.StringKeyComparator

abstract class Artist2(source: Media.Source) : Media(source), SearchableItem {
    open var artistId: String? = null
    open var image: Photo? = null
    open var thumbnail: Photo? = null
    open val bio: String? = null
    open val songs: ArrayList<BaseSong> = arrayListOf()
    open val countSongs: Int
        get() = songs.size
    open val albums: ArrayList<Album2> = arrayListOf()
    open val topSongs: ArrayList<BaseSong> = arrayListOf()

    /**
     * An artist is regional when its songs carry play counts by region.
     */
    open fun isRegional(): Boolean = songs.any { it.metadata != null }

    /**
     * Returns the stored list itself when there are no songs or no region; otherwise it returns a
     * sorted copy with the highest play counts in that region first.
     */
    fun getSongsForRegion(regionSID: String?): List<BaseSong> =
        if (songs.isEmpty() || regionSID == null) {
            songs
        } else {
            songs.sortedWith(RegionPlayCountComparator(regionSID))
        }

    /**
     * Returns a new list with the longest song first, or the stored list itself when it is empty.
     */
    fun getSongsByDuration(): List<BaseSong> =
        if (songs.isEmpty()) {
        songs
    } else {
        songs.sortedWith(SongDurationComparator())
    }

    fun getSongsSortedByName(context: Context): ArrayList<BaseSong> {
        val unknownSongName = BaseSong.getUnknownSongTitle(context)
        // Sorts a copy, so the artist's own list keeps its order; songs without a name sort under
        // the unknown-title text.
        return ArrayList<BaseSong>(songs).also { songs ->
            songs.sortWith(
                StringKeyComparator(SongNameProvider(unknownSongName))
            )
        }
    }

    /**
     * Copies only the image and thumbnail from the fuller artist, then stamps lastUpdated with the
     * current time in epoch milliseconds.
     */
    fun updateFrom(completeArtist: Artist2) {
        image = completeArtist.image
        thumbnail = completeArtist.thumbnail
        setLastUpdated(Date().time)
    }

    fun getAlbumsByDuration(): List<Album2> =
        albums.sortedWith(AlbumDurationComparator())

    companion object {

        fun fromSong(song: BaseSong): Artist2? {
            // Without a source URL no artist can be built, so the result is null.
            val sourceUrl = song.sourceUrl ?: return null
            val artistName = song.artistName
            // An artist already attached to the song is used as is; a new one is built only when
            // song.media is null.
            return song.media ?: when {
                // For local songs the source URL must parse as a Long, since toLong throws
                // otherwise.
                song is LocalSong -> LocalArtist(
                    sourceUrl.toLong(),
                    artistName,
                ).apply {
                    this.artistId = song.artistSlug
                }
                song is LetrasSong -> {
                    LetrasArtist().apply {
                        slug = sourceUrl
                        setName(artistName)
                    }
                }
                else -> {
                    // Unsupported song types are logged as an exception and yield null instead of
                    // throwing.
                    CrashlyticsHelper.logException(
                        RuntimeException("song source not supported")
                    )
                    null
                }
            }
        }

        fun getUnknownName(context: Context): String {
            return context.getString(R.string.unknown_artist)
        }
    }

    override fun getDisplayName(context: Context): String {
        return getName()?.takeIf(String::isNotEmpty) ?: getUnknownName(context)
    }

    override fun getSearchableImage(
        context: Context?,
        imageLoader: ImageLoader?,
        callback: ImageCallback?
    ) {

        if (context != null && imageLoader != null) {

            // Prefers the thumbnail's pathOrImageUrl and then its thumbUrl; an empty value counts
            // as missing.
            val thumbnailPath = thumbnail?.pathOrImageUrl ?: thumbnail?.thumbUrl
            val album = albums.firstOrNull()
            if (thumbnailPath?.isNotEmpty() == true) {
                callback?.onImagePathLoaded(thumbnailPath)
            } else if (album != null) {
                // Delegates to the first album, so the album art fetch answers the callback.
                album.getSearchableImage(context, imageLoader, callback)
            } else {

                // Reached only when there is no usable thumbnail and no album; it fetches one
                // thumbnail-size photo for this artist.
                val artistImageLoader = ArtistImageLoader()

                artistImageLoader.loadArtistPhotos(
                    context,
                    listOf(this),
                    Photo.SizeType.THUMB,
                    imageLoader,
                    object :
                        ArtistImageLoader.ArtistPhotoListener {

                            override fun onArtistPhoto(
                                success: Boolean, index: Int, artist: Artist2?, artistVisualId: String?, photo: Photo?
                            ) {
                                val bitmap = photo?.bitmap
                                val path = photo?.path
                                val thumbUrl = photo?.thumbUrl
                                val imageUrl = photo?.imageUrl
                                // Tries the bitmap, then the local path, then the thumbnail URL,
                                // then the full image URL, and reports unavailable only when all
                                // of them are null.
                                when {
                                    bitmap != null -> {
                                        callback?.onBitmapLoaded(bitmap)
                                    }
                                    path != null -> {
                                        callback?.onImagePathLoaded(path)
                                    }
                                    thumbUrl != null -> {
                                        callback?.onImagePathLoaded(thumbUrl)
                                    }
                                    imageUrl != null -> {
                                        callback?.onImagePathLoaded(imageUrl)
                                    }
                                    else -> {
                                        callback?.onImageUnavailable()
                                    }
                                }
                            }
                        }
                )

            }
        }
    }

    override fun getSearchableSubtitle(): String? = null

    override fun getSearchableTitle(): String? = getName()

    override fun getSearchableType(): SearchableType = SearchableType.ARTIST
}
