/*
 * Rebuilds a ScheduleState.Scheduled from a parcel, reading the class id string and then the class
 * index int, the same order Scheduled.writeToParcel writes them.
 */
package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable

class ScheduledCreator : Parcelable.Creator<ScheduleState.Scheduled> {
  override fun createFromParcel(parcel: Parcel): ScheduleState.Scheduled {
    val classId = parcel.readString() as String
    val classIndex = parcel.readInt()
    return ScheduleState.Scheduled(classId, classIndex)
  }

  override fun newArray(size: Int): Array<ScheduleState.Scheduled?> {
    return arrayOfNulls(size)
  }
}
