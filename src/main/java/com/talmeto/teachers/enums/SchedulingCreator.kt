/*
 * Returns the Scheduling singleton, reading and dropping the marker int that
 * Scheduling.writeToParcel writes so the parcel stays in step.
 */
package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable

class SchedulingCreator : Parcelable.Creator<ScheduleState.Scheduling> {
  override fun createFromParcel(`in`: Parcel): ScheduleState.Scheduling {
    `in`.readInt()
    return ScheduleState.Scheduling
  }

  override fun newArray(size: Int): Array<ScheduleState.Scheduling?> {
    return arrayOfNulls(size)
  }
}
