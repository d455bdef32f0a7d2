package unnamed

interface LyricsMetadataDao
