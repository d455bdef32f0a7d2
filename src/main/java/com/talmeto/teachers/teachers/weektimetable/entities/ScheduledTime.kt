/*
 * Parcelable data-class form of IScheduledTime that simply stores the type id, start date and
 * duration given to it.
 */
package com.talmeto.teachers.teachers.weektimetable.entities

import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledTime(
    override val typeId: Int,
    override val startDateTime: Date,
    override val durationMs: Long
) : IScheduledTime
