/*
 * Adapts a base proto artist, plus an optional full proto artist, to the LetrasArtist model.
 * Scalar values come from the base, while songs, albums, related artists, playlists and photos
 * come only from the full artist and are empty when it is absent. Collection getters build new
 * ArrayLists of wrapper objects on every access. Proto-backed setters throw, but the image setters
 * copy path, color and size into lazily built photos.
 */
package unnamed

import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song
import com.fennenex.player.letras.backend.models.Genre
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.BaseSong

/**
 * A compatibility wrapper for proto artist items. It simply offers a way of getting arrays
 * from proto items instead of loose lists.
 */
class ProtoArtistItem private constructor(
    val protoArtistBase: Artist,
    private val protoArtist: com.fennenex.player.letras.backend.api.protobuf.artist.Artist?
) : LetrasArtist() {

    /** The site's numeric id of the artist. */
    val letrasId: Int
        get() = protoArtistBase.id

    /**
     * Both slug and artistId read the same dns value.
     */
    override var slug: String?
        get() = protoArtistBase.dns
        set(value) = throw RuntimeException("Cannot modify this proto field")

    /** The slug stands for the artist's id, as in LetrasArtist. */
    override var artistId: String?
        get() = protoArtistBase.dns
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override fun getName(): String? = protoArtistBase.name

    /**
     * Builds the photo lazily on first read and stores it in the superclass, so later reads return
     * the same object.
     */
    override var image: Photo?
        get() {
        val image = super.image

        if (image == null) {
            // Prefers the thumb and color pair; otherwise the whole proto image is wrapped.
            if (this.protoArtistBase.image.thumb != null) {
                val thumb = this.protoArtistBase.image.thumb
                val color = this.protoArtistBase.image.color
                super.image = Photo(thumb, color)
            } else super.image = Photo(this.protoArtistBase.image)
        }

        // A photo without a thumbUrl falls back to its imageUrl, so the thumbnail is never missing
        // when a full image exists.
        if (super.image?.thumbUrl == null) super.image?.thumbUrl = super.image?.imageUrl

        return super.image

    }
        set(image) {
            // Goes through the getter, so the photo is built first; the passed Photo is not kept,
            // and passing null clears path, color and size.
            this.image?.also {
                it.path = image?.path
                it.color = image?.color
                it.size = image?.size
            }
        }

    private var storedHeadImage: Photo? = null

    /**
     * Builds the head photo once from the base proto and returns that same instance on later
     * calls.
     */
    fun getHeadImage(): Photo? {
        val headImage = storedHeadImage

        if (headImage == null) {
            storedHeadImage = Photo(this.protoArtistBase.headImage)
        }

        return storedHeadImage
    }

    /**
     * Each song is wrapped together with the base artist, in proto order.
     */
    override val songs: ArrayList<BaseSong>
        get() = ArrayList(this.protoArtist?.songsList?.map { protoSongBase -> SongInfo(protoSongBase, protoArtistBase) } ?: emptyList())

    /** The artist's top songs: its songs by hits. */
    override val topSongs: ArrayList<BaseSong>
        get() = getSortedSongs()

    fun getSortedSongs(): ArrayList<BaseSong> {
        // Songs are ordered by SongHitsComparator before wrapping, e.g. hits 5, 12, 8 come out as
        // 12, 8, 5.
        return ArrayList(this.protoArtist?.songsList?.sortedWith(SongHitsComparator())?.map { SongInfo(it, this.protoArtistBase) } ?: emptyList())
    }

    /**
     * Adds up the hits of the full artist's songs; the sum is 0 when only the base artist is held.
     */
    fun getHits(): Long {
        var hits : Long = 0
        val songsList = this.protoArtist?.songsList
        if (songsList != null) {
            for (song in songsList) {
                hits += song.hits
            }
        }
        return hits
    }

    override val albums: ArrayList<Album2>
        get() = ArrayList(this.protoArtist?.albumsList?.map { ProtoAlbumModel(it) } ?: emptyList())

    override var similarArtists: ArrayList<LetrasArtist>
        get() = ArrayList(this.protoArtist?.relatedArtistsList?.map { artist -> ProtoArtistItem(artist) } ?: emptyList())
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override var playlists: ArrayList<Playlist>
        get() = ArrayList(this.protoArtist?.relatedPlaylistsList?.map { Playlist(it) } ?: emptyList())
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override var photos: ArrayList<Photo>
        get() = ArrayList(this.protoArtist?.photosList?.map { Photo(it) } ?: emptyList())
        set(value) = throw RuntimeException("Cannot modify this proto field")

    fun getPhotosLength(): Int? {
        return this.protoArtistBase.metadata.photosLength
    }

    fun getFeaturedAlbums(): ArrayList<ArtistDiscography> {
        return ArrayList(this.protoArtistBase.featuredAlbumsList.map { ProtoAlbumModel(it) })
    }

    fun getSongListLength(): Int {
        return this.protoArtistBase.metadata.songListLength
    }

    override var genre: Genre?
        get() = Genre(this.protoArtistBase.genre)
        set(value) = throw RuntimeException("Cannot modify this proto field")

    /**
     * Compares songs from higher hits to lower hits
     */
    class SongHitsComparator : Comparator<Song> {
        // Both arguments are dereferenced with !!, so a null song throws NullPointerException.
        override fun compare(o1: Song?, o2: Song?): Int {

            val hit1 = o1!!.hits
            val hit2 = o2!!.hits

            // Swapping the arguments gives descending order: for hits 3 and 7 the result is
            // positive, so the 7-hit song sorts first.
            return compareValues(hit2, hit1)
        }
    }

    /**
     * Takes the base artist from inside the full proto and keeps the full proto for list data.
     */
    constructor(protoArtist: com.fennenex.player.letras.backend.api.protobuf.artist.Artist) : this(protoArtist.artist, protoArtist)

    /**
     * Base-only form: every list derived from the full artist comes back empty.
     */
    constructor(protoArtistBase: Artist) : this(protoArtistBase, null)

    fun hasProtoArtist(): Boolean = protoArtist != null

    override fun setName(newName: String?) {
        throw RuntimeException("Cannot modify this proto field")
    }

    fun setHeadImage(headImage: Photo?) {
        // Builds the head photo first if needed, then overwrites its path, color and size; null
        // clears them.
        getHeadImage()?.also {
            it.path = headImage?.path
            it.color = headImage?.color
            it.size = headImage?.size
        }
    }

    fun getDnsValue(): String? = this.protoArtistBase.dns

    fun getGenreLabel(): String = this.protoArtistBase.genre.label
}
