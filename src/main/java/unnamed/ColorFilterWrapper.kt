package unnamed

import android.graphics.ColorFilter

/**
 * Wrapper class for [ColorFilter] that allows creating different types of filters
 * in a uniform way.
 */
public class ColorFilterWrapper(
    @PublishedApi
    internal val nativeColorFilter: ColorFilter,
) {
    public companion object {
        /**
         * Create a color filter that transforms colors through the given color matrix.
         *
         * @param colorMatrix The color matrix values
         *
         * @return A [ColorFilterWrapper] configured with the given matrix
         */
        public fun fromColorMatrix(colorMatrix: FloatArray): ColorFilterWrapper = createColorMatrixColorFilter(colorMatrix)

        /**
         * Create a color filter that blends the specified color with the
         * filtered content using the specified blend mode.
         *
         * @param color The color used in the blend operation.
         * @param blendMode Blend mode used to combine the color and the content.
         *
         * @return A [ColorFilterWrapper] configured to blend the given color
         *   using the defined blend mode
         *
         * @see BlendMode
         */
        public fun fromBlend(
            color: Color,
            blendMode: BlendMode = BlendMode.Default,
        ): ColorFilterWrapper = createBlendModeColorFilter(color, blendMode)
    }
}
