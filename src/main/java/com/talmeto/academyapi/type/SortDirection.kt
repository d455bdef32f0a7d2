package com.talmeto.academyapi.type

import unnamed.RawValueEnum

enum class SortDirection(override val rawValue: String) : RawValueEnum {
    ASC("ASC"),
    DESC("DESC"),
    UNKNOWN__("UNKNOWN__");

    /**
     * The companion is empty: unlike the other status enums, this one has no fromRawValue.
     */
    companion object
}
