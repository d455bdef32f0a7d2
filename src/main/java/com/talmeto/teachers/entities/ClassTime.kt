/*
 * Pairs a TimePeriod with a mutable ScheduleState; changing the state changes equality and hash.
 */
package com.talmeto.teachers.entities

import android.os.Parcelable
import com.talmeto.teachers.enums.ScheduleState
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClassTime(val timePeriod: TimePeriod, var scheduleState: ScheduleState) : Parcelable
