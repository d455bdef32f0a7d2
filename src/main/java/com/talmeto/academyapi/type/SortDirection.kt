/*
 * Lists the two sort directions plus UNKNOWN__, and its companion object declares no lookup
 * helpers.
 */
package com.talmeto.academyapi.type

import com.apollographql.apollo.api.EnumValue

enum class SortDirection(override val rawValue: String) : EnumValue {
    ASC("ASC"),
    DESC("DESC"),
    UNKNOWN__("UNKNOWN__");

    companion object
}
