/*
 * Represents a calendar day by pinning a Calendar to noon of the given date, so two instants on
 * the same day compare, hash and print alike. Day arithmetic goes through plus, which rangeTo and
 * weekOf build on. Parceling writes the date as given, and reading rebuilds through the
 * constructor, which pins it to noon again.
 */
package com.talmeto.teachers.teachers.customtypes

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.DateCalculator
import unnamed.DateFormatter
import unnamed.DateTime
import unnamed.toDate

class Day(date: Date) : Parcelable, Comparable<Day> {

  // The date as it was given, before being moved to noon; this is what gets parceled.
  private val sourceDate: Date = date

  /**
   * Uses the default time zone and locale; the day fields below are read from it once, at
   * construction.
   */
  private val calendar: Calendar = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 12)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
  }

  val date: Date
    get() = calendar.time

  val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
  val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
  val month = calendar.get(Calendar.MONTH)
  val year = calendar.get(Calendar.YEAR)
  val name = calendar.getDisplayName(
    Calendar.DAY_OF_WEEK,
    Calendar.SHORT,
    Locale.getDefault()
  )?.replace(".", "")

  constructor() : this(Date())

  constructor(time: Long) : this(Date(time))

  constructor(academyApiTime: DateTime) : this(academyApiTime.toDate())

  operator fun minus(days: Int) = plus(-days)
  operator fun plus(days: Int): Day {
    val newDate = DateCalculator.addFields(calendar.time, days = days)
    return DateFormatter.toDay(newDate)
  }

  /**
   * Returns every day from the earlier bound to the later one inclusive, given in either order:
   * Jan 3..Jan 1 yields Jan 1, 2 and 3, and a day ranged to itself yields one element.
   */
  operator fun rangeTo(other: Day): List<Day> {
    // Normalize the 'from' and 'to' parameters so that 'from' is always the smaller of the two.
    fun normalize(me: Day, other: Day): Pair<Day, Day> = when (me > other) {
      false -> Pair(me, other)
      true -> Pair(other, me)
    }

    val (from, to) = normalize(this, other)

    val range = ArrayList<Day>()
    for (i in 0 .. Int.MAX_VALUE) {
      val day = from + i
      range.add(day)
      if (day >= to) break
    }
    return range
  }

  /**
   * Steps back to the calendar's first day of the week: a Wednesday (4) with Sunday first (1)
   * moves back (4-1+7)%7 = 3 days, while with Monday first (2) a Sunday moves back 6.
   */
  fun weekOf() =
    Week(this - (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7)

  fun copy(date: Date) = Day(date)

  override fun toString() = "yy-mm-dd: $year - ${month+1} - $dayOfMonth"

  override operator fun compareTo(day: Day): Int {
    return this.calendar.compareTo(day.calendar)
  }

  override fun equals(other: Any?): Boolean {
    return when (other) {
      is Day -> 0 == this.compareTo(other)
      else -> false
    }
  }

  /**
   * Built from toString's year, month and day, so days that are equal under compareTo give the
   * same hash.
   */
  override fun hashCode() = this.toString().hashCode()

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(sourceDate)
  }

  companion object CREATOR : Parcelable.Creator<Day> {
    override fun createFromParcel(parcel: Parcel) =
        Day(parcel.readSerializable() as Date)

    override fun newArray(size: Int) =
        arrayOfNulls<Day>(size)
  }

}
