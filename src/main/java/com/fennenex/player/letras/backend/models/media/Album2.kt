/*
 * Models an album as a Media item built from discs and a list of artists, and exposes it as a
 * search result. Song and track totals are derived from the discs on each call. Artist names are
 * joined from the artists list, with an unknown-name fallback. For search images the request goes
 * to AlbumArtFetcher, whose photo, bitmap or error outcome becomes one ImageCallback call.
 */
package com.fennenex.player.letras.backend.models.media

import android.content.Context
import android.graphics.Bitmap
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.models.Photo
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.SearchableItem

abstract class Album2(source: Media.Source) : Media(source), SearchableItem {
    open val discs: ArrayList<Disc> = arrayListOf()
    open var artists: ArrayList<Artist2> = arrayListOf()
    open val trackCount: Int = 0
    open val year: Int? = null
    open var cover: Photo? = null
    open var thumbnail: Photo? = null
    open var coverUrl: String? = null
    open var thumbnailUrl: String? = null

    /**
     * Builds a new list on every access, concatenating the songs disc by disc in list order.
     */
    val allSongs: ArrayList<BaseSong>
        get() {
            val result = arrayListOf<BaseSong>()
            for (disc in discs) {
                result.addAll(disc.songs)
            }
            return result
        }

    open fun hasMultipleArtists(): Boolean {
        return artists.size > 1
    }

    open fun countTracks(): Int {
        return discs.sumOf { it.countTracks() }
    }

    open fun isEmpty(): Boolean {
        // Also true when there are no discs at all, since all on an empty list is true.
        return discs.all { it.isEmpty() }
    }

    fun removeArtist(artist: Artist2) {
        this.artists.remove(artist)
    }

    fun addArtist(artist: Artist2) {
        // Duplicates are detected by id and source through containsArtist, not through equals.
        if (containsArtist(artist)) return
        this.artists.add(artist)
    }

    fun getArtistNames(): String? {
        // mapNotNull drops only null names, so an empty name still adds an entry; null comes back
        // only when no artist has a name.
        val names = artists.mapNotNull { it.getName() }

        return when {
            names.isEmpty() -> null
            else -> names.joinToString(", ")
        }
    }

    fun getArtistNamesOrUnknown(context: Context): String {
        // Nameless artists appear as the unknown-artist text through getDisplayName; the fallback
        // after the join applies only when the list is empty, for example with zero artists.
        return artists.joinToString { it.getDisplayName(context) }
            .takeIf(String::isNotEmpty) ?: Artist2.getUnknownName(context)
    }

    override fun getDisplayName(context: Context): String {
        return getName()?.takeIf(String::isNotEmpty) ?: getUnknownName(context)
    }

    fun containsArtist(artist: Artist2): Boolean {
        // Compares id and source directly, so two artists from the same source with null ids count
        // as one, unlike equals.
        return artists.any { a -> a.id == artist.id && a.source == artist.source }
    }

    override fun getSearchableImage(
        context: Context?,
        imageLoader: ImageLoader?,
        callback: ImageCallback?
    ) {
        // Without a context or image loader nothing is requested and the callback is never called.
        if (context != null && imageLoader != null) {

            val listener = object : AlbumArtFetcher.AlbumArtListener {

                override fun onPhoto(photo: Photo) {
                    val path = photo.path
                    // A photo whose path is null or empty is reported as unavailable.
                    if (path?.isNotEmpty() == true) {
                        callback?.onImagePathLoaded(path)
                    }else {
                        callback?.onImageUnavailable()
                    }
                }

                override fun onBitmap(bitmap: Bitmap) {
                    callback?.onBitmapLoaded(bitmap)
                }

                override fun onError(error: AlbumArtFetcher.AlbumArtError) {
                    callback?.onImageUnavailable()
                }

            }

            AlbumArtFetcher.loadAlbumImage(
                this,
                context,
                imageLoader,
                listener
            )
        }
    }

    /**
     * Unlike getArtistNames, this drops empty names as well and returns an empty string, not null,
     * when none remain.
     */
    override fun getSearchableSubtitle(): String = artists.map { it.getName() }.filter { !it.isNullOrEmpty() }.joinToString()

    override fun getSearchableTitle(): String? = getName()

    override fun getSearchableType(): SearchableType = SearchableType.ALBUM

    companion object {

        fun getUnknownName(context: Context): String {
            return context.getString(R.string.unknown_album)
        }
    }
}
