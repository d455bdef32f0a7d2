/*
 * Builds the shared default font family from two font specs, then combines it with the app heading
 * and body styles into one default text style.
 */
package unnamed

internal object DefaultTextStyles {
    @JvmStatic
    val defaultFontFamily = FontFamilies.createFontFamily(
        FontSpecs.create(Fonts.primary, FontWeight.b.d()),
        FontSpecs.create(Fonts.secondary, FontWeight.b.b()))

    /**
     * Reads defaultFontFamily, which must stay declared above this because object initializers run
     * in order.
     */
    @JvmStatic
    val defaultTextStyle = vta(
            defaultFontFamily = defaultFontFamily,
            h1 = AppTextStyles.h1,
            h2 = AppTextStyles.h2,
            h3 = AppTextStyles.h3,
            h4 = AppTextStyles.h4,
            h5 = AppTextStyles.h5,
            h6 = AppTextStyles.h6,
            body1 = AppTextStyles.body1,
            body2 = AppTextStyles.body2
    )
}
