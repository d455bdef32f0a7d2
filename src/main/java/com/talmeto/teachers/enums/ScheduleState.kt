/*
 * Models a class's scheduling status as a sealed hierarchy whose subclasses each write themselves
 * to a Parcel and expose a static CREATOR backed by a separate creator class. The layouts carry no
 * type tag, so a reader must already know which subclass it is reading; Scheduled and Concluded
 * share one string-then-int layout. The stateless objects write a marker int that their creators
 * discard, and Pending hands its writing to ClassTime.
 */
package com.talmeto.teachers.enums

import android.os.Parcel
import android.os.Parcelable
import com.talmeto.teachers.entities.ClassTime

sealed class ScheduleState : Parcelable {

  object NotScheduled : ScheduleState() {
    override fun describeContents(): Int = 0
    // Stateless object: only a marker value is written.
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    /**
     * Declared on the object itself, so it compiles to the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<NotScheduled> = NotScheduledCreator()
  }
  class Pending(val classTime: ClassTime) : ScheduleState() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      // Writes ClassTime's own fields with no marker; PendingCreator reads them back through
      // ClassTime's creator.
      classTime.writeToParcel(out, flags)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Pending> = PendingCreator()
    }
  }
  object Scheduling : ScheduleState() {
    override fun describeContents(): Int = 0
    // Stateless object: only a marker value is written.
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Scheduling> = SchedulingCreator()
  }
  class Scheduled(val classId: String, val classIndex:Int) : ScheduleState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(classId)
      out.writeInt(classIndex)
    }
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Scheduled> = ScheduledCreator()
    }
  }
  class Canceled(val classIndex: Int) : ScheduleState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Only the index is kept; Canceled carries no class id.
      out.writeInt(classIndex)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Canceled> = CanceledCreator()
    }
  }

  class Concluded(val classId: String, val classIndex:Int ) : ScheduleState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(classId)
      out.writeInt(classIndex)
    }
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Concluded> = ConcludedCreator()
    }
  }
}
