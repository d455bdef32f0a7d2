/*
 * Rebuilds a ScheduleState.Canceled from a parcel by reading back the one class index int that
 * Canceled.writeToParcel wrote.
 */
package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable

class CanceledCreator : Parcelable.Creator<ScheduleState.Canceled> {
  override fun createFromParcel(parcel: Parcel): ScheduleState.Canceled {
    val classIndex = parcel.readInt()
    return ScheduleState.Canceled(classIndex)
  }

  override fun newArray(size: Int): Array<ScheduleState.Canceled?> {
    return arrayOfNulls(size)
  }
}
