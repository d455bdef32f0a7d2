package unnamed

import com.fennenex.player.letras.backend.api.objs.Composer
import com.fennenex.player.letras.backend.api.protobuf.album.AlbumSong
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song
import com.fennenex.player.letras.backend.api.protobuf.userbase.User
import com.fennenex.player.letras.backend.models.Song2
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import java.util.regex.Pattern

/**
 * Wraps protobuf song data for the LetrasSong interface. Proto-backed setters throw
 * RuntimeException, and only artist, duration, ICM info, YouTube id and Song2 can be changed.
 */
class SongInfo : LetrasSong {
    private val songBase: Song
    private var protoSong: com.fennenex.player.letras.backend.api.protobuf.song.Song?
    private val albumSong: com.fennenex.player.letras.backend.api.protobuf.album.AlbumSong?
    private var artist: com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist? = null
    private var durationSeconds: Int? = null
    var hitsInfo: HitsDetails? = null
    private val durationPattern = "PT(\\d+M)?(\\d+S)?"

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
        // Construction fails with IllegalStateException when isValid() is false, so every instance
        // built through this constructor has passed that check.
        if (!isValid()) throw IllegalStateException()
    }

    /**
     * The base song is taken from protoSong.song, so both sources describe the same track.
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
     * This constructor never runs the isValid() check, and protoSong stays null, so every detail
     * getter returns null, false or an empty list.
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

    constructor(protoSongBase: Song, protoArtistBase: com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist) : this(
        protoSongBase,
        null,
        null,
        protoArtistBase
    )

    fun getLyricsReviewers() =
        protoSong?.collaborators?.lyrics?.reviewersList?.mapNotNull { it.toContributor() } ?: listOf()

    /**
     * Only the first contributor is considered. If that one fails the toContributor rules, the
     * result is null even when later entries would pass.
     */
    fun getLyricsContributor() =
        protoSong?.collaborators?.lyrics?.contributorsList?.firstOrNull()?.toContributor()

    fun getPendingSubtitledVideos() = protoSong?.pendingSubtitledVideosList

    fun getRomanization() =
        protoSong?.romanization?.let { RomanizationInfo(it) }

    fun getSubtitledVideos() = protoSong?.subtitledVideosList

    fun getSubtitlesContributors() =
        protoSong?.collaborators?.subtitles?.contributorsList?.mapNotNull { it.toContributor() } ?: listOf()

    fun getSubtitlesReviewers() =
        protoSong?.collaborators?.subtitles?.reviewersList?.mapNotNull { it.toContributor() } ?: listOf()

    fun getTranslationContributor(language: String) =
        protoSong?.collaborators?.translationsMap?.get(language)?.contributorsList?.firstOrNull()?.toContributor()

    fun getTranslationReviewers(language: String) =
        protoSong?.collaborators?.translationsMap?.get(language)?.reviewersList?.mapNotNull { it.toContributor() } ?: listOf()

    fun getTranslations() =
        protoSong?.translationsMap

    override fun getAlbumTitle() = songBase.album.title

    override fun getArtist2(): Artist2? {
        // The return inside let exits getArtist2 directly. The result is null when no candidate
        // artist had a non-blank dns.
        return artist?.let {
            return ProtoArtistItem(it)
        }
    }

    /**
     * An explicitly set durationSeconds wins. Otherwise the proto duration is parsed, and without
     * song details the result is null.
     */
    override fun getDuration() = durationSeconds ?: protoSong?.let { parseDuration(it.duration) }

    override fun getIcmInfo(): IcmInfo? {
        // The ICM info is built at most once and cached in the superclass. Without song details it
        // stays null, so later calls try again.
        if (super.getIcmInfo() == null && hasSongDetails())
            super.setIcmInfo(protoSong?.let { IcmInfo(it.icmSection) })

        return super.getIcmInfo()
    }

    fun hasSongDetails() = protoSong != null

    override fun getId(): Int? = songBase.id

    override fun getDns() = artist?.dns

    private fun User.toContributor(): SongContributor? {
        // Users with an empty nickname or a non-positive id are dropped. Callers using mapNotNull
        // omit them from the lists.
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

    override fun getYoutubeId(): String? {
        // An empty id is refilled from the proto on each call until a non-empty one is stored.
        if (super.getYoutubeId().isNullOrEmpty())
            super.setYoutubeId(protoSong?.youtubeID)

        return super.getYoutubeId()
    }

    // Converts an ISO 8601 duration such as "PT3M25S" into seconds.
    fun parseDuration(duration: String): Int {
        var doubleQuotesMinutesInt = 0
        var singleQuotesSecondsInt = 0
        // Only the first match is used. Hours are not in the pattern, so "PT1H2M" matches only the
        // leading "PT" and yields 0.
        val mat = Pattern.compile(durationPattern).matcher(duration)

        if (mat.find()) {
            val numGroups = mat.groupCount()
            var i = 1
            while (i <= numGroups) {
                if (mat.group(i) != null) {
                    // Group 1 always ends in M and group 2 in S, so the letter tells minutes from
                    // seconds.
                    if (mat.group(i).contains("M")) {
                        // A digit run beyond the Int range makes toInt throw
                        // NumberFormatException.
                        doubleQuotesMinutesInt = mat.group(i).replace("M", "").toInt()
                    } else if (mat.group(i).contains("S")) {
                        singleQuotesSecondsInt = mat.group(i).replace("S", "").toInt()
                    }
                }
                i += 1
            }
        }

        // For example, "PT3M25S" gives 3 * 60 + 25 = 205. Input with no match gives 0.
        return doubleQuotesMinutesInt * 60 + singleQuotesSecondsInt
    }

    override fun meanings() = protoSong?.meanings?.let { MeaningsInfo(it) }

    override fun getSong2(): Song2? {
        // Song2 is created once, only when song details exist, and then cached in the superclass.
        if (super.getSong2() == null && hasSongDetails())
            super.setSong2(Song2(this))

        return super.getSong2()
    }

    override fun getOrder() = albumSong?.order

    override fun getInstrumental() = protoSong?.instrumental ?: false

    override fun setArtist2(value: Artist2?) {
        // Values that are not ProtoArtistItem, including null, are ignored and leave the current
        // artist unchanged.
        if (value is ProtoArtistItem)
            artist = value.protoArtistBase
    }

    override fun setDurationSeconds(value: Int?) {
        durationSeconds = value
    }
    override fun setIcmInfo(value: IcmInfo?) = super.setIcmInfo(value)
    override fun setInstrumental(value: Boolean): Nothing = throw RuntimeException("Cannot modify this proto field")
    override fun setLyrics(value: String?): Nothing = throw RuntimeException("Cannot modify this proto field")
    override fun setLanguage(value: String?): Nothing = throw RuntimeException("Cannot modify this proto field")
    override fun setYoutubeId(value: String?) = super.setYoutubeId(value)
    override fun setMeanings(value: MeaningsInfo?): Nothing = throw RuntimeException("Cannot modify this proto field")
    override fun setRomanization(value: RomanizationInfo?): Nothing = throw RuntimeException("Cannot modify this proto field")
    override fun setSong2(value: Song2?) = super.setSong2(value)
    override fun setId(value: Int?): Nothing = throw RuntimeException("Cannot modify this proto field")
    override fun setName(value: String): Nothing = throw RuntimeException("Cannot modify this proto field")

    fun getMediaArtist() = getArtist2() as? ProtoArtistItem

    fun getComposers() = protoSong?.composersList?.map { Composer(it) }

    fun getCopyrightStrike() = songBase.copyrightStrike

    fun getLanguage() = songBase.language

    fun getLyrics() = protoSong?.lyrics

    override fun getAlbum2(): Album2 = ProtoAlbumModel(songBase.album)
    override fun getArtistName(): String? = artist?.name
    override fun getHitsDetails(): HitsDetails? {
        // Converted on first call and then reused, unless hitsInfo is reassigned from outside.
        if (hitsInfo == null) {
            hitsInfo = songBase.hitsDetails.toProtoHits()
        }

        return hitsInfo
    }

    override fun getName(): String {
        var name = albumSong?.name.orEmpty()

        // An album-specific name takes precedence unless it is blank.
        if (name.isBlank())
            name = songBase.name

        return name
    }
}
