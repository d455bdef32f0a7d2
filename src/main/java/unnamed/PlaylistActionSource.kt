package unnamed

/**
 * The activity or fragment from which the playlist actions open their screens for a result;
 * [PlaylistActions] starts them from whichever of the two it is.
 */
interface PlaylistActionSource
