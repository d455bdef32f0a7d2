/*
 * Units of a free trial period, with a parser that turns raw text into a unit.
 */
package com.talmeto.subscription.domain.models

enum class FreeTimeUnit {
    DAY,
    MONTH,
    YEAR;

    companion object {
        /**
         * Case-insensitive, so "month" and "Month" both give MONTH; any other text, such as
         * "week", gives null.
         */
        fun String.parse(): FreeTimeUnit? {
            return when (uppercase()) {
                "DAY" -> DAY
                "MONTH" -> MONTH
                "YEAR" -> YEAR
                else -> null
            }
        }
    }
}
