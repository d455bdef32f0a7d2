package unnamed

/**
 * A row of the song_lyrics_composers table.
 */
data class SongComposer(val songLyricsId: Int, val composerId: Int, val composerName: String)
