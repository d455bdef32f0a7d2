/*
 * Wraps protobuf song records as a LetrasSong: a base song that is always present, plus an
 * optional full song, album song and artist. The constructors store these and pick the artist, and
 * the main constructor then rejects songs with no artist dns or a blank url. Getters read straight
 * from the protos, and those backed by the full song give null, false or an empty list when it is
 * absent. Lyrics metadata, YouTube id, song lyrics and hits metadata are built on first read and
 * kept, while several setters throw because the proto fields cannot be changed.
 */
package unnamed

import com.fennenex.player.letras.backend.api.objs.Composer
import com.fennenex.player.letras.backend.api.protobuf.album.AlbumSong
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song
import com.fennenex.player.letras.backend.api.protobuf.userbase.User
import com.fennenex.player.letras.backend.models.Song2
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import java.util.regex.Pattern

class SongInfo : LetrasSong {
    /**
     * Always present; supplies the id, url, language, album and the fallback name.
     */
    private val songBase: Song
    /**
     * Null when built from a base song or album song alone; hasSongDetails and every detail getter
     * depend on it.
     */
    private var protoSong: com.fennenex.player.letras.backend.api.protobuf.song.Song?
    private val albumSong: com.fennenex.player.letras.backend.api.protobuf.album.AlbumSong?
    private var artist: com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist? = null
    /**
     * Set only through duration2, and when set it takes priority over the parsed proto duration.
     */
    private var durationSeconds: Int? = null
    /**
     * Cache for metadata; setting it back to null makes the next read convert the proto hits
     * again.
     */
    var hitsInfo: HitsDetails? = null
    /**
     * Captures an optional minutes part and an optional seconds part, each with its unit letter.
     */
    private val durationPattern = "PT(\\d+M)?(\\d+S)?"

    /**
     * Throws IllegalStateException when no candidate artist has a non-blank dns or the base song
     * url is blank.
     */
    constructor(
        protoSongBase: Song,
        protoSong: com.fennenex.player.letras.backend.api.protobuf.song.Song?,
        protoAlbumSong: AlbumSong? = null,
        protoArtistBase: com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist? = null,
    ) : super() {
        songBase = protoSongBase
        this.protoSong = protoSong
        albumSong = protoAlbumSong

        // Use the first candidate artist that has a non-blank dns.
        if (!protoArtistBase?.dns.isNullOrBlank()) {
            artist = protoArtistBase
        } else if (!protoSong?.artist?.dns.isNullOrBlank()) {
            artist = protoSong?.artist
        } else if (!protoSongBase.artist?.dns.isNullOrBlank()) {
            artist = protoSongBase.artist
        } else if (!protoSong?.song?.artist?.dns.isNullOrBlank()) {
            artist = protoSong?.song?.artist
        }
        // Runs after the artist is chosen, because isValid reads the chosen artist's dns.
        if (!isValid()) throw IllegalStateException()
    }

    /**
     * The full song's own inner song becomes the base song.
     */
    constructor(protoSong: com.fennenex.player.letras.backend.api.protobuf.song.Song) : this(
        protoSong.song,
        protoSong
    )

    constructor(protoSongBase: Song) : this(
        protoSongBase,
        null
    )

    /**
     * Unlike the main constructor, this one never calls isValid, so the artist can stay null.
     */
    constructor(protoAlbumSong: AlbumSong) : super() {
        songBase = protoAlbumSong.song
        albumSong = protoAlbumSong
        protoSong = null

        if (!songBase.artist?.dns.isNullOrBlank()) {
            artist = songBase.artist
        } else if (!protoAlbumSong.song?.artist?.dns.isNullOrBlank()) {
            artist = protoAlbumSong.song?.artist
        }
    }

    /**
     * The given artist is the first candidate, so it wins whenever its dns is non-blank.
     */
    constructor(protoSongBase: Song, protoArtistBase: com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist) : this(
        protoSongBase,
        null,
        null,
        protoArtistBase
    )

    /**
     * Entries without a nickname or with a non-positive id are dropped.
     */
    val lyricsReviewers: List<SongContributor>
        get() = protoSong?.collaborators?.lyrics?.reviewersList?.mapNotNull { it.toContributor() } ?: listOf()

    /**
     * Looks only at the first contributor, so an invalid first entry gives null even if later ones
     * are valid.
     */
    val lyricsContributor: SongContributor?
        get() = protoSong?.collaborators?.lyrics?.contributorsList?.firstOrNull()?.toContributor()

    val pendingSubtitledVideos get() = protoSong?.pendingSubtitledVideosList

    val romanization: RomanizationInfo?
        get() = protoSong?.romanization?.let { RomanizationInfo(it) }

    val subtitledVideos get() = protoSong?.subtitledVideosList

    val subtitlesContributors: List<SongContributor>
        get() = protoSong?.collaborators?.subtitles?.contributorsList?.mapNotNull { it.toContributor() } ?: listOf()

    val subtitlesReviewers: List<SongContributor>
        get() = protoSong?.collaborators?.subtitles?.reviewersList?.mapNotNull { it.toContributor() } ?: listOf()

    /**
     * The language is the key into the translations map; null when there is no entry for it.
     */
    fun getTranslationContributor(language: String) =
        protoSong?.collaborators?.translationsMap?.get(language)?.contributorsList?.firstOrNull()?.toContributor()

    fun getTranslationReviewers(language: String) =
        protoSong?.collaborators?.translationsMap?.get(language)?.reviewersList?.mapNotNull { it.toContributor() } ?: listOf()

    val translations get() = protoSong?.translationsMap

    /**
     * Returns the album title, not the song name, which comes from getName.
     */
    override fun getTitle(): String? = songBase.album.title

    // Null when no candidate artist had a non-blank dns. Values that are not ProtoArtistItem,
    // including null, are ignored and leave the current artist unchanged.
    override var media: Artist2?
        get() = artist?.let { ProtoArtistItem(it) }
        set(value) {
            if (value is ProtoArtistItem)
                artist = value.protoArtistBase
        }

    /**
     * Parsed again from the proto on each read, for example "PT2M5S" gives 125; null when neither
     * value exists.
     */
    override var duration2: Int?
        get() = durationSeconds ?: protoSong?.let { parseDuration(it.duration) }
        set(value) {
            durationSeconds = value
        }

    override var lyricsMeta: IcmInfo?
        get() {
            // Built from the ICM section once and stored in the superclass, so later reads skip
            // the proto.
            if (super.lyricsMeta == null && hasSongDetails())
                super.lyricsMeta = protoSong?.let { IcmInfo(it.icmSection) }

            return super.lyricsMeta
        }
        set(value) {
            super.lyricsMeta = value
        }

    fun hasSongDetails() = protoSong != null

    /** A song can be opened only with an artist dns and its own url. */
    private fun isValid(): Boolean = !artist?.dns.isNullOrBlank() && songBase.url.isNotBlank()

    /**
     * Read-only in practice: any assignment throws.
     */
    override var letrasId: Int?
        get() = songBase.id
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override fun getDns(): String? = artist?.dns

    private fun User.toContributor(): SongContributor? {
        // For example a user with id 0 or an empty nickname maps to null.
        return if (!nickname.isNullOrEmpty() && id > 0)
            SongContributor(
                id = id,
                nickName = nickname,
                avatar = avatar,
                subscribeDate = subscribeDate
            )
        else null
    }

    override fun getUrl(): String = songBase.url

    // The slugs are the proto's artist dns and song url, so a song merged from this one gets them.
    override var artistSlug: String?
        get() = getDns()
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override var songSlug: String?
        get() = getUrl()
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override var youtubeId: String?
        get() {
            // An explicitly set non-empty id is kept; only an empty one is refilled from the full
            // song.
            if (super.youtubeId.isNullOrEmpty())
                super.youtubeId = protoSong?.youtubeID

            return super.youtubeId
        }
        set(value) {
            super.youtubeId = value
        }

    // Converts an ISO 8601 duration such as "PT3M25S" into seconds.
    fun parseDuration(duration: String): Int {
        var doubleQuotesMinutesInt = 0
        var singleQuotesSecondsInt = 0
        val mat = Pattern.compile(durationPattern).matcher(duration)

        // find searches anywhere in the string; with no match both parts stay 0 and the result is
        // 0.
        if (mat.find()) {
            val numGroups = mat.groupCount()
            var i = 1
            // Group 1 holds minutes and group 2 seconds, and the unit letter decides which counter
            // is set. "PT3M25S" gives "3M" and "25S", so 3 * 60 + 25 = 205; "PT45S" gives 45.
            while (i <= numGroups) {
                if (mat.group(i) != null) {
                    if (mat.group(i).contains("M")) {
                        doubleQuotesMinutesInt = mat.group(i).replace("M", "").toInt()
                    } else if (mat.group(i).contains("S")) {
                        singleQuotesSecondsInt = mat.group(i).replace("S", "").toInt()
                    }
                }
                i += 1
            }
        }

        return doubleQuotesMinutesInt * 60 + singleQuotesSecondsInt
    }

    /**
     * A new MeaningsInfo is made on every read.
     */
    override var lyricsProvider: MeaningsInfo?
        get() = protoSong?.meanings?.let { MeaningsInfo(it) }
        set(value) = throw RuntimeException("Cannot modify this proto field")

    override var songLyrics: Song2?
        get() {
            // Created from this song once, only when full details exist, then stored in the
            // superclass.
            if (super.songLyrics == null && hasSongDetails())
                super.songLyrics = Song2(this)

            return super.songLyrics
        }
        set(value) {
            super.songLyrics = value
        }

    /**
     * Null unless built with an album song.
     */
    val order get() = albumSong?.order

    val instrumental get() = protoSong?.instrumental ?: false

    /**
     * Declared to return Nothing, since the call always throws.
     */
    override fun setName(newName: String?): Nothing = throw RuntimeException("Cannot modify this proto field")

    /**
     * Goes through the media getter, so each read makes a new wrapper.
     */
    val mediaArtist get() = media as? ProtoArtistItem

    val composers get() = protoSong?.composersList?.map { Composer(it) }

    val hasCopyrightStrike get() = songBase.copyrightStrike

    val language: String get() = songBase.language

    val lyrics get() = protoSong?.lyrics

    /**
     * A new album model is made from the base song's album on each read.
     */
    override var songSource: Album2?
        get() = ProtoAlbumModel(songBase.album)
        set(value) = throw RuntimeException("Cannot modify this proto field")
    override val artistName: String? get() = artist?.name
    override val metadata: HitsDetails?
        get() {
            if (hitsInfo == null) {
                hitsInfo = songBase.hitsDetails.toProtoHits()
            }

            return hitsInfo
        }

    override fun getName(): String {
        var name = albumSong?.name.orEmpty()

        // The album song's name wins unless it is missing or blank, in which case the base song
        // name is used.
        if (name.isBlank())
            name = songBase.name

        return name
    }
}
