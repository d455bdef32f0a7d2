/*
 * Describes a parcelable time slot by its start and length in milliseconds, with typeId matching
 * the id of a Type that holds a name and color.
 */
package com.talmeto.teachers.teachers.weektimetable.entities

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

interface IScheduledTime : Parcelable {
    val typeId: Int
    val startDateTime: Date
    val durationMs: Long

    @Parcelize
    data class Type(
        val id: Int,
        var name: String,
        var color: Int
    ) : Parcelable
}
