package unnamed

interface SongSubtitleDao
