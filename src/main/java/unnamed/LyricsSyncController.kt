package unnamed

import com.fennenex.player.letras.backend.player.PlayerFacade

/**
 * Follows the video's position and reports the subtitle verse being sung: the line of the
 * current subtitles whose time range holds the position, as original or translated text after
 * the chosen subtitles version. A reset clears the verse.
 */
class LyricsSyncController : PlayerFacade.ProgressListener, SubtitlesManager.SubtitlesLifecycleListener {

    interface LyricsSyncListener {
        fun onOriginalVerse(lyricsVerse: String)
        fun onTranslatedVerse(translatedVerse: String)
    }

    private var listener: LyricsSyncListener? = null
    private var currentLine: VideoSubtitleLine? = null

    fun setListener(listener: LyricsSyncListener?) {
        this.listener = listener
    }

    override fun onPositionChanged(position: Long) {
        val subtitle = SubtitlesManager.findCurrentSubtitle() ?: return
        val line = subtitle.lines.firstOrNull { it.hasTimeRange() && position >= it.startTimeMs!! && position < it.endTimeMs!! }
        if (line === currentLine) return
        currentLine = line
        showVerse(line?.lyrics.orEmpty())
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onBufferingChanged(percent: Int) {}

    override fun onReset() {
        currentLine = null
        showVerse("")
    }

    override fun onAvailabilityChanged(available: Boolean) {
        if (!available) onReset()
    }

    private fun showVerse(verse: String) {
        if (SubtitlesManager.subtitlesVersion == TRANSLATED) listener?.onTranslatedVerse(verse)
        else listener?.onOriginalVerse(verse)
    }

    companion object {
        private const val TRANSLATED = "translated"
    }
}
