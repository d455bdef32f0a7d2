package unnamed

/**
 * A songs row with its song_lyrics row and the rows that hang on it.
 */
class SongWithLyrics {
    var song: SongEntity? = null
    var songLyrics: SongLyrics? = null
    var composers: List<SongComposer>? = null
    var lyrics: List<ToolSelectionState>? = null
    var subtitledVideos: List<SubtitledVideos>? = null
    var contributions: List<Contributor>? = null
    var revisers: List<Contributor>? = null
}
