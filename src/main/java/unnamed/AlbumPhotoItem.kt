/*
 * Wraps an album as a media item whose photos come from the tallest or shortest album image.
 */
package unnamed

import com.fennenex.player.letras.backend.models.Photo

class AlbumPhotoItem(private val album: Album) : SpotifyMedia(album.uri) {
    private var photo: Photo? = null

    override fun getLargestPhoto(): Photo? {
        // Images without a height rank last in both searches, so one of them is picked only when
        // no image has a height; a null or empty URL gives null.
        val url = album.images?.maxByOrNull {
            it.height ?: Int.MIN_VALUE
        }?.url

        return if (url.isNullOrEmpty()) null else Photo(url, null)
    }

    override fun getSmallestPhoto(): Photo? {
        val url = album.images?.minByOrNull {
            it.height ?: Int.MAX_VALUE
        }?.url

        return if (url.isNullOrEmpty()) null else Photo(url, null)
    }

    override fun setPhoto(photo: Photo?) {
        this.photo = photo
    }

    override fun getName(): String? {
        return album.name
    }
}
