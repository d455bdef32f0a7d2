package unnamed

import android.util.LongSparseArray
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media

/**
 * Builds the queries that store artists (name, dns and image paths) in letras_artists_references.
 */
object ArtistRepository {

    private val dao
        get() = LetrasDatabase.getInstance(AppContextHolder.appContext).getArtistReferenceDao()

    /** Saves the artist and its images; an artist without searchableId is not stored. */
    @JvmStatic
    fun upsert(artist: Artist2) = AsyncQuery<Unit> {
        val sourceId = artist.searchableId
        if (sourceId.isNullOrEmpty()) return@AsyncQuery
        artist.image?.toCachedImage()?.save()
        artist.thumbnail?.toCachedImage()?.save()
        val reference = ArtistReference(
            artist.source, sourceId, artist.getName(), artist.image?.path, artist.thumbnail?.path,
            (artist as? LetrasArtist)?.slug ?: artist.artistId
        )
        if (dao.findBySourceAndId(artist.source, sourceId) != null) dao.update(reference) else dao.insert(reference)
    }

    @JvmStatic
    fun save(artist: Artist2) = upsert(artist)

    /** The stored artist, or null. */
    @JvmStatic
    fun getArtist(source: Media.Source, sourceId: String?) = AsyncQuery<Artist2?> {
        dao.findDetailedBySourceAndId(source, sourceId)?.let { toArtist(it) }
    }

    @JvmStatic
    fun findArtist(source: Media.Source, sourceId: String?) = getArtist(source, sourceId)

    /** The stored artist, or a new one stored now with the given name and dns. */
    @JvmStatic
    fun findOrCreateArtist(source: Media.Source, sourceId: String?, name: String?, dns: String?) = AsyncQuery<Artist2?> {
        dao.findDetailedBySourceAndId(source, sourceId)?.let { toArtist(it) }
            ?: sourceId?.let {
                dao.insert(ArtistReference(source, it, name, null, null, dns))
                dao.findDetailedBySourceAndId(source, it)?.let { stored -> toArtist(stored) }
            }
    }

    /** Gives the library's artists the images stored for them. */
    @JvmStatic
    fun updateLocalArtists(artists: LongSparseArray<LocalArtist>) = AsyncQuery<Unit> {
        dao.findAllBySource(Media.Source.LOCAL).forEach {
            val artist = it.artistReference?.sourceId?.toLongOrNull()?.let { id -> artists[id] } ?: return@forEach
            it.headImages.firstOrNull()?.let { image -> artist.image = image.toPhoto() }
            it.thumbImages.firstOrNull()?.let { image -> artist.thumbnail = image.toPhoto() }
        }
    }

    private fun toArtist(stored: DetailedArtistReference): Artist2? {
        val reference = stored.artistReference ?: return null
        // A library artist's id is a number; ArtistImageFetcher also keeps a site artist's record under LOCAL with its slug.
        val localId = reference.sourceId.toLongOrNull()
        val artist: Artist2 = if (reference.source == Media.Source.LOCAL && localId != null) {
            LocalArtist(localId, reference.name)
        } else {
            LetrasArtist().apply {
                slug = reference.letrasDns ?: reference.sourceId
                setName(reference.name)
            }
        }
        artist.artistId = reference.letrasDns
        stored.headImages.firstOrNull()?.let { artist.image = it.toPhoto() }
        stored.thumbImages.firstOrNull()?.let { artist.thumbnail = it.toPhoto() }
        return artist
    }
}
