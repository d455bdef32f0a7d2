/*
 * Builds the share text for a song, artist, album, playlist or selected lyric, and passes it
 * between components as a Parcelable. Each constructor fills a map from Destination to text,
 * normally for DEFAULT and TWITTER. The text comes from a localized string resource filled with
 * the item's name, the destination's Letras reference, and a link made from the localized base URL
 * plus the item's path. getStringToShareOn picks the text for a destination. Only the map goes
 * into a Parcel, and the base URL is read again from the app context whenever an instance is
 * created.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.AppContextHolder
import unnamed.LetrasSong

class StringsToShare() : Parcelable {

    /**
     * Read on every construction, including unparcelling, and used both as the link prefix and as
     * the fallback text.
     */
    private val baseShareURL: String = AppContextHolder.requireAppContext().getString(R.string.app_localized_url)
    private var strings = HashMap<Destination, String>()

    /**
     * TWITTER alone uses a handle instead of the plain name. FACEBOOK, INSTAGRAM and WHATSAPP are
     * never filled by the constructors, so they fall back to DEFAULT.
     */
    enum class Destination(val letrasReference: String) {
        DEFAULT("Letras"),
        FACEBOOK("Letras"),
        INSTAGRAM("Letras"),
        TWITTER("@letras"),
        WHATSAPP("Letras");
    }

    /**
     * Restores the map written by writeToParcel. Enum keys and String values are serializable, so
     * the HashMap round-trips as a single value.
     */
    constructor(parcel: Parcel) : this() {
        strings = parcel.readSerializable() as HashMap<Destination, String>
    }

    constructor(context: Context, song: BaseSong) : this() {
        strings[Destination.DEFAULT] = getStringToShareSong(context, song, Destination.DEFAULT)
        strings[Destination.TWITTER] = getStringToShareSong(context, song, Destination.TWITTER)
    }

    constructor(context: Context, artist: Artist2) : this() {
        strings[Destination.DEFAULT] = getStringToShareArtist(context, artist, Destination.DEFAULT)
        strings[Destination.TWITTER] = getStringToShareArtist(context, artist, Destination.TWITTER)
    }

    constructor(context: Context, album: Album2) : this() {
        strings[Destination.DEFAULT] = getStringToShareAlbum(context, album, Destination.DEFAULT)
        strings[Destination.TWITTER] = getStringToShareAlbum(context, album, Destination.TWITTER)
    }

    constructor(context: Context, playlist: Playlist) : this() {
        strings[Destination.DEFAULT] = getStringToSharePlaylist(context, playlist, Destination.DEFAULT)
        strings[Destination.TWITTER] = getStringToSharePlaylist(context, playlist, Destination.TWITTER)
    }

    /**
     * Only DEFAULT is set, so every destination gets the selected text, or the base URL when that
     * text is empty.
     */
    constructor(context: Context, song: BaseSong, selectedText: String) : this() {
        strings[Destination.DEFAULT] = getStringToShareSongLyrics(selectedText)
    }

    private fun getStringToShareAlbum(context: Context, album: Album2, destination: Destination): String {
        val albumName = album.name
        val artist = album.getArtistNamesOrUnknown(context)

        // Without an album name the share text is just the base URL; otherwise the artist names,
        // or the unknown placeholder, go into the text too.
        return if (TextUtils.isEmpty(albumName)) {
            baseShareURL
        } else context.getString(R.string.share_album_text, albumName, artist, destination.letrasReference, baseShareURL + album.getUrlPath())
    }

    private fun getStringToShareArtist(context: Context, artist: Artist2, destination: Destination): String {
        val artistName = artist.name

        return if (TextUtils.isEmpty(artistName)) {
            baseShareURL
        } else context.getString(R.string.share_artist_text, artistName, destination.letrasReference, baseShareURL + artist.getUrlPath())

    }

    private fun getStringToSharePlaylist(context: Context, playlist: Playlist, destination: Destination): String {
        val playlistTitle = playlist.title

        return if (TextUtils.isEmpty(playlistTitle)) {
            baseShareURL
        } else context.getString(R.string.share_playlist_text, playlistTitle, destination.letrasReference, baseShareURL + playlist.getUrlPath())

    }

    private fun getStringToShareSong(context: Context, song: BaseSong, destination: Destination): String {
        var songName: CharSequence?
        var artist: String?
        var url: String

        val lyrics = song.songLyrics

        // There are three cases. An unavailable LetrasSong links to its own page. Another
        // unavailable song with non-instrumental original lyrics uses the lyrics' name and artist
        // and links to its page. Every other song shares its name with only the base URL as the
        // link.
        when {
            (song is LetrasSong) && !song.isAvailable -> {
                songName = song.getDisplayName(context)
                artist = song.resolveArtistName(context)
                url = baseShareURL + song.getUrlPath()
            }
            !song.isAvailable -> if (lyrics != null && lyrics.originalLyrics != null && !lyrics.originalLyrics.isInstrumental) {
                songName = lyrics.originalLyrics.name
                artist = lyrics.artistName
                url = baseShareURL + song.getUrlPath()
            } else {
                songName = song.name
                artist = song.resolveArtistName(context)
                url = baseShareURL
            }
            else -> {
                songName = song.name
                artist = song.resolveArtistName(context)
                url = baseShareURL
            }
        }

        // An empty name yields just the base URL, whichever branch chose it.
        return if (songName.isNullOrEmpty()) {
            baseShareURL
        } else context.getString(R.string.share_song_text, songName, artist, destination.letrasReference, url)
    }

    private fun getStringToShareSongLyrics(selectedText: String): String {
        return if (TextUtils.isEmpty(selectedText)) baseShareURL else selectedText
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.strings)
    }

    companion object {
        @JvmField
        val CREATOR = StringsToShareCreator()
    }

    /**
     * Falls back to DEFAULT and then to the base URL. For example, INSTAGRAM is never set by a
     * constructor, so it returns the DEFAULT text.
     */
    fun getStringToShareOn(destination: Destination): String {
        return strings[destination] ?: strings[Destination.DEFAULT] ?: baseShareURL
    }


    class StringsToShareCreator: Parcelable.Creator<StringsToShare> {
        override fun createFromParcel(parcel: Parcel): StringsToShare {
            return StringsToShare(parcel)
        }

        override fun newArray(size: Int): Array<StringsToShare?> {
            return arrayOfNulls(size)
        }
    }
}
