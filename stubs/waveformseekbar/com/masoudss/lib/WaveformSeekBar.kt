// Stand-in for the WaveformSeekBar library (com.masoudss.lib, served by no registry here): a seek bar drawn as
// the bars of a sound's loudness, read from the sound's address; only the members the exercise audio rows call.
package com.masoudss.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import unnamed.ResettableState
import java.net.URL
import kotlin.concurrent.thread
import kotlin.math.abs

class WaveformSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Told that the sound is loading (its row shows it). */
    var onSampleLoadListener: ResettableState? = null

    /** 0 to 100: the part of the bars drawn as played. */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private var sample: IntArray = IntArray(0)
    private val played = Paint().apply { color = Color.rgb(21, 101, 192) }
    private val unplayed = Paint().apply { color = Color.rgb(189, 189, 189) }

    /** Reads the sound at [url] away from the main thread and draws its loudness in 50 bars. */
    fun setSampleFromAsync(url: String) {
        onSampleLoadListener?.bindLoading()
        thread(name = "waveform") {
            val bytes = runCatching { URL(url).openStream().use { it.readBytes() } }.getOrDefault(ByteArray(0))
            val bars = if (bytes.isEmpty()) IntArray(0) else IntArray(BARS) { bar ->
                val from = bytes.size * bar / BARS
                val to = maxOf(from + 1, bytes.size * (bar + 1) / BARS)
                (from until to).sumOf { abs(bytes[it].toInt()) } / (to - from)
            }
            Handler(Looper.getMainLooper()).post {
                sample = bars
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val max = sample.maxOrNull()?.takeIf { it > 0 } ?: return
        val barWidth = width.toFloat() / sample.size
        sample.forEachIndexed { index, value ->
            val barHeight = height * value.toFloat() / max
            val paint = if (index * 100 < progress * sample.size) played else unplayed
            canvas.drawRect(index * barWidth, (height - barHeight) / 2, (index + 0.7f) * barWidth, (height + barHeight) / 2, paint)
        }
    }

    private companion object {
        const val BARS = 50
    }
}
