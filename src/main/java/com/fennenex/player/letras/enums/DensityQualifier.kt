/*
 * Screen density buckets from lowest to highest. Each bucket prints as its lowercase resource
 * qualifier.
 */
package com.fennenex.player.letras.enums

enum class DensityQualifier(val stringValue: String) {
    LDPI("ldpi"),
    MDPI("mdpi"),
    HDPI("hdpi"),
    XHDPI("xhdpi"),
    XXHDPI("xxhdpi"),
    XXXHDPI("xxxhdpi");

    companion object

    /**
     * Steps one bucket up, and returns null from XXXHDPI because there is no higher bucket.
     */
    fun higher() = when (this) {
        LDPI -> MDPI
        MDPI -> HDPI
        HDPI -> XHDPI
        XHDPI -> XXHDPI
        XXHDPI -> XXXHDPI
        XXXHDPI -> null
    }

    /**
     * Steps one bucket down, and returns null from LDPI.
     */
    fun lower() = when (this) {
        LDPI -> null
        MDPI -> LDPI
        HDPI -> MDPI
        XHDPI -> HDPI
        XXHDPI -> XHDPI
        XXXHDPI -> XXHDPI
    }

    /**
     * Printing gives the qualifier text, for example "xhdpi".
     */
    override fun toString(): String {
        return stringValue
    }
}
