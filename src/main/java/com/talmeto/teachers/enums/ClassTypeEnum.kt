/*
 * Parcelable class kinds, each carrying a rawValue string equal to its name.
 */
package com.talmeto.teachers.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ClassTypeEnum(val rawValue: String) : Parcelable {
    DEFAULT("DEFAULT"),
    TRIAL("TRIAL"),
    RESCHEDULED("RESCHEDULED")
}
