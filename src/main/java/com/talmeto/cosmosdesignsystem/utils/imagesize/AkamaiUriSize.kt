/*
 * Maps a requested image width, height or both to one of a fixed set of size presets, each a
 * target width, height or square. fromSize, fromWidth and fromDp all go to findBestMatch. It
 * returns null below the smallest preset on both axes, prefers an exact preset, and otherwise lets
 * forDimensions choose a square, width-only or height-only search by which sides are positive.
 */
package com.talmeto.cosmosdesignsystem.utils.imagesize

import androidx.compose.ui.unit.Dp

/**
 * A zero width or height means that side is left unconstrained.
 */
enum class AkamaiUriSize(val width: Float, val height: Float) {
    W520(520f, 0f),
    W720(720f, 0f),
    W780(780f, 0f),
    W840(840f, 0f),
    W1080(1080f, 0f),

    H720(0f, 720f),
    H1080(0f, 1080f),
    W720H720(720f, 720f),
    W840H840(840f, 840f),
    W1080H1080(1080f, 1080f),
    W1260H1260(1260f, 1260f);

    companion object {
        /**
         * From the table these are 520 and 720, and findBestMatch returns null when a size is
         * below both.
         */
        private val minPositiveWidth: Float = entries.map { it.width }
            .filter { it > 0f }.minOrNull() ?: 0f
        private val minPositiveHeight: Float = entries.map { it.height }
            .filter { it > 0f }.minOrNull() ?: 0f

        fun forHeight(height: Float): AkamaiUriSize {
            // The stable ascending sort keeps declaration order on ties, so forHeight(700) gives
            // H720 rather than W720H720, and heights over 1260 fall back to W1260H1260.
            val h = entries.sortedWith(HeightComparator()).find { it.height >= height } ?: entries.last()

            return h
        }

        fun forWidth(width: Float): AkamaiUriSize {
            // Zero-width presets sort first but fail the check for any positive width;
            // forWidth(600) gives W720, which is declared before W720H720.
            val w = entries.sortedWith(WidthComparator()).find { it.width >= width } ?: entries.last()

            return w
        }

        fun forSize(width: Float, height: Float): AkamaiUriSize? {
            // Smallest aspect ratio first, then the narrowest among equal ratios
            var result : AkamaiUriSize? =  entries.filter {
                // Only the square presets have both sides positive, so for forSize(800, 600) the
                // candidates are the 840, 1080 and 1260 squares, and 840 wins.
                it.width >= width && it.height >= height
            }.sortedWith(compareBy<AkamaiUriSize>({ it.width / it.height }, { it.width })).firstOrNull()

            // When nothing is large enough, for example 1300 by 100, the largest area, W1260H1260,
            // is used.
            if (result == null) result = entries.maxByOrNull {
                it.width * it.height
            }

            return result
        }

        fun forDimensions(width: Float, height: Float): AkamaiUriSize? {
            return when {
                width > 0f && height > 0f -> forSize(width, height)
                width > 0f -> forWidth(width)
                height > 0f -> forHeight(height)
                else -> null
            }
        }

        fun exactMatch(width: Float, height: Float): AkamaiUriSize? {
            return entries.find { it.width == width && it.height == height }
        }

        fun isAboveMinimum(width: Float, height: Float): Boolean {
            return width >= minPositiveWidth || height >= minPositiveHeight
        }

        /** The names the screens call: sizes in pixels, or in dp as Compose gives them. */
        fun fromSize(width: Float, height: Float): AkamaiUriSize? = findBestMatch(width, height)

        fun fromWidth(width: Int, height: Float): AkamaiUriSize? = findBestMatch(width.toFloat(), height)

        /**
         * Uses the raw dp numbers, with no density conversion.
         */
        fun fromDp(width: Dp, height: Dp): AkamaiUriSize? = findBestMatch(width.value, height.value)

        fun findBestMatch(width: Float, height: Float): AkamaiUriSize? {
            return if (isAboveMinimum(width, height)) {
                exactMatch(width, height)
                    ?: forDimensions(width, height)
            } else null
        }
    }
}

internal class HeightComparator : Comparator<AkamaiUriSize> {
    override fun compare(
        a: AkamaiUriSize,
        b: AkamaiUriSize
    ): Int {
        return a.height.compareTo(b.height)
    }
}

internal class WidthComparator : Comparator<AkamaiUriSize> {
    override fun compare(
        a: AkamaiUriSize,
        b: AkamaiUriSize
    ): Int {
        return a.width.compareTo(b.width)
    }
}
