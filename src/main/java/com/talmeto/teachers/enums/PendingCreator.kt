package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable
import com.talmeto.teachers.entities.ClassTime

class PendingCreator : Parcelable.Creator<ScheduleState.Pending> {
  override fun createFromParcel(parcel: Parcel): ScheduleState.Pending {
    // Reads the ClassTime fields that Pending wrote, with no leading marker.
    // ClassTime's CREATOR is made by Parcelize, so Kotlin reaches it through the static field.
    val pending = (ClassTime::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as ClassTime
    return ScheduleState.Pending(pending)
  }

  override fun newArray(size: Int): Array<ScheduleState.Pending?> {
    return arrayOfNulls(size)
  }
}
