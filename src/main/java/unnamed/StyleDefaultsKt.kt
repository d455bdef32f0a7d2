/*
 * Provides a default Style through a composition local: the primary color, plus a copy of it at
 * 0.4 alpha as lightPrimary.
 */
package unnamed

val LocalDefaultStyle: ProvidableCompositionLocal<Style> = compositionLocalOf { defaultStyle }

private val primaryColor = Color(0xFF4286F4)

private val defaultStyle = Style(
  primary = primaryColor,
  lightPrimary = primaryColor.copy(alpha = 0.4F)
)
