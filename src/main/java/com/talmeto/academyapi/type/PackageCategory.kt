/*
 * The package categories LOYALTY and CLASSES plus UNKNOWN__, parsed from raw strings without
 * throwing.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class PackageCategory(override val rawValue: String) : EnumValue {
    LOYALTY("LOYALTY"),

    CLASSES("CLASSES"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PackageCategory = fromRawValue(rawValue)

        /**
         * Case-sensitive lookup: "CLASSES" maps to CLASSES, while "Classes" or any unlisted string
         * maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PackageCategory {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
