/*
 * Draws one clickable line of prefix, link text and suffix, with the link part marked by a "link"
 * string annotation. The tap offset decides whether the link callback or the general text callback
 * runs. Optional colour, size, weight and alignment parameters override the base TextStyle only
 * when they are non-null.
 */
package unnamed

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

@Composable
fun TextWithLink(
    modifier: Modifier = Modifier,
    prefix: String = "",
    linkText: String,
    suffix: String = "",
    normalTextColor: Color,
    normalTextFontWeight: FontWeight = FontWeight.Normal,
    normalTextSize: TextUnit? = null,
    linkFontWeight: FontWeight? = null,
    linkTextColor: Color? = null,
    textAlign: TextAlign? = null,
    textStyle: TextStyle = TextStyle(),
    onTextClick: () -> Unit = NoOpAction,
    onClickLinkAction: () -> Unit
) {
    // The parts are joined with single spaces, so "Read", "terms" and "now" give "Read terms now",
    // with the link annotation covering offsets 5 to 10 (end exclusive). An empty prefix or suffix
    // still adds its space.
    val finalText = buildAnnotatedString {
        append("$prefix ")
        // The span around the link uses normalTextColor and normalTextFontWeight; linkTextColor
        // and linkFontWeight go to the base style below instead.
        withStyle(
            SpanStyle(
                fontWeight = normalTextFontWeight,
                color = normalTextColor
            )
        ) {
            pushStringAnnotation("link", "")
            append(linkText)
            pop()
        }
        append(" $suffix")
    }

    // The style is built as a chain of copies, each step applied only when its parameter is
    // non-null, in the order colour, size, weight, alignment.
    val adaptedTextStyle = textStyle.run {

        val updatedTextStyle = linkTextColor?.let { textLinkColor ->
            copy(color = textLinkColor)
        } ?: this

        val updatedTextSize = normalTextSize?.let { textSize ->
            updatedTextStyle.copy(fontSize = textSize)
        } ?: updatedTextStyle

        val updatedFontWeight = linkFontWeight?.let { nativeFontWeight ->
            updatedTextSize.copy(fontWeight = nativeFontWeight)
        } ?: updatedTextSize

        textAlign?.let { alignment ->
            updatedFontWeight.copy(textAlign = alignment)
        } ?: updatedFontWeight
    }

    // The annotation is looked up at exactly the tapped offset. In the example, tapping offset 6
    // lands inside "terms" and calls onClickLinkAction, while offset 2 finds no annotation and
    // falls through to onTextClick.
    ClickableText(
        text = finalText,
        modifier = modifier,
        style = adaptedTextStyle,
        onClick = { offset ->
            finalText.getStringAnnotations("link", offset, offset).firstOrNull()?.let {
                onClickLinkAction()
            } ?: onTextClick()
        }
    )
}
