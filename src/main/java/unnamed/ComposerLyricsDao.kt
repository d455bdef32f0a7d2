package unnamed

interface SongComposerLyricsDao {
    fun save(songComposerLyrics: DbSongComposerLyrics)

    /**
     * Both ids form the lookup key; returns null when no row matches the pair.
     */
    fun find(composerId: Int, songLyricsId: Int): DbSongComposerLyrics?

    fun delete(songComposerLyrics: DbSongComposerLyrics)
}
