package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable
import com.talmeto.teachers.entities.ClassTime

class PendingCreator : Parcelable.Creator<ScheduleState.Pending> {
  override fun createFromParcel(parcel: Parcel): ScheduleState.Pending {
    // Reads the ClassTime fields that Pending wrote, with no leading marker.
    val pending = ClassTime.CREATOR.createFromParcel(parcel)
    return ScheduleState.Pending(pending)
  }

  override fun newArray(size: Int): Array<ScheduleState.Pending?> {
    return arrayOfNulls(size)
  }
}
