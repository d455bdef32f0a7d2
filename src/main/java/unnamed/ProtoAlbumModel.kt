package unnamed

import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Disc
import com.fennenex.player.letras.backend.models.media.Model

class ProtoAlbumModel(
    private val protoAlbumBase: Album,
    private val protoAlbum: com.fennenex.player.letras.backend.api.protobuf.album.Album?
) : ArtistDiscography() {

    /**
     * Only this constructor keeps the full album, so discs and hits come from it; the base-only
     * one gives no discs and zero hits.
     */
    constructor(protoAlbum: com.fennenex.player.letras.backend.api.protobuf.album.Album) : this(protoAlbum.album, protoAlbum)

    constructor(protoAlbumBase: Album) : this(protoAlbumBase, null)

    override fun setSongs(songs: ArrayList<Model>) {
        throw RuntimeException("Cannot modify this proto field")
    }

    override fun getPhoto(): Photo? {
        if (super.getPhoto() == null) {
            // super.setPhoto is required: the overridden setPhoto calls getPhoto, so using it here
            // would recurse.
            super.setPhoto(Photo(protoAlbumBase.image))
        }
        return super.getPhoto()
    }

    override fun getDns(): String? {
        return protoAlbumBase.dns
    }

    override fun setDns(lata: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    override fun getUrl(): String? {
        return protoAlbumBase.url
    }

    override fun getReleaseYear(): Int? {
        return protoAlbumBase.releaseYear
    }

    override fun getTotalSongs(): Int {
        return protoAlbumBase.totalSongs
    }

    override fun getThumbPhoto(): Photo? {
        if (super.getThumbPhoto() == null) {
            // Prefers the proto thumb with the image color, else the full image.
            if (protoAlbumBase.image.thumb != null) {
                super.setThumbPhoto(Photo(protoAlbumBase.image.thumb, protoAlbumBase.image.color))
            } else {
                super.setThumbPhoto(Photo(protoAlbumBase.image))
            }
        }
        // Falls back to imageUrl so callers always get a thumbUrl when an image URL exists.
        if (super.getThumbPhoto()?.thumbUrl == null) {
            super.getThumbPhoto()?.thumbUrl = super.getThumbPhoto()?.imageUrl
        }
        return super.getThumbPhoto()
    }

    override fun isEmpty(): Boolean {
        return protoAlbumBase.totalSongs == 0
    }

    // Copies the given values into the current photo instead of replacing it
    override fun setPhoto(photo: Photo?) {
        // A null photo clears path, color and size but keeps the photo object.
        val current = getPhoto()
        current?.path = photo?.path
        current?.color = photo?.color
        current?.size = photo?.size
    }

    override fun setUrl(url: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    // Copies the given values into the current thumb photo instead of replacing it
    override fun setThumbPhoto(thumbPhoto: Photo?) {
        val current = getThumbPhoto()
        current?.path = thumbPhoto?.path
        current?.color = thumbPhoto?.color
        current?.size = thumbPhoto?.size
    }

    override fun getHits(): Long {
        var hits: Long = 0
        if (protoAlbum != null && protoAlbum.discsList != null) {
            // Sums song hits over every disc, e.g. songs of 10 and 5 on one disc and 3 on another
            // give 18.
            for (disc in protoAlbum.discsList) {
                for (song in disc.songsList) {
                    hits += song.song.hits
                }
            }
        }
        return hits
    }

    override fun getListeners(): Long {
        return 0
    }

    override fun getName(): String? {
        return protoAlbumBase.title
    }

    override fun setName(name: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    override fun getArtists(): ArrayList<Model> {
        // Built anew on each call from base fields, so changes to the returned artist are not
        // kept.
        val artist = Artist()
        artist.dns = protoAlbumBase.dns
        artist.name = protoAlbumBase.artistName
        return arrayListOf<Model>(artist)
    }

    override fun getDiscs(): ArrayList<Disc> {
        return if (protoAlbum != null && protoAlbum.discsList != null) {
            ArrayList<Disc>(protoAlbum.discsList.map { ProtoDiscModel(it) })
        } else {
            ArrayList()
        }
    }
}
