/*
 * Draws an AnnotatedString with BasicText and reports the character offset under each tap to
 * onClick. The layout callback stores the latest TextLayoutResult in remembered state before
 * forwarding it to the caller. The tap detector reads that state to turn the tap position into an
 * offset, so a tap that arrives before the first layout is ignored.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit
) {
    // holds the latest text layout so that tap positions can be mapped to character offsets
    val pressIndicator = remember { mutableStateOf<TextLayoutResult?>(null) }

    // The pointer input is keyed on onClick, so the tap detector restarts when a new callback is
    // passed, and the caller's modifier is applied first.
    val textModifier = modifier.then(Modifier
        .pointerInput(onClick) {
            detectTapGestures { pos ->
                pressIndicator.value?.let { layoutResult ->
                    onClick(layoutResult.getOffsetForPosition(pos))
                }
            }
        })

    // Remembering the wrapper gives BasicText the same lambda across recompositions until
    // onTextLayout changes.
    val onTextLayoutModified = remember(pressIndicator, onTextLayout) { { result: TextLayoutResult ->
        pressIndicator.value = result
        onTextLayout(result)
    }}

    BasicText(
        text = text,
        modifier = textModifier,
        style = style,
        onTextLayout = onTextLayoutModified,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}
