package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.max

/**
 * Very similar to [getHorizontalPosition] (without `usePrimaryDirection` param), but it allows to
 * take handle side under consideration.
 */
fun TextLayoutResult.getCursorHorizontalPosition(
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Float {

    // Start handle when not crossed, or end handle when crossed: use offset itself. Otherwise look
    // at the previous character, e.g. offset 5 checks 4, and offset 0 stays 0.
    val effectiveOffset = if (isStart && !areHandlesCrossed ||
        !isStart && areHandlesCrossed) {
        // We want to use the offset itself for "start" handle only
        // when it is that actual start of the selection.
        offset
    } else {
        // For the "end" handle, we want to get position to the right of the
        // previous character.
        max(offset - 1, 0)
    }

    // The primary direction is used when the run at the effective offset
    // has the paragraph's direction.
    val usePrimary = getBidiRunDirection(effectiveOffset) == getParagraphDirection(offset)

    // Position is still measured at offset; effectiveOffset only chooses which bidi side to use.
    return getHorizontalPosition(offset, usePrimary)
}

fun TextLayoutResult.getSelectionHandleOffset(
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Offset {
    val line = getLineForOffset(offset)
    val x = getCursorHorizontalPosition(offset, isStart, areHandlesCrossed)
    // Handle is anchored at the top of the offset's line.
    val y = getLineTop(line)
    return Offset(x, y)
}
