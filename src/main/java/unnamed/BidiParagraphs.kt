package unnamed

import android.text.Layout
import android.text.TextUtils
import java.text.Bidi

class BidiParagraphs(private val layout: Layout) {

    /**
     * Each entry is the exclusive end of a paragraph, counting its '\n'. For "ab\ncd" this gives
     * [3, 5], and for "ab\n" it gives [3]. Empty text gives [0], so there is always at least one
     * paragraph.
     */
    private val paragraphOffsets: List<Int> = run {
        val offsets: MutableList<Int> = ArrayList()
        var paraStart = 0
        do {
            val paraEnd: Int = layout.text.indexOf('\n', paraStart)
            if (paraEnd < 0) {
                offsets.add(layout.text.length)
                break
            } else {
                // We need to include in each paragraph the end delimiter,
                // which is what we do here.
                offsets.add(paraEnd + 1)
            }
            paraStart = paraEnd + 1
        } while (paraStart < layout.text.length)
        offsets
    }

    // Lazily fill this one in.
    private val paragraphBidis: MutableList<Bidi?> = run {
        val bidis: MutableList<Bidi?> = ArrayList(paragraphOffsets.size)
        for (int in paragraphOffsets.indices) {
            bidis.add(null)
        }
        bidis
    }

    /**
     * Needed because a null in paragraphBidis is also a valid computed result.
     */
    private val paragraphBidiDone: BooleanArray = BooleanArray(paragraphOffsets.size)

    /**
     * Scratch buffer shared between calls; it may be longer than the current paragraph, so only
     * paragraphSize chars are read.
     */
    private var lineBuffer: CharArray? = null
    val paragraphCount = paragraphOffsets.size

    /**
     * Get a paragraph bidi, creating it if it doesn't already exist.
     */
    fun getParagraphBidi(paragraphIndex: Int): Bidi? {
        // Cached results, including null for paragraphs that need no Bidi, are returned without
        // rebuilding.
        if (paragraphBidiDone[paragraphIndex]) return paragraphBidis[paragraphIndex]
        val paragraphStart: Int = getParagraphStart(paragraphIndex)
        val paragraphEnd: Int = paragraphOffsets[paragraphIndex]
        val paragraphSize = paragraphEnd - paragraphStart
        var paragraphBuffer: CharArray? = lineBuffer
        if (paragraphBuffer == null || paragraphBuffer.size < paragraphSize) {
            paragraphBuffer = CharArray(paragraphSize)
        }
        TextUtils.getChars(
            layout.text, paragraphStart, paragraphEnd,
            paragraphBuffer, 0
        )
        var result: Bidi? = null
        if (Bidi.requiresBidi(paragraphBuffer, 0, paragraphSize)) {
            val paraBidi: Bidi =
                Bidi(
                    paragraphBuffer, 0, null, 0, paragraphSize,
                    if (isParagraphRtl(paragraphIndex)) 1 else 0
                )
            // It's possible that a paragraph that looks like it would need
            // Bidi resolution doesn't after all--in this case, return null
            // so we don't parse the line for runs.
            if (paraBidi.runCount != 1) result = paraBidi
        }
        paragraphBidis[paragraphIndex] = result
        paragraphBidiDone[paragraphIndex] = true
        // Recycle the buffer only if we didn't use it to create a Bidi.
        if (result != null) {
            // A buffer that went into a Bidi never becomes lineBuffer again. lineBuffer stays as
            // it was, or becomes null if it was the buffer used.
            paragraphBuffer = if (paragraphBuffer === lineBuffer) null else lineBuffer
        }
        lineBuffer = paragraphBuffer
        return result
    }

    fun getHorizontalOffset(offset: Int, primary: Boolean): Float {
        return if (primary) layout.getPrimaryHorizontal(offset) else layout.getSecondaryHorizontal(
            offset
        )
    }

    /**
     * Find the x position of a cursor at [offset].  When [after] is set and the
     * cursor sits exactly at a line boundary, the position is taken from the
     * bidi runs of that line.
     */
    fun getCursorX(offset: Int, primary: Boolean, after: Boolean): Float {

        if (!after) {
            // No special cases needed.
            return getHorizontalOffset(offset, primary)
        }

        val lineNum: Int = LayoutUtils.getLineIndex(layout, offset, after)
        val lineStart: Int = layout.getLineStart(lineNum)
        val lineEnd: Int = layout.getLineEnd(lineNum)

        // We just need to handle the case where the cursor is located exactly at
        // start or end of line.
        if (offset != lineStart && offset != lineEnd) {
            return getHorizontalOffset(offset, primary)
        }

        // At an end of the text: no confusion.
        if (offset == 0 || offset == layout.text.length) {
            return getHorizontalOffset(
                offset,
                primary
            )
        }

        // Trailing whitespace is left out of the line Bidi, so its runs end at the last visible
        // character.
        val trimmedLineEnd: Int = trimTrailingWhitespace(lineEnd)
        val paragraphNumber: Int = getParagraphIndexForOffset(offset, after)
        var lineIsRtl: Boolean = isParagraphRtl(paragraphNumber)
        val paragraphStart: Int = getParagraphStart(paragraphNumber)
        val lineStartInParagraph: Int = lineStart - paragraphStart
        val trimmedLineEndInParagraph: Int = trimmedLineEnd - paragraphStart
        val paragraphBidi: Bidi? = getParagraphBidi(paragraphNumber)
        val lineBidi =
            if (paragraphBidi == null) null else paragraphBidi.createLineBidi(
                lineStartInParagraph,
                trimmedLineEndInParagraph
            )
        if (lineBidi == null || lineBidi.runCount == 1) {
            // We can't have any conflict if there's only a single run.
            val lineStartIsRtl = layout.isRtlCharAt(lineStart)
            // With primary, the direction is always flipped. Otherwise it flips only when the
            // first character has the same direction as the paragraph. The result picks the left
            // or right edge.
            lineIsRtl = if (primary || lineIsRtl == lineStartIsRtl) !lineIsRtl else lineIsRtl
            return if ((offset == lineStart) == lineIsRtl
            ) layout.getLineLeft(lineNum) else layout.getLineRight(
                lineNum
            )
        } else {
            val runs: Array<BidiRun?> = arrayOfNulls(lineBidi.runCount)
            for (i in 0 until lineBidi.runCount) {
                val run =
                    BidiRun(
                        lineStart + lineBidi.getRunStart(i),
                        lineStart + lineBidi.getRunLimit(i),
                        lineBidi.getRunLevel(i) % 2 == 1
                    )
                runs[i] = run
            }
            val levels = ByteArray(lineBidi.runCount)
            for (i in 0 until lineBidi.runCount) {
                val level: Int = lineBidi.getRunLevel(i)
                levels[i] = level.toByte()
            }
            // Sorts runs into left-to-right visual order by their levels, so index 0 is the
            // leftmost run on screen.
            Bidi.reorderVisually(levels, 0, runs as Array<Any?>, 0, runs.size)
            if (offset == lineStart) {
                // Cursor at the line start: use the run that begins here.
                var runIndex = -1
                // The line Bidi begins at the line start, so its first logical run starts at
                // lineStart and a match is found.
                for (i in runs.indices) {
                    if (runs[i]!!.start == offset) {
                        runIndex = i
                        break
                    }
                }
                val run = runs[runIndex]
                if (primary || lineIsRtl == run!!.isRtl) {
                    lineIsRtl = !lineIsRtl
                }
                // At the visual ends of the line, the cursor goes to the line edge instead of to a
                // neighbouring run.
                if (runIndex == 0 && lineIsRtl) {
                    return layout.getLineLeft(lineNum)
                }
                if (runIndex == runs.size - 1 && !lineIsRtl) {
                    return layout.getLineRight(lineNum)
                }
                if (lineIsRtl) {
                    return layout.getPrimaryHorizontal(runs[runIndex - 1]!!.start)
                }
                return layout.getPrimaryHorizontal(runs[runIndex + 1]!!.start)
            } else {
                // Cursor at the line end: use the run that ends here, ignoring
                // trailing whitespace.
                val queryOffset =
                    if (offset > trimmedLineEnd) trimTrailingWhitespace(
                        offset
                    ) else offset
                var runIndex = -1
                for (i in runs.indices) {
                    if (runs[i]!!.end == queryOffset) {
                        runIndex = i
                        break
                    }
                }
                val run = runs[runIndex]
                if (!primary && lineIsRtl != run!!.isRtl) {
                    lineIsRtl = !lineIsRtl
                }
                if (runIndex == 0 && lineIsRtl) {
                    return layout.getLineLeft(lineNum)
                }
                if (runIndex == runs.size - 1 && !lineIsRtl) {
                    return layout.getLineRight(lineNum)
                }
                if (lineIsRtl) {
                    return layout.getPrimaryHorizontal(runs[runIndex - 1]!!.end)
                }
                return layout.getPrimaryHorizontal(runs[runIndex + 1]!!.end)
            }
        }
    }

    /**
     * Get the paragraph index containing [offset].  If [after] is
     * true, then the paragraph ending at offset will be returned rather than the
     * next paragraph.
     */
    fun getParagraphIndexForOffset(offset: Int, after: Boolean): Int {
        // The search relies on paragraphOffsets being sorted ascending. With [3, 5], offset 3 is
        // an exact hit at 0 and becomes 1, the paragraph starting at 3; with after it stays 0.
        // Offset 4 returns -2, which becomes 1.
        var index = paragraphOffsets.binarySearch(offset)
        if (index < 0) {
            // No exact match--calculate insertion point.
            index = -index - 1
        } else {
            // Exact match--hit one of the paragraph bounds.
            index++
        }
        if (after && index > 0 && offset == paragraphOffsets[index - 1]) {
            return index - 1
        }
        return index
    }

    /**
     * Get the offset for the start of a paragraph
     */
    fun getParagraphStart(paragraphIndex: Int): Int {
        // A paragraph starts where the previous one ends, just after its '\n'.
        return if (paragraphIndex == 0) 0 else paragraphOffsets[paragraphIndex - 1]
    }

    fun isWhitespaceChar(c: Char): Boolean {
        return when (c) {
            ' ', '\n' -> {
                true
            }
            else -> {
                val ws1 = c == '\u1680'
                // Covers U+2000 through U+200A, except U+2007. Tab is not treated as whitespace.
                val ws2 = '\u2000' <= c && c < '\u200b' && c != '\u2007'
                val ws3 = c == '\u205f' || c == '\u3000'
                ws1 || ws2 || ws3
            }
        }
    }

    /**
     * Determine whether a paragraph is RTL.
     */
    fun isParagraphRtl(paragraphIndex: Int): Boolean {
        val lineNum: Int = layout.getLineForOffset(getParagraphStart(paragraphIndex))
        val rtlLine: Int = layout.getParagraphDirection(lineNum)
        // Layout.getParagraphDirection returns -1 (DIR_RIGHT_TO_LEFT) for RTL paragraphs.
        val rtl = rtlLine == -1
        return rtl
    }

    fun trimTrailingWhitespace(lineEnd: Int): Int {
        // Step back over any whitespace before lineEnd.
        var trimmedLineEnd = lineEnd
        // Stops at 0, so whitespace-only text trims to 0.
        while (trimmedLineEnd > 0
            && isWhitespaceChar(layout.text[trimmedLineEnd - 1])
        ) {
            trimmedLineEnd--
        }
        return trimmedLineEnd
    }

    data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)
}
