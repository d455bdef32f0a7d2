/*
 * Carries a song through a Parcel as a source enum, a flag, a Photo and a set of nullable strings.
 * It is built either from a BaseSong, taking some values only when the song is a LyricsMedia or
 * SpotifyMedia2, or from a Parcel; convertIntoSong rebuilds a BaseSong whose concrete type follows
 * source. writeToParcel and the Parcel constructor must keep the same field order and types.
 */
package com.fennenex.player.letras.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import unnamed.LetrasSong
import unnamed.LocalAlbum
import unnamed.LyricsMedia
import unnamed.SpotifyMedia2

/**
 * Parcelable implementation of media objects
 */
class ParcelableSong : Parcelable {
    /**
     * Written with writeSerializable and used in convertIntoSong to choose which song type to
     * create.
     */
    val source: Media.Source

    /**
     * Never null: both the BaseSong and Parcel constructors throw if the value is missing.
     */
    val sourceId: String

    val name: String?

    val artistName: String?

    val dns: String?

    val url: String?

    val playerPackageName: String?

    val isInstrumental: Boolean

    val youtubeId: String?

    val spotifyThumbUrl: String?

    val spotifyImageUrl: String?

    val albumName: String?

    val albumImage: Photo?

    constructor(
        source: Media.Source,
        sourceId: String,
        name: String?,
        artistName: String?,
        dns: String?,
        url: String?,
        playerPackageName: String?,
        isInstrumental: Boolean,
        youtubeId: String?,
        spotifyThumbUrl: String?,
        spotifyImageUrl: String?,
        albumName: String?,
        albumImage: Photo?,
    ) {
        this.source = source
        this.sourceId = sourceId
        this.name = name
        this.artistName = artistName
        this.dns = dns
        this.url = url
        this.playerPackageName = playerPackageName
        this.isInstrumental = isInstrumental
        this.youtubeId = youtubeId
        this.spotifyThumbUrl = spotifyThumbUrl
        this.spotifyImageUrl = spotifyImageUrl
        this.albumName = albumName
        this.albumImage = albumImage
    }

    /**
     * JvmOverloads also generates a single-argument BaseSong constructor for Java callers.
     */
    @JvmOverloads
    constructor(song: BaseSong, playerPackageName: String? = null) {
        source = song.source
        sourceId = song.searchableId!!
        name = song.getName()
        artistName = song.artistName
        dns = song.artistSlug
        url = song.songSlug
        // Null unless the song is a LyricsMedia.
        this.playerPackageName = (song as? LyricsMedia)?.playerPackageName
        isInstrumental = song.isAvailable
        youtubeId = song.resolveDisplayName()
        // Both Spotify fields stay null unless the song is a SpotifyMedia2.
        spotifyThumbUrl = (song as? SpotifyMedia2)?.getQueueId()
        spotifyImageUrl = (song as? SpotifyMedia2)?.getSpotifyId()
        albumName = song.getTitle()
        // Null when the song has no songSource.
        albumImage = song.songSource?.cover
    }

    /**
     * Conversion constructor
     *
     * @param parcel the serialized parcelable
     */
    constructor(parcel: Parcel) {
        // Reads must follow writeToParcel's order exactly; differing data makes this cast throw
        // ClassCastException.
        source = parcel.readSerializable() as Media.Source
        sourceId = parcel.readString()!!
        name = parcel.readString()
        artistName = parcel.readString()
        dns = parcel.readString()
        url = parcel.readString()
        playerPackageName = parcel.readString()
        // Decodes the 1 or 0 written by writeToParcel.
        isInstrumental = parcel.readInt() == 1
        youtubeId = parcel.readString()
        spotifyThumbUrl = parcel.readString()
        spotifyImageUrl = parcel.readString()
        albumName = parcel.readString()
        // Photo's class loader lets the Parcel instantiate the Photo.
        albumImage = parcel.readParcelable(Photo::class.java.classLoader)
    }

    /**
     * Creates a song based on data from the parcelable
     *
     * @return the created song
     */
    fun convertIntoSong(): BaseSong {
        // The when covers every Media.Source constant with no else branch, so a new constant
        // forces a compile error here; only the OTHER_PLAYER, LOCAL, LOCAL_STREAM and SPOTIFY
        // branches pass sourceId on.
        val song: BaseSong = when (source) {
            Media.Source.LETRAS, Media.Source.SHAZAM_KIT, Media.Source.YOUTUBE -> LetrasSong()
            Media.Source.OTHER_PLAYER -> LyricsMedia(sourceId, artistName, playerPackageName)
            Media.Source.LOCAL, Media.Source.LOCAL_STREAM -> LocalSong(sourceId, null)
            Media.Source.SPOTIFY -> SpotifyMedia2(sourceId)
        }
        song.setName(name)
        song.artistSlug = dns
        song.songSlug = url
        song.setArtistName(artistName)
        song.isAvailable = isInstrumental
        if (youtubeId != null) {
            song.addYoutubeId(youtubeId)
        }
        // The queue id and Spotify id are restored only for SpotifyMedia2. Other types drop them.
        if (song is SpotifyMedia2) {
            song.setQueueId(spotifyThumbUrl)
        }
        if (song is SpotifyMedia2) {
            song.setSpotifyId(spotifyImageUrl)
        }
        song.setTitle(albumName)
        // A LocalSong gets a new empty LocalAlbum to hold the cover; other types get the cover
        // only if they already have a songSource.
        if (albumImage != null) {
            if (song is LocalSong) {
                // Song album must not be null, so we must add a new one
                song.songSource = LocalAlbum()
            }
            song.songSource?.cover = albumImage
        }
        return song
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags value i is passed on to the nested Photo.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeSerializable(source)
        parcel.writeString(sourceId)
        parcel.writeString(name)
        parcel.writeString(artistName)
        parcel.writeString(dns)
        parcel.writeString(url)
        parcel.writeString(playerPackageName)
        parcel.writeInt(if (isInstrumental) 1 else 0)
        parcel.writeString(youtubeId)
        parcel.writeString(spotifyThumbUrl)
        parcel.writeString(spotifyImageUrl)
        parcel.writeString(albumName)
        parcel.writeParcelable(albumImage, i)
    }

    /**
     * Parcelable needs a static CREATOR; naming the companion CREATOR provides it. newArray
     * returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableSong> {
        override fun createFromParcel(parcel: Parcel): ParcelableSong {
            return ParcelableSong(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableSong?> {
            return arrayOfNulls(size)
        }
    }
}
