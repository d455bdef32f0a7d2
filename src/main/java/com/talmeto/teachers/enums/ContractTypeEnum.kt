/*
 * Parcelable contract kinds; STANDARD's rawValue string is "DEFAULT", not its name.
 */
package com.talmeto.teachers.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ContractTypeEnum(val rawValue: String) : Parcelable {
    STANDARD("DEFAULT"),
    TRIAL("TRIAL")
}
