/*
 * Builds a list-backed font family from the given specs, keeping order.
 */
package unnamed

fun createFontFamily(
    vararg fonts: LayoutSpec,
): FontFamily {
    return ListFontFamily(fonts.asList())
}
