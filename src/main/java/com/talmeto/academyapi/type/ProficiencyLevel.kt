/*
 * Seven proficiency levels from NO_MASTERY to NATIVE in declared order, plus UNKNOWN__ for
 * unrecognised raw strings.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class ProficiencyLevel(override val rawValue: String) : EnumValue {
    NO_MASTERY("NO_MASTERY"),

    BEGINNER("BEGINNER"),

    INTERMEDIATE("INTERMEDIATE"),

    POST_INTERMEDIATE("POST_INTERMEDIATE"),

    ADVANCED("ADVANCED"),

    FULL_MASTERY("FULL_MASTERY"),

    NATIVE("NATIVE"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ProficiencyLevel = fromRawValue(rawValue)

        /**
         * Each rawValue equals its name, so "ADVANCED" returns ADVANCED, while "EXPERT" checks all
         * eight constants and returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ProficiencyLevel {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
