package com.talmeto.teachers.utils

/**
 * stringValue is the density qualifier text, and toString returns it.
 */
enum class DensityQualifier(val stringValue: String) {
    LDPI("ldpi"),
    MDPI("mdpi"),
    HDPI("hdpi"),
    XHDPI("xhdpi"),
    XXHDPI("xxhdpi"),
    XXXHDPI("xxxhdpi");

    /**
     * ldpi -> mdpi
     * mdpi -> hdpi
     * hdpi -> xhdpi
     * xhdpi -> xxhdpi
     * xxhdpi -> xxxhdpi
     */
    fun higher(): DensityQualifier? {
        // XXXHDPI is the top end and returns null, as LDPI does in lower(), so callers stepping
        // through densities must stop on null.
        return when (this) {
            LDPI -> MDPI
            MDPI -> HDPI
            HDPI -> XHDPI
            XHDPI -> XXHDPI
            XXHDPI -> XXXHDPI
            XXXHDPI -> null
        }
    }

    /**
     * mdpi -> ldpi
     * hdpi -> mdpi
     * xhdpi -> hdpi
     * xxhdpi -> xhdpi
     * xxxhdpi -> xxhdpi
     */
    fun lower(): DensityQualifier? {
        return when (this) {
            LDPI -> null
            MDPI -> LDPI
            HDPI -> MDPI
            XHDPI -> HDPI
            XXHDPI -> XHDPI
            XXXHDPI -> XXHDPI
        }
    }

    override fun toString(): String {
        return stringValue
    }

    companion object
}
