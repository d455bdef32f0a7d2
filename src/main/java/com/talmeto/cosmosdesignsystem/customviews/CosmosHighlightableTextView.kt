/*
 * Shows text in which ranges marked with <highlight>…</highlight> carry a progress fraction that
 * grows over time, and paints each range's rects as a background under the text. setText pads and
 * strips the tags and records each range with a span. It installs those ranges only on the next
 * layout change. onMeasure refreshes their bounds and onDraw paints them beneath the glyphs.
 * Playback is a small state machine driven by a main-looper Handler: scheduleStart waits a delay,
 * then advanceHighlight turns elapsed time into a character position, updates every range and
 * reposts itself about every 33 ms until the whole text is covered.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern
import unnamed.ColorSpan
import unnamed.StyleAttrs
import unnamed.Styleable
import unnamed.TextHighlight

class CosmosHighlightableTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {
    companion object {
        /**
         * DOTALL lets a highlight span line breaks, and the lazy group makes consecutive tagged
         * ranges match separately. The group needs at least one character, which padHighlightTags
         * guarantees.
         */
        private val HIGHLIGHT_TAG_PATTERN = Pattern.compile("<highlight>(.+?)</highlight>", Pattern.DOTALL)
    }

    var highlightTextColor: Int = 0
    var highlightBackgroundColor: Int = 0
    var highlightBackgroundHorizontalPadding: Int = 0
    var highlightBackgroundTopPadding: Int = 0

    private val highlightPaint = Paint()
    var highlightingStartDelayMs = 1000L
    var highlightingSpeedMsPerCharacter = 30L
    var highlightingAutoStart = true

    /**
     * Hidden means no run, Dismissed means a start is pending, Timed holds the start time of a
     * running reveal, and Visible means the reveal finished.
     */
    private var highlightState: LoadingState = LoadingState.Hidden
    /**
     * Replaced only from the layout listener registered in setText, so new ranges are installed
     * after the new text has been laid out.
     */
    private var highlights: List<TextHighlight> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shared by scheduleStart and every repost, so each frame goes through advanceHighlight.
     */
    private val frameCallback: () -> Unit = { advanceHighlight() }



    init {
        highlightPaint.style = Paint.Style.FILL
        highlightPaint.color = Color.TRANSPARENT
        readAttributes(context, attrs, StyleAttrs.highlightableTextViewStyle)
    }

    /**
     * elapsedRealtime is monotonic, so the elapsed-time math is not disturbed by wall-clock
     * changes.
     */
    private fun getTimeNow(): Long = SystemClock.elapsedRealtime()

    /**
     * Adds a space inside each tag so even an empty highlight has content to match. Converting to
     * String drops any spans on the input. Example: "<highlight>ok</highlight>" becomes
     * "<highlight> ok </highlight>".
     */
    private fun padHighlightTags(originalText: CharSequence): String =
        "$originalText"
            .replace("<highlight>".toRegex(), "<highlight> ")
            .replace("</highlight>".toRegex(), " </highlight>")

    /**
     * Each property keeps its code default unless the attribute is present, and defStyleAttr lets
     * a theme-level style supply values. The TypedArray is recycled after reading.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(
            attrs,
            Styleable.CosmosHighlightableTextView,
            defStyleAttr,
            0,
        ).apply {
            if (hasValue(Styleable.CosmosHighlightableTextView_highlightingAutoStart)) {
                highlightingAutoStart = getBoolean(Styleable.CosmosHighlightableTextView_highlightingAutoStart, true)
            }
            if (hasValue(Styleable.CosmosHighlightableTextView_highlightingSpeedMsPerCharacter)) {
                highlightingSpeedMsPerCharacter = getInteger(Styleable.CosmosHighlightableTextView_highlightingSpeedMsPerCharacter, 30).toLong()
            }
            if (hasValue(Styleable.CosmosHighlightableTextView_highlightingStartDelayMs)) {
                highlightingStartDelayMs = getInteger(Styleable.CosmosHighlightableTextView_highlightingStartDelayMs, 1000).toLong()
            }
            if (hasValue(Styleable.CosmosHighlightableTextView_highlightTextColor)) {
                highlightTextColor = getColor(Styleable.CosmosHighlightableTextView_highlightTextColor, highlightTextColor)
            }
            if (hasValue(Styleable.CosmosHighlightableTextView_highlightBackgroundColor)) {
                highlightBackgroundColor = getColor(Styleable.CosmosHighlightableTextView_highlightBackgroundColor, highlightBackgroundColor)
            }
            if (hasValue(Styleable.CosmosHighlightableTextView_highlightBackgroundTopPadding)) {
                highlightBackgroundTopPadding = getDimensionPixelSize(Styleable.CosmosHighlightableTextView_highlightBackgroundTopPadding, 0)
            }
        }.recycle()
    }

    /**
     * Asks each range to recompute its bounds against this view; runs after every measure and
     * whenever new ranges are installed.
     */
    private fun layoutHighlights() {
        highlights.forEach {
            it.updateBounds(this)
        }
    }


    /**
     * Sets every range's fraction for the given character position and redraws. Once the position
     * reaches the text length it marks Visible and stops; otherwise it posts the next frame in
     * 1000/30 = 33 ms (integer division).
     */
    fun applyProgress(lastChardHighlighted: Float) {
        highlights.forEach {
            val fraction = computeFraction(it, lastChardHighlighted)
            it.setProgress(this, fraction)
        }
        invalidate()

        if (lastChardHighlighted >= text.length) {
            highlightState = LoadingState.Visible
            return
        }

        handler.postDelayed({ frameCallback() }, 1000L / 30L)
    }

    /**
     * Example: start 5, length 10, position 8 gives 0.3; positions before 5 clamp to 0 and
     * positions past 15 clamp to 1. A zero length returns 0 instead of dividing by zero.
     */
    private fun computeFraction(textHighlight: TextHighlight, lastChardHighlighted: Float): Float =
        if (textHighlight.length == 0) {
            0.0f
        } else {
            ((lastChardHighlighted - textHighlight.start) / textHighlight.length).coerceIn(0f, 1f)
        }

    /**
     * A null token removes every callback, cancelling both a pending start and the next frame;
     * when already Hidden the redraw is skipped.
     */
    fun resetHighlighting() {
        handler.removeCallbacksAndMessages(null)
        if (highlightState is LoadingState.Hidden) {
            return
        }
        highlightState = LoadingState.Hidden
        invalidate()
    }

    /**
     * Reuses one Paint, setting the background color on each draw, and fills every rect of every
     * range.
     */
    private fun drawBackgrounds(canvas: Canvas, list: List<TextHighlight>) {
        highlightPaint.color = highlightBackgroundColor
        list.forEach { range ->
            range.rects.forEach {
                canvas.drawRect(it, highlightPaint)
            }
        }
    }

    /**
     * Positions are found in the padded text and shifted into the stripped text. Example: in
     * "a<highlight> b </highlight>c" group 1 spans 12..15, and the offset of -11 gives 1..4, the "
     * b " of "a b c". Each range gets a ColorSpan of the current text color.
     */
    private fun parseHighlights(originalText: CharSequence?): List<TextHighlight> {
        if (originalText.isNullOrBlank()) {
            return emptyList()
        }
        val res = mutableListOf<TextHighlight>()
        val matcher = HIGHLIGHT_TAG_PATTERN.matcher(originalText)
        var index = 0
        while (matcher.find()) {
            index++
            // Shift back by the tags that precede this match once stripped:
            // every "<highlight>" (11 chars) so far and every earlier "</highlight>" (12 chars).
            val tagsOffset = -(11 * index + 12 * (index - 1))
            val (start, end) =
                matcher.start(1) + tagsOffset to
                        matcher.end(1) + tagsOffset
            val span =
                ColorSpan(currentTextColor)
            res += TextHighlight(start, end, span)
        }
        return res
    }

    /**
     * Must receive the same padded text that parseHighlights gets, or the computed offsets will
     * not line up with the displayed text.
     */
    private fun stripHighlightTags(originalText: CharSequence): String =
        originalText.replace("<highlight>|</highlight>".toRegex(), "")

    /**
     * Setting Dismissed before posting marks a start as pending. The posted block proceeds only if
     * the state is still Dismissed, then stamps the start time and runs the first frame at once.
     */
    fun scheduleStart(delay: Long = highlightingStartDelayMs) {
        handler.removeCallbacksAndMessages(null)
        highlightState = LoadingState.Dismissed
        handler.postDelayed(
            {
                if (highlightState !is LoadingState.Dismissed) {
                    return@postDelayed
                }
                highlightState = LoadingState.Timed(getTimeNow())
                frameCallback()
            },
            delay,
        )
    }

    /**
     * Hidden and Dismissed hold all ranges at 0, while Visible pins them at the full text length,
     * where applyProgress stops.
     */
    private fun advanceHighlight() {
        when (val currentState = highlightState) {
            LoadingState.Hidden, LoadingState.Dismissed -> {
                applyProgress(0f)
            }

            is LoadingState.Timed -> {
                // Elapsed milliseconds divided by the per-character speed. Example: at 30 ms per
                // character, 600 ms elapsed gives position 20, and a 40-character text finishes at
                // 1200 ms.
                val lastCharHighlighted =
                    (getTimeNow() - currentState.startTimeMs).toFloat() / highlightingSpeedMsPerCharacter
                highlights.forEach {
                    val fraction = computeFraction(it, lastCharHighlighted)
                    it.setProgress(this, fraction)
                }
                invalidate()

                if (lastCharHighlighted >= text.length) {
                    highlightState = LoadingState.Visible
                    return
                }

                handler.postDelayed({ frameCallback() }, 1000L / 30L)
            }

            LoadingState.Visible -> {
                applyProgress(text?.length?.toFloat() ?: 0f)
            }
        }
    }

    /**
     * Backgrounds are drawn before the text so the glyphs render on top of them.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackgrounds(canvas, highlights)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layoutHighlights()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // A local list captured by the listener below; the field keeps the old ranges until the
        // next layout.
        val highlights: List<TextHighlight>
        if (text != null) {
            val textToParse = padHighlightTags(text)

            // The stripped text is what the view displays. The spans are inclusive at both ends,
            // so insertions at a range's edges extend it.
            val spannableText = SpannableString(stripHighlightTags(textToParse))
            highlights = parseHighlights(textToParse)
            highlights.forEach { range ->
                spannableText.setSpan(range.span, range.start, range.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            super.setText(spannableText, type)
        } else {
            highlights = emptyList()
            super.setText(text, type)
        }
        // The listener removes itself on its first call, so it runs once per setText. It resets
        // the run, installs the new ranges, lays them out and, with auto-start on, schedules a
        // start after highlightingStartDelayMs.
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    resetHighlighting()
                    this@CosmosHighlightableTextView.highlights = highlights
                    layoutHighlights()
                    if (highlightingAutoStart) {
                        scheduleStart()
                    }
                }
            },
        )
    }
}
