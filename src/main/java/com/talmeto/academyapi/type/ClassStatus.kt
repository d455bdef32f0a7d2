package com.talmeto.academyapi.type

import unnamed.RawValueProvider

enum class ClassStatus(override val rawValue: String) : RawValueProvider {
    SCHEDULED("SCHEDULED"),

    CANCELED("CANCELED"),

    RESCHEDULED("RESCHEDULED"),

    CONCLUDED("CONCLUDED"),

    UNSCHEDULED("UNSCHEDULED"),

    /**
     *  Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Unrecognised statuses fall back to UNKNOWN__, so callers must handle it alongside the
         * five known values.
         */
        fun fromRawValue(rawValue: String): ClassStatus {
            for(enumValue in values()) {
                if(enumValue.rawValue ==rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
