/*
 * Rebuilds a ScheduleState.Concluded from a parcel, reading the class id string and then the class
 * index int, the same order Concluded.writeToParcel writes them.
 */
package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable

class ConcludedCreator : Parcelable.Creator<ScheduleState.Concluded> {
  override fun createFromParcel(parcel: Parcel): ScheduleState.Concluded {
    val classId = parcel.readString() as String
    val classIndex = parcel.readInt()
    return ScheduleState.Concluded(classId, classIndex)
  }

  override fun newArray(size: Int): Array<ScheduleState.Concluded?> {
    return arrayOfNulls(size)
  }
}
