package unnamed

/**
 * A song_lyrics row with its composers, lyrics and subtitled videos.
 */
class SongLyricsWithDetails {
    var songLyrics: SongLyrics? = null
    var composers: List<SongComposer>? = null
    var lyrics: List<ToolSelectionState>? = null
    var subtitledVideos: List<SubtitledVideos>? = null
    /** The users who wrote the song's subtitles, and those who revised them. */
    var relatedSongs: List<Contributor>? = null
    var alternateSongs: List<Contributor>? = null
}
