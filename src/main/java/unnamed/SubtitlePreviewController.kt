package unnamed

import android.widget.TextView
import com.fennenex.player.letras.videocontribsubtitle.LyricsSubtitleEditor

/**
 * Shows, while the contribution is previewed, the timed line that the video is at; between lines
 * the view is empty.
 */
class SubtitlePreviewController(
    private val previewLineView: TextView,
    private val editor: LyricsSubtitleEditor
) {
    fun canPreview(): Boolean = editor.recordedCount > 0

    fun onPositionChanged(positionMs: Long) {
        val lines = editor.buildEditedSubtitle()?.first?.lines ?: return
        val line = lines.firstOrNull { line ->
            val start = line.startTimeMs
            val end = line.endTimeMs
            start != null && end != null && positionMs in start..end
        }
        previewLineView.text = line?.lyrics ?: ""
    }
}
