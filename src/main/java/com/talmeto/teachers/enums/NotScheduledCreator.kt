/*
 * Returns the NotScheduled singleton, reading and dropping the marker int that
 * NotScheduled.writeToParcel writes so the parcel position stays in step.
 */
package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable

class NotScheduledCreator : Parcelable.Creator<ScheduleState.NotScheduled> {
  override fun createFromParcel(`in`: Parcel): ScheduleState.NotScheduled {
    `in`.readInt()
    return ScheduleState.NotScheduled
  }

  override fun newArray(size: Int): Array<ScheduleState.NotScheduled?> {
    return arrayOfNulls(size)
  }
}
