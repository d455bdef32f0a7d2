package unnamed

/** True for null: the audio-source lists' test for a song not chosen yet. */
fun Any?.isNull(): Boolean = this == null
