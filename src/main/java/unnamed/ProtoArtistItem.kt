package unnamed

import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song
import com.fennenex.player.letras.backend.models.Genre
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.BaseSong

/**
 * A compatibility wrapper for proto artist items. It simply offers a way of getting arrays
 * from proto items instead of loose lists.
 */
class ProtoArtistItem private constructor(
    val protoArtistBase: Artist,
    private val protoArtist: com.fennenex.player.letras.backend.api.protobuf.artist.Artist?
) : BaseArtist() {

    fun getId(): Int = protoArtistBase.id

    override fun getDns(): String? = protoArtistBase.dns

    override fun getName(): String? = protoArtistBase.name

    /**
     * The image is built on first call from the proto: thumb and color when a thumb exists,
     * otherwise the whole proto image.
     */
    override fun getImage(): Photo? {
        val image = super.getImage()

        if (image == null) {
            if (this.protoArtistBase.image.thumb != null) {
                val thumb = this.protoArtistBase.image.thumb
                val color = this.protoArtistBase.image.color
                // super.setImage is needed here, because the override below calls getImage and
                // would recurse while no image is stored.
                super.setImage(Photo(thumb, color))
            } else super.setImage(Photo(this.protoArtistBase.image))
        }

        // A missing thumbUrl falls back to imageUrl.
        if (super.getImage()?.thumbUrl == null) super.getImage()?.thumbUrl = super.getImage()?.imageUrl

        return super.getImage()

    }

    override fun getHeadImage(): Photo? {
        val headImage = super.getHeadImage()

        if (headImage == null) {
            super.setHeadImage(Photo(this.protoArtistBase.headImage))
        }

        return super.getHeadImage()
    }

    /**
     * Empty when built from the base artist only, as are the other song, album and photo lists.
     */
    override fun getSongs(): ArrayList<BaseSong> =
        ArrayList(this.protoArtist?.songsList?.map { protoSongBase -> SongInfo(protoSongBase, protoArtistBase) } ?: emptyList())

    /**
     * Songs come ordered from most to fewest hits.
     */
    override fun getSortedSongs(): ArrayList<BaseSong> {
        return ArrayList(this.protoArtist?.songsList?.sortedWith(SongHitsComparator())?.map { SongInfo(it, this.protoArtistBase) } ?: emptyList())
    }

    /**
     * Sum of all song hits; 0 when there is no full proto artist.
     */
    override fun getHits(): Long {
        var hits : Long = 0
        val songsList = this.protoArtist?.songsList
        if (songsList != null) {
            for (song in songsList) {
                hits += song.hits
            }
        }
        return hits
    }

    override fun getAlbums(): ArrayList<com.fennenex.player.letras.backend.api.protobuf.albumbase.Album> {
        return ArrayList(this.protoArtist?.albumsList?.map { ProtoAlbumModel(it) } ?: emptyList())
    }

    override fun getRelatedArtists(): ArrayList<BaseArtist> {
        return ArrayList(this.protoArtist?.relatedArtistsList?.map { artist -> ProtoArtistItem(artist) } ?: emptyList())
    }

    override fun getRelatedPlaylists(): ArrayList<Playlist> {
        return ArrayList(this.protoArtist?.relatedPlaylistsList?.map { Playlist(it) } ?: emptyList())
    }

    override fun getPhotos(): ArrayList<Photo> {
        return ArrayList(this.protoArtist?.photosList?.map { Photo(it) } ?: emptyList())
    }

    override fun getPhotosLength(): Int? {
        return this.protoArtistBase.metadata.photosLength
    }

    override fun getFeaturedAlbums(): ArrayList<ArtistDiscography> {
        return ArrayList(this.protoArtistBase.featuredAlbumsList.map { ProtoAlbumModel(it) })
    }

    override fun getSongListLength(): Int {
        return this.protoArtistBase.metadata.songListLength
    }

    override fun getGenre(): Genre {
        return Genre(this.protoArtistBase.genre)
    }

    /**
     * Compares songs from higher hits to lower hits
     */
    class SongHitsComparator : Comparator<Song> {
        /**
         * The arguments are compared in reverse, so 10 hits sorts before 3. A null song throws.
         */
        override fun compare(o1: Song?, o2: Song?): Int {

            val hit1 = o1!!.hits
            val hit2 = o2!!.hits

            return compareValues(hit2, hit1)
        }
    }

    /**
     * Full proto artist: the base fields come from its nested artist.
     */
    constructor(protoArtist: com.fennenex.player.letras.backend.api.protobuf.artist.Artist) : this(protoArtist.artist, protoArtist)

    /**
     * Base artist only: hasProtoArtist is false and the list getters return empty lists.
     */
    constructor(protoArtistBase: Artist) : this(protoArtistBase, null)

    override fun hasProtoArtist(): Boolean = protoArtist != null

    /**
     * The title, subtitle and name come from the proto and cannot be changed, so these setters
     * throw.
     */
    override fun setTitle(title: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    override fun setSubtitle(subTitle: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    override fun setName(name: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    /**
     * The current photo is never replaced. Path, color and size are copied onto it, and a null
     * argument clears them.
     */
    override fun setHeadImage(headImage: Photo?) {
        getHeadImage()?.also {
            it.path = headImage?.path
            it.color = headImage?.color
            it.size = headImage?.size
        }
    }

    override fun setImage(image: Photo?) {
        getImage()?.also {
            it.path = image?.path
            it.color = image?.color
            it.size = image?.size
        }
    }

    override fun getDnsValue(): String? = this.protoArtistBase.dns

    override fun getGenreLabel(): String = this.protoArtistBase.genre.label
}
