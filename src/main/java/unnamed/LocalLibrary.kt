package unnamed

import com.fennenex.player.letras.Services.media.MediaServiceManager
import com.fennenex.player.letras.backend.models.MediaLibrary

/**
 * Gives access to the local albums of the [MediaLibrary].
 */
object LocalLibrary {
    /**
     * Return all local albums. If there is no local library or no local albums at all returns an empty list.
     */
    @JvmStatic
    fun getAlbums(): ArrayList<LocalAlbum> {
        // A non-null list from the library is returned as is, even when it is empty. The new
        // ArrayList is used only when the library or its list is null.
        MediaServiceManager.getLibrary()?.getAllAlbums()?.apply {
            return this
        }

        return ArrayList()
    }
    /**
     * Return an album searching by its source id.
     * If there is no local library returns null.
     *
     * @param sourceId - The album's source id
     */
    @JvmStatic
    fun getAlbum(sourceId: String): LocalAlbum? {
        // Null when there is no library; otherwise the library's lookup result.
        return MediaServiceManager.getLibrary()?.getAlbumBySourceId(sourceId)
    }

    /** All local artists; an empty list without a library. */
    @JvmStatic
    fun getArtists(): ArrayList<LocalArtist> = MediaServiceManager.getLibrary()?.getAllArtists() ?: ArrayList()

    /** The local artist with this source id, or null (also without a library). */
    @JvmStatic
    fun getArtist(sourceId: String): LocalArtist? = MediaServiceManager.getLibrary()?.getArtistBySourceId(sourceId)
}
