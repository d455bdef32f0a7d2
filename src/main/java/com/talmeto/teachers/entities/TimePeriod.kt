/*
 * Represents a scheduled interval as a start plus a duration, with the end derived from both. It
 * supports an overlap test, a subtraction that returns the uncovered pieces, and a list of the
 * calendar days the interval spans. Equality and hashing use typeId, start and duration, which
 * also fix the end. Parcel writing and reading keep the same field order.
 */
package com.talmeto.teachers.entities

import android.os.Parcel
import android.os.Parcelable
import com.talmeto.teachers.teachers.customtypes.Day
import com.talmeto.teachers.teachers.weektimetable.entities.IScheduledTime
import java.util.Date
import kotlin.math.abs
import unnamed.Timestamp
import unnamed.getDateTime
import unnamed.periodTypeId

data class TimePeriod(
    override var typeId: Int,
    override val startDateTime: Date,
    override val durationMs: Long
) : IScheduledTime {

    constructor(startDateTime: Date, durationMs: Long) : this(
        typeId = 0,
        startDateTime = startDateTime,
        durationMs = durationMs
    )

    /**
     * The duration is an absolute difference, but the start is always the first argument. For
     * example, start 10:00 and end 9:00 gives a one-hour period from 10:00 to 11:00.
     */
    constructor(startDateTime: Date, endDateTime: Date) : this(
        typeId = periodTypeId(startDateTime, endDateTime),
        startDateTime = startDateTime,
        durationMs = abs(endDateTime.time - startDateTime.time)
    )

    constructor(startDateTime: Timestamp, endDateTime: Timestamp) : this(
        startDateTime.getDateTime(),
        endDateTime.getDateTime()
    )

    val endDateTime = Date(startDateTime.time + durationMs)

    /**
     * Periods that only touch do not clash: 9–10 and 10–11 fail the strict comparisons. Equal
     * starts always clash, even when a duration is zero.
     */
    infix fun clashesWith(other: TimePeriod): Boolean =
        this.startDateTime == other.startDateTime ||
                this.startDateTime < other.endDateTime && this.endDateTime > other.startDateTime

    /**
     * Runs from the day of the start to the day of the end, using Day's range operator.
     */
    fun getListOfDaysInThisPeriod(): List<Day> {
        val firstLessonDay = Day(startDateTime)
        val lastLessonDay = Day(endDateTime)
        return (firstLessonDay..lastLessonDay)
    }

    /**
     * Returns the parts of this period that other does not cover: zero, one or two periods. Every
     * piece is built with the two-date constructor, so its typeId comes from periodTypeId rather
     * than this.typeId.
     */
    operator fun minus(other: TimePeriod) : List<TimePeriod> {
        val clash = clashesWith(other)

        return when {
            !clash -> listOf(this)

            this.startDateTime >= other.startDateTime && this.endDateTime <= other.endDateTime ->
                // ------other------
                //   =====this=====
                listOf()

            // For example, this 10–12 minus other 9–11 leaves 11–12.
            this.startDateTime >= other.startDateTime && this.endDateTime > other.endDateTime ->
                // ---------------other
                // =======this=======--------
                listOf(
                    TimePeriod(other.endDateTime, endDateTime)
                )

            // For example, this 9–11 minus other 10–12 leaves 9–10.
            this.startDateTime < other.startDateTime && this.endDateTime <= other.endDateTime ->
                // --------other--------
                // =======this=======
                listOf(
                    TimePeriod(startDateTime, other.startDateTime)
                )

            else ->
                // -----other------
                // =======this=======
                listOf(
                    TimePeriod(startDateTime, other.startDateTime),
                    TimePeriod(other.endDateTime, endDateTime)
                )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match the reads in createFromParcel: typeId, then start, then duration.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeId)
        parcel.writeSerializable(startDateTime)
        parcel.writeLong(durationMs)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimePeriod) return false

        if (typeId != other.typeId) return false
        if (startDateTime != other.startDateTime) return false
        if (durationMs != other.durationMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeId.hashCode()
        result = 31 * result + startDateTime.hashCode()
        result = 31 * result + durationMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "$startDateTime até $endDateTime"
    }

    companion object CREATOR : Parcelable.Creator<TimePeriod> {
        override fun createFromParcel(parcel: Parcel): TimePeriod {
            return TimePeriod(parcel.readInt(), parcel.readSerializable() as Date, parcel.readLong())
        }

        override fun newArray(size: Int): Array<TimePeriod?> {
            return arrayOfNulls(size)
        }
    }
}
