package unnamed

/** A screen whose lesson video the host can ask about and pause. */
interface LessonPlayback {
    fun isPlaying(): Boolean
    fun pause()
}
