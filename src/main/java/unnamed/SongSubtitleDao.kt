package unnamed

interface SongSubtitleDao {
    /** Stores one video that has subtitles for a song, once. */
    fun insert(video: SubtitledVideos)
}
