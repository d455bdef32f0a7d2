/*
 * Helpers for text styles: merging platform styles, interpolating and resolving styles, and
 * mapping a text direction to its integer value.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

fun createPlatformStyle(
    spanStyle: PlatformSpanStyle?,
    paragraphStyle: PlatformParagraphStyle?
): PlatformTextStyle? = mergePlatformStyles(spanStyle, paragraphStyle)

fun mergePlatformStyles(
    platformSpanStyle: PlatformSpanStyle?,
    platformParagraphStyle: PlatformParagraphStyle?
): PlatformTextStyle? {
    // With both parts null there is no platform style to build, so null is returned.
    if (platformSpanStyle == null && platformParagraphStyle == null) {
        return null
    }

    return createPlatformTextStyle(platformSpanStyle, platformParagraphStyle)
}
/**
 * Interpolates the span and paragraph parts separately and builds the result from those two parts.
 */
public fun lerpTextStyle(start: TextStyle, stop: TextStyle, fraction: Float): TextStyle {
    return TextStyle(
        lerpSpanStyle(start.toSpanStyle(), stop.toSpanStyle(), fraction),
        lerpParagraphStyle(start.toParagraphStyle(), stop.toParagraphStyle(), fraction),
    )
}

/**
 * Returns a new [TextStyle] whose span and paragraph style defaults are resolved, the paragraph
 * ones for the given [LayoutDirection].
 *
 * @param style a [TextStyle] to resolve.
 *
 * @param direction a current [LayoutDirection] in scope.
 *
 */
fun resolveStyleDirection(style: TextStyle, direction: LayoutDirection): TextStyle =
    TextStyle(
            resolveSpanStyleDefaults(style.spanStyle),
            resolveParagraphStyleDefaults(style.paragraphStyle, direction),
            style.platformStyle
    )

/**
 * A Content direction becomes ContentOrLtr or ContentOrRtl according to the layout direction, and
 * a null direction becomes strict Ltr or Rtl. Any other direction returns its own value. For
 * example, null under Rtl gives TextDirection.Rtl.value.
 */
internal fun resolveTextDirection(
    layoutDirection: LayoutDirection,
    textDirection: TextDirection?
): Int {
    val content = TextDirection.Content
    return when {
        textDirection == content -> {
            when (layoutDirection) {
                LayoutDirection.Ltr -> TextDirection.ContentOrLtr.value
                LayoutDirection.Rtl -> TextDirection.ContentOrRtl.value
            }
        }
        textDirection == null -> {
            when (layoutDirection) {
                LayoutDirection.Ltr -> TextDirection.Ltr.value
                LayoutDirection.Rtl -> TextDirection.Rtl.value
            }
        }
        else -> textDirection.value
    }
}
