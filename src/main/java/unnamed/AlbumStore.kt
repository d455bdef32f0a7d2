/*
 * Maps stored album reference rows to album objects and writes albums back, each database job
 * wrapped in an AsyncQuery. Reads go through toAlbum, which makes the first lesson the cover and
 * the first exercise the thumbnail. createAlbumSave saves the images, then inserts or updates the
 * row for the album's source and source id. Every query gets the database through getDatabase.
 */
package unnamed

import android.util.Log
import android.util.LongSparseArray
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Media

/**
 * Builds database queries that load and persist album references.
 */
object AlbumStore {

    private val TAG = AlbumStore::class.java.simpleName

    private fun getDatabase(): LetrasDatabase {
        return LetrasDatabase.getInstance(AppContextHolder.appContext)
    }

    fun createSourceLookup(source: Media.Source, sourceId: String) = AsyncQuery<Album2?> {
        // When no row matches, the query returns null instead of an album.
        val dbAlbum = getDatabase().letrasAlbumReferencesDao.findAlbumWithReferences(
                source, sourceId) ?: return@AsyncQuery null
        toAlbum(dbAlbum)
    }

    fun toAlbum(dbLetrasAlbumReferenceFullData: AlbumWithReferences): ArtistDiscography {
        // info must be non-null or !! throws; cover and thumbnail stay unset when their lists are
        // null or empty.
        val album = toAlbumFromReference(dbLetrasAlbumReferenceFullData.info!!)

        dbLetrasAlbumReferenceFullData.lessons?.firstOrNull()?.let {
            album.cover = it.toPhoto()
        }

        dbLetrasAlbumReferenceFullData.exercises?.firstOrNull()?.let {
            album.thumbnail = it.toPhoto()
        }

        return album
    }

    fun toAlbumFromReference(dbLetrasAlbumReference: LetrasAlbumReferences): ArtistDiscography {
        val album = ArtistDiscography()

        album.setName(dbLetrasAlbumReference.name)
        album.artistSlug = dbLetrasAlbumReference.letrasDns
        album.discographySlug = dbLetrasAlbumReference.letrasUrl

        return album
    }

    fun createAlbumSave(album: Album2): AsyncQuery<Unit> {
        return AsyncQuery { _ ->
            if (album.searchableId.isNullOrEmpty()) {
                // A null or empty searchableId cannot key a row, so the query stops before saving
                // images or touching the database.
                Log.w(TAG, "Cannot persist an album without a source id")
                return@AsyncQuery
            }

            album.cover?.toCachedImage()?.save()
            album.thumbnail?.toCachedImage()?.save()

            val reference = LetrasAlbumReferences(
                    source = album.source,
                    sourceId = album.searchableId ?: "",
                    name = album.getName(),
                    imagePath = album.cover?.path,
                    thumbPath = album.thumbnail?.path,
                    letrasDns = (album as? ArtistDiscography)?.artistSlug,
                    letrasUrl = (album as? ArtistDiscography)?.discographySlug
            )

            // An existing row for this source and id is updated; otherwise a new one is inserted,
            // so saving the same album twice updates it.
            if (getDatabase().letrasAlbumReferencesDao.findBySourceAndId(album.source, album.searchableId!!) != null) {
                getDatabase().letrasAlbumReferencesDao.updateAndCountRows(reference)
            } else {
                getDatabase().letrasAlbumReferencesDao.insertAndReturnId(reference)
            }
        }
    }

    fun createLocalPhotoUpdate(albums: LongSparseArray<LocalAlbum>) = AsyncQuery<Unit> {
        getDatabase().letrasAlbumReferencesDao.findAllBySource(Media.Source.LOCAL)?.forEach {
            val reference = it.info ?: return@forEach
            // sourceId must parse as a Long or toLong throws; albums missing from the array are
            // skipped, and a row without lessons sets the cover to null.
            val album = albums[reference.sourceId!!.toLong()]
            album?.cover = it.lessons?.firstOrNull()?.toPhoto()
        }
    }
}
