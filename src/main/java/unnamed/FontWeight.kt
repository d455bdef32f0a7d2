package unnamed

/**
 * The weight of a font, i.e. how thick or thin it is.
 *
 * Font weights within the range of [1, 1000] can be created. There
 * are also pre-defined constants for the commonly used values.
 *
 * @param weight integer that specifies the weight of the font. Smaller values result in thin fonts
 *               , while larger values result in thicker font weights. Possible values are within
 *               the range of [1, 1000]
 */
class FontWeight internal constructor(val weight: Int) : Comparable<FontWeight> {

    /**
     * Values outside 1..1000 throw IllegalArgumentException, e.g. FontWeight(0) or
     * FontWeight(1001).
     */
    init {
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }


    /**
     * Compares this [FontWeight] with the [other] [FontWeight] by weight.
     *
     * @param other other font weight
     */
    override operator fun compareTo(other: FontWeight) = weight.compareTo(other.weight)

    /**
     * Equality depends on weight alone, which matches compareTo and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is the weight itself, so equal weights always hash equally.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    /**
     * Each named alias refers to the same instance as its numeric constant, e.g. Bold is W700, so
     * identity comparison also holds between them.
     */
    companion object {
        /**
         * Weight 100, thin, hairline
         */
        val W100: FontWeight = FontWeight(100)

        /**
         * Weight 200, extra light, ultra light
         */
        val W200: FontWeight = FontWeight(200)

        /**
         * Weight 300, light
         */
        val W300: FontWeight = FontWeight(300)

        /**
         * Weight 400, normal, regular, plain, book
         */
        val W400: FontWeight = FontWeight(400)

        /**
         * Weight 500, medium
         */
        val W500: FontWeight = FontWeight(500)

        /**
         * Weight 600, semi bold, demi bold
         */
        val W600: FontWeight = FontWeight(600)

        /**
         * Weight 700, bold
         */
        val W700: FontWeight = FontWeight(700)

        /**
         * Weight 800, extra bold, ultra bold
         */
        val W800: FontWeight = FontWeight(800)

        /**
         * Weight 900, black, heavy
         */
        val W900: FontWeight = FontWeight(900)


        /**
         * Thin, the least thick
         */
        val Thin: FontWeight = W100

        /**
         * Extra Light (Ultra Light)
         */
        val ExtraLight: FontWeight = W200

        /**
         * Light
         */
        val Light: FontWeight = W300

        /**
         * Normal / regular / plain
         */
        val Normal: FontWeight = W400

        /**
         * Medium
         */
        val Medium: FontWeight = W500

        /**
         * Semi Bold (Demi Bold)
         */
        val SemiBold: FontWeight = W600

        /**
         * Bold
         */
        val Bold: FontWeight = W700

        /**
         * Extra Bold (Ultra Bold)
         */
        val ExtraBold: FontWeight = W800

        /**
         * Black (Heavy)
         */
        val Black: FontWeight = W900


        /**
         * Holds the nine named weights in ascending order, from 100 to 900.
         */
        private val StandardWeights = listOf(
            Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black
        )
    }
}
