/*
 * Adapts album protobuf messages to the ArtistDiscography model, with name, year, track count,
 * URLs and artist read from the base album message. The optional full album message supplies discs
 * and hit counts. When only the base message is given, discs is an empty list and getHits returns
 * zero. Cover and thumbnail photos are built lazily from the base image and cached in the
 * superclass fields, and their setters copy values into that cached photo. Fields taken straight
 * from proto values throw RuntimeException on write.
 */
package unnamed

import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Disc
import com.fennenex.player.letras.backend.models.media.Artist2

class ProtoAlbumModel(
    private val protoAlbumBase: Album,
    private val protoAlbum: com.fennenex.player.letras.backend.api.protobuf.album.Album?
) : ArtistDiscography() {

    /**
     * Takes the base message nested inside the full album and keeps the full album for discs and
     * hits.
     */
    constructor(protoAlbum: com.fennenex.player.letras.backend.api.protobuf.album.Album) : this(protoAlbum.album, protoAlbum)

    constructor(protoAlbumBase: Album) : this(protoAlbumBase, null)

    override var cover: Photo?
        get() {
            if (super.cover == null) {
                // super.cover is required: the overridden setter reads cover, so using it here
                // would recurse.
                super.cover = Photo(protoAlbumBase.image)
            }
            return super.cover
        }
        // Copies the given values into the current photo instead of replacing it
        set(photo) {
            // Reading cover first creates the cached photo if needed, so the copy lands on it; a
            // null photo clears path, color and size.
            val current = cover
            current?.path = photo?.path
            current?.color = photo?.color
            current?.size = photo?.size
        }

    override var coverUrl: String?
        get() = protoAlbumBase.dns
        set(lata) = throw RuntimeException("Cannot modify this proto field")

    override var thumbnailUrl: String?
        get() = protoAlbumBase.url
        set(url) = throw RuntimeException("Cannot modify this proto field")

    override val year: Int?
        get() = protoAlbumBase.releaseYear

    override val trackCount: Int
        get() = protoAlbumBase.totalSongs

    override var thumbnail: Photo?
        get() {
            if (super.thumbnail == null) {
                // Uses the thumb image with the album image's color when present, otherwise the
                // full image.
                if (protoAlbumBase.image.thumb != null) {
                    super.thumbnail = Photo(protoAlbumBase.image.thumb, protoAlbumBase.image.color)
                } else {
                    super.thumbnail = Photo(protoAlbumBase.image)
                }
            }
            // Fills a missing thumbUrl from imageUrl, so the thumbnail falls back to the full
            // image address.
            if (super.thumbnail?.thumbUrl == null) {
                super.thumbnail?.thumbUrl = super.thumbnail?.imageUrl
            }
            return super.thumbnail
        }
        // Copies the given values into the current thumb photo instead of replacing it
        set(thumbPhoto) {
            // Goes through the getter, which creates the thumbnail on first use before the values
            // are copied in.
            val current = thumbnail
            current?.path = thumbPhoto?.path
            current?.color = thumbPhoto?.color
            current?.size = thumbPhoto?.size
        }

    override fun isEmpty(): Boolean {
        // Relies on the base count alone, so an album with loaded discs still counts as empty if
        // totalSongs is 0.
        return protoAlbumBase.totalSongs == 0
    }

    fun getHits(): Long {
        var hits: Long = 0
        if (protoAlbum != null && protoAlbum.discsList != null) {
            // Sums hits over every song on every disc; for example, one disc with songs of 10 and
            // 5 hits gives 15.
            for (disc in protoAlbum.discsList) {
                for (song in disc.songsList) {
                    hits += song.song.hits
                }
            }
        }
        return hits
    }

    fun getListeners(): Long {
        return 0
    }

    override fun getName(): String? {
        return protoAlbumBase.title
    }

    override fun setName(newName: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    // Built anew on each read from base fields, so changes to the returned artist are not kept.
    override var artists: ArrayList<Artist2>
        get() {
            val artist = LetrasArtist()
            artist.dns = protoAlbumBase.dns
            artist.setName(protoAlbumBase.artistName)
            return arrayListOf<Artist2>(artist)
        }
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override val discs: ArrayList<Disc>
        get() = if (protoAlbum != null && protoAlbum.discsList != null) {
            // Wraps each proto disc in a new ProtoDiscModel on every read.
            ArrayList<Disc>(protoAlbum.discsList.map { ProtoDiscModel(it) })
        } else {
            ArrayList()
        }
}
