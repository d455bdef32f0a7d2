package unnamed

/** What the automatic scroll footer shows: whether the lyrics scroll, and at which speed (0..1). */
data class AutoLyricsScrollState(val isScrolling: Boolean, val speed: Float)
