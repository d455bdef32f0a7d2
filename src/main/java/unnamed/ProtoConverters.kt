package unnamed

import com.fennenex.player.letras.backend.api.protobuf.song.PendingSubtitledVideo
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song
import com.fennenex.player.letras.backend.api.protobuf.subtitle.Subtitles
import com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle
import com.fennenex.player.letras.enums.SubtitleStatus

import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList
import com.fennenex.player.letras.backend.models.Genre
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.api.objs.Moment
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTag

object ProtoConverters {
    /**
     * The original, the translations and the pending subtitles of a video. A subtitle without a
     * known status counts as approved, or as pending when it comes from the pending list.
     */
    @JvmStatic
    fun subtitlesFromProto(subtitles: Subtitles): List<Subtitle2> {
        val approved = listOfNotNull(subtitles.original.takeIf { subtitles.hasOriginal() }) + subtitles.translationsList
        return approved.map { subtitleFromProto(it, SubtitleStatus.APPROVED) } +
            subtitles.pendingList.map { subtitleFromProto(it, SubtitleStatus.PENDING) }
    }

    private fun subtitleFromProto(subtitle: Subtitle, defaultStatus: SubtitleStatus): Subtitle2 = Subtitle2(
        subtitle.id,
        subtitle.videoID,
        subtitle.songID,
        subtitle.lang,
        ArrayList(subtitle.subtitle.versesList.map {
            VideoSubtitleLine(it.part, (it.start * 1000).toLong(), (it.end * 1000).toLong())
        }),
        subtitle.userID,
        SubtitleStatus.fromValue(subtitle.status) ?: defaultStatus,
        null
    )

    @JvmStatic
    fun songBasesFromProto(songs: List<Song>): List<SongInfo> = songs.map { SongInfo(it) }

    /** The genres the site puts first (its tops), in the site's order. */
    @JvmStatic
    fun topGenresFromProto(list: GenreList): List<Genre> = list.topsList.map { Genre(it) }

    /** The site's playlists (their summaries), in the site's order. */
    @JvmStatic
    fun playlistsFromProto(playlists: List<com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist>): List<Playlist> =
        playlists.map { Playlist(it) }

    /** The site's artists, in the site's order. */
    @JvmStatic
    fun artistsFromProto(artists: List<Artist>): List<LetrasArtist> = artists.map { ProtoArtistItem(it) }

    /** The site's moments (playlist tags), in the site's order. */
    @JvmStatic
    fun momentsFromProto(moments: List<PlaylistTag>): List<Moment> = moments.map { Moment(it) }

    /** Every genre of the list, in the site's order. */
    @JvmStatic
    fun genresFromProto(list: GenreList): List<Genre> = list.genresList.map { Genre(it) }

    @JvmStatic
    fun pendingVideosFromProto(videos: List<PendingSubtitledVideo>): List<PendingVideo> =
        videos.map { PendingVideo(it.id, it.userID, it.language) }
}

/** The site's albums (their summaries), in the site's order. */
fun albumsFromProto(albums: List<com.fennenex.player.letras.backend.api.protobuf.albumbase.Album>): List<ArtistDiscography> =
    albums.map { ProtoAlbumModel(it) }

fun List<PendingSubtitledVideo>.pendingVideosFromProto(): List<PendingVideo> = ProtoConverters.pendingVideosFromProto(this)
