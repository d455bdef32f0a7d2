package com.talmeto.teachers.teachers.customtypes

import android.os.Parcel
import android.os.Parcelable

/**
 * This class represents a week in time. It stores a reference to its Sunday (first day of the week),
 *  and provides access to each day of the week.
 *
 * This class is instantiated with a [Day], and will assume that to be a Sunday. Then
 *  it proceeds to generate the rest of the week. If the first day of the week is not
 *  Sunday, that first day will still be referred to as 'Sunday'.
 */
data class Week(val sunday: Day) :
  Parcelable,
  Iterable<Day> {

  /**
   * Each day derives from the one before, so the seven are consecutive from whatever Day was
   * passed in.
   */
  val monday = sunday + 1
  val tuesday = monday + 1
  val wednesday = tuesday + 1
  val thursday = wednesday + 1
  val friday = thursday + 1
  val saturday = friday + 1

  fun get(index: Int): Day = when (index) {
    0 -> sunday
    1 -> monday
    2 -> tuesday
    3 -> wednesday
    4 -> thursday
    5 -> friday
    6 -> saturday
    else -> throw IndexOutOfBoundsException()
  }

  operator fun compareTo(other: Week): Int {
    return this.sunday.compareTo(other.sunday)
  }

  /**
   * One week is 7 days; plus(2) starts 14 days after this sunday.
   */
  operator fun plus(weeks: Int) = Week(sunday + (weeks * 7))
  operator fun minus(weeks: Int) = Week(sunday - (weeks * 7))

  /**
   * Inclusive on both ends; Days are compared at noon, so any day of this week matches.
   */
  operator fun contains(day: Day): Boolean =
      day >= this.sunday &&
      day <= this.saturday

  inline fun forEachDay(action: (day: Int, Day) -> Unit) {
    action(0, sunday)
    action(1, monday)
    action(2, tuesday)
    action(3, wednesday)
    action(4, thursday)
    action(5, friday)
    action(6, saturday)
  }

  override fun iterator(): Iterator<Day> = WeekIterator()

  override fun toString() = "{ $sunday - $saturday }"

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Only sunday is written; the other six are rebuilt from it when read, so createFromParcel
    // must read exactly what Day writes.
    sunday.writeToParcel(out, flags)
  }

  /**
   * Equality and hashCode rest on sunday alone.
   */
  override fun equals(other: Any?): Boolean {
    return when (other) {
      is Week -> this.sunday == other.sunday
      else -> false
    }
  }

  override fun hashCode(): Int = sunday.hashCode()

  private inner class WeekIterator() : Iterator<Day> {

    var index = 0

    // A call past the seventh day throws IndexOutOfBoundsException from get.
    override fun next(): Day = get(index++)

    override fun hasNext(): Boolean {
      return index < 7
    }

  }

  companion object CREATOR : Parcelable.Creator<Week> {
    override fun createFromParcel(parcel: Parcel): Week {
      return Week(Day.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<Week?> {
      return arrayOfNulls(size)
    }
  }

}
