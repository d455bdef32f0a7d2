/*
 * Models a song whose photo, title and source id come first from its linked album (songSource) and
 * whose artist name and source URL come first from its linked artist (media), with privately
 * stored values used only when those links or their fields are null. It also serves as a search
 * result, taking its subtitle and image from the artist, and builds a URL path from its two slugs.
 * applyLyrics attaches a Song2 and mergeFrom copies state from a more complete song; both may fill
 * in missing names and both stamp the last-updated time. YouTube ids are kept as one primary id
 * plus a list of extra ids.
 */
package com.fennenex.player.letras.backend.models.media

import android.content.Context
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchableType
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.Song2
import unnamed.FolderItem
import unnamed.ImageCallback
import coil.ImageLoader
import unnamed.IcmInfo
import unnamed.LetrasSong
import unnamed.LyricsMedia
import unnamed.MeaningsInfo
import unnamed.RomanizationInfo
import unnamed.SearchableItem
import unnamed.SongInfo
import java.util.Date

abstract class BaseSong(source: Media.Source) : Media(source), FolderItem, SearchableItem {

    /**
     * Supplies the localized placeholder that getDisplayName returns for an unnamed song.
     */
    companion object SongDefaults {
        fun getUnknownSongTitle(context: Context): String {
            return context.getString(R.string.unknown_song)
        }
    }

    // Fallback values, used when the artist or album does not provide them
    private var storedArtistName: String? = null
    private var storedSourceUrl: String? = null
    private var storedSourceId: String? = null
    private var title: String? = null
    private var photo: Photo? = null
    /**
     * The linked artist, read first by artistName and sourceUrl and renamed when applyLyrics or
     * mergeFrom fill in a missing artist name.
     */
    open var media: Artist2? = null
    /**
     * The linked album, read first by getPhoto, getTitle and sourceId.
     */
    open var songSource: Album2? = null
    open var duration2: Int? = null
    open var trackNumber: Int? = null
    open var isAvailable: Boolean = false
    open var artistSlug: String? = null
    open var songSlug: String? = null
    open var songLyrics: Song2? = null

    open var displayName: String? = null

    open var youtubeId: String? = null

    open var lyricsUrl: String? = null

    open var lyricsMeta: IcmInfo? = null

    private var lyricsSource: RomanizationInfo? = null

    open var lyricsProvider: MeaningsInfo? = null

    /**
     * Extra ids beside youtubeId; addYoutubeId keeps out duplicates and the primary id, but
     * mergeFrom replaces the whole list.
     */
    var youtubeIds: ArrayList<String> = ArrayList()

    /** A song is complete once its lyrics are loaded. */
    open val isComplete: Boolean
        get() = songLyrics != null

    /**
     * The album cover wins whenever it is non-null; the stored photo is returned only when there
     * is no album or it has no cover.
     */
    open fun getPhoto(): Photo? {
        val photoFromAlbum = songSource?.cover
        return if (photoFromAlbum == null) {
            photo
        } else {
            photoFromAlbum
        }
    }

    /**
     * Returns the album's name when the album has one, else the title stored through setTitle.
     */
    open fun getTitle(): String? {
        val titleFromAlbum = songSource?.getName()
        return if (titleFromAlbum == null) {
            title
        } else {
            titleFromAlbum
        }
    }

    open val sourceId: String?
        get() {
            val sourceIdFromAlbum = songSource?.id
            return if (sourceIdFromAlbum == null) {
                storedSourceId
            } else {
                sourceIdFromAlbum
            }
        }

    override val artistName: String?
        get() {
            val artistNameFromArtist = media?.getName()
            return if (artistNameFromArtist == null) {
                storedArtistName
            } else {
                artistNameFromArtist
            }
        }

    /**
     * Reads the artist's id, falling back to the value stored through setSourceUrl.
     */
    open val sourceUrl: String?
        get() {
            val url = media?.id
            return if (url == null) {
                storedSourceUrl
            } else {
                url
            }
        }

    /**
     * Rejects whitespace-only slugs as well as empty ones, while slugPath only rejects empty ones,
     * so a slug of "  " passes slugPath but fails here.
     */
    fun hasSlugs(): Boolean {
        return !artistSlug.isNullOrBlank() && !songSlug.isNullOrBlank()
    }

    /**
     * Without a context it returns at once and the callback is never called. With no linked artist
     * it tries Artist2.fromSong, and only when that also gives null does it report
     * onImageUnavailable.
     */
    override fun getSearchableImage(context: Context?, imageLoader: ImageLoader?, imageCallback: ImageCallback?) {
        if (context == null) {
            return
        }
        var artist = media
        if (artist == null) {
            artist = Artist2.fromSong(this)
        }
        if (artist != null) {
            artist.getSearchableImage(context, imageLoader, imageCallback)
        } else {
            imageCallback?.onImageUnavailable()
        }
    }

    override fun getSearchableSubtitle(): String? {
        return artistName
    }

    override fun getSearchableTitle(): String? {
        return getName()
    }

    override fun getSearchableType(): SearchableType {
        return SearchableType.SONG
    }

    /**
     * A null or empty name gives the "unknown song" string, so the result is never empty.
     */
    override fun getDisplayName(context: Context): String {
        val name = getName()
        return if (name == null || name.isEmpty()) SongDefaults.getUnknownSongTitle(context) else name
    }

    /**
     * With artistSlug "abc" and songSlug "xyz" this gives "/abc/xyz/"; if either is null or empty
     * it gives "", which getUrlPath then returns.
     */
    val slugPath: String
        get() {
            val artistSlug = artistSlug
            val songSlug = songSlug

            return if (artistSlug != null && artistSlug.isNotEmpty() && songSlug != null && songSlug.isNotEmpty()) {
                "/$artistSlug/$songSlug/"
            } else {
                ""
            }
        }

    override fun getUrlPath(): String = slugPath

    fun setPhoto(value: Photo?) {
        this.photo = value
    }

    fun setTitle(value: String?) {
        this.title = value
    }

    fun setSourceId(value: String?) {
        this.storedSourceId = value
    }

    fun setArtistName(value: String?) {
        this.storedArtistName = value
    }

    open fun setSourceUrl(value: String?) {
        this.storedSourceUrl = value
    }

    open fun setLyricsSource(value: RomanizationInfo?) {
        lyricsSource = value
    }

    /**
     * Returns the first non-empty value of displayName, then youtubeId, then the first extra id.
     * It is null only when all three are missing, and the list entry is not checked for emptiness.
     */
    open fun resolveDisplayName(): String? {
        return displayName?.takeIf { it.isNotEmpty() }
                ?: youtubeId?.takeIf { it.isNotEmpty() }
                ?: youtubeIds.firstOrNull()
    }

    /**
     * A null or blank title falls back to Album2's unknown name, so the result is never null.
     */
    fun resolveTitle(context: Context): String {
        val title: String = if (getTitle().isNullOrBlank()) {
            Album2.getUnknownName(context)
        } else {
            getTitle()!!
        }
        return title
    }

    /**
     * A null or blank artist name falls back to Artist2's unknown name.
     */
    open fun resolveArtistName(context: Context): String {
        val artistName: String = if (this.artistName.isNullOrBlank()) {
            Artist2.getUnknownName(context)
        } else {
            this.artistName!!
        }
        return artistName
    }

    /**
     * Does nothing when the id is already the primary id or is already in the list.
     */
    fun addYoutubeId(youtubeId: String) {
        if (this.youtubeId != youtubeId && !youtubeIds.contains(youtubeId)) {
            youtubeIds.add(youtubeId)
        }
    }

    /**
     * Clears the primary id if it matches and removes the first matching list entry; an id that
     * matches neither changes nothing.
     */
    fun removeYoutubeId(youtubeId: String) {
        if (this.youtubeId == youtubeId) {
            this.youtubeId = null
        }
        youtubeIds.remove(youtubeId)
    }

    /**
     * Non-SongInfo songs take their slugs from the lyrics' dns and songUrl. Names are copied only
     * for LetrasSong or lyrics-based media that lack a song or artist name, and then both names
     * are overwritten, even if only one was missing.
     */
    fun applyLyrics(songLyrics: Song2) {
        if (this !is SongInfo) {
            artistSlug = songLyrics.dns
            songSlug = songLyrics.songUrl
        }
        // Letras or lyrics-based songs missing a name take song and artist names from the lyrics
        val isOnline = this is LetrasSong
        val sourceIsLyrics = (this as? LyricsMedia)?.isLyricsBased ?: false
        val songLacksName = getName().isNullOrBlank() || artistName.isNullOrBlank()
        if ((isOnline || sourceIsLyrics) && songLacksName) {
            val songName = songLyrics.originalLyrics.name
            val artistName = songLyrics.artistName
            setName(songName)
            setArtistName(artistName)
            media?.setName(artistName)
        }
        this.songLyrics = songLyrics
        setLastUpdated(Date().time)
    }

    /**
     * Only non-SongInfo songs take the name fallback, slugs, availability, romanization, lyrics
     * provider and artist data. Every song takes the lyrics metadata, video ids, lyrics and a
     * fresh timestamp.
     */
    fun mergeFrom(completeSong: BaseSong) {
        if (this !is SongInfo) {
            val isOnline = this is LetrasSong
            val sourceIsLyrics = (this as? LyricsMedia)?.isLyricsBased ?: false
            val songLacksName = getName().isNullOrBlank() || artistName.isNullOrBlank()
            if ((isOnline || sourceIsLyrics) && songLacksName) {
                // Each name is tried in order from the complete song itself, then its artist, then
                // its lyrics, and may stay null if all are missing.
                val songName: String? = completeSong.getName() ?: completeSong.songLyrics?.originalLyrics?.name
                val artistName: String? = completeSong.artistName ?: completeSong.media?.getName() ?: completeSong.songLyrics?.artistName
                setName(songName)
                setArtistName(artistName)
                media?.setName(artistName)
                duration2 = completeSong.duration2
            }

            artistSlug = completeSong.artistSlug
            songSlug = completeSong.songSlug
            isAvailable = completeSong.isAvailable
            setLyricsSource(completeSong.songLyrics?.romanization)
            lyricsProvider = completeSong.lyricsProvider
            completeSong.media?.let { media?.updateFrom(it) }
        }
        // Set even when the complete song has no lyrics, in which case it becomes null.
        lyricsMeta = completeSong.songLyrics?.icmSection

        // A complete song without a video id (a cached row stores none) keeps the id this song has, else gives its lyrics' video.
        youtubeId = completeSong.youtubeId ?: youtubeId ?: completeSong.songLyrics?.youtubeId
        // This song now holds the same list object as completeSong, so later add or remove calls
        // on either song change both.
        youtubeIds = completeSong.youtubeIds
        songLyrics = completeSong.songLyrics
        setLastUpdated(Date().time)
    }
}
