/*
 * Wraps a course length in months, classifies it as a monthly, semiannual or annual plan, and
 * turns that class into a localized label; any other month count falls to UNKNOWN, e.g. 3 months,
 * and is formatted into course_duration_other with the number itself.
 */
package com.talmeto.teachers.teachers.customtypes

import android.content.Context
import android.content.res.Resources
import unnamed.StringRes

class CourseDuration(private val numberOfMonths: Int) {

  enum class Loyalty {
    ANNUAL,
    SEMIANNUAL,
    MONTHLY,
    UNKNOWN;

    companion object {
      /**
       * Only exact matches of 1, 6 and 12 map to a tier; 0, negatives and values such as 24 all
       * return UNKNOWN.
       */
      fun fromMonths(numberOfMonths: Int) =
        when (numberOfMonths) {
          1 -> MONTHLY
          6 -> SEMIANNUAL
          12 -> ANNUAL
          else -> UNKNOWN
        }
    }
  }

  fun getLoyalty() = Loyalty.fromMonths(numberOfMonths)

  fun getLabel(context: Context): String =
    when (getLoyalty()) {
      Loyalty.MONTHLY -> context.getString(StringRes.course_duration_monthly)
      Loyalty.SEMIANNUAL -> context.getString(StringRes.course_duration_semiannual)
      Loyalty.ANNUAL -> context.getString(StringRes.course_duration_annual)
      else -> context.getString(StringRes.course_duration_other, numberOfMonths)
    }


  fun getLabel(resources: Resources): String =
    when (getLoyalty()) {
      Loyalty.MONTHLY -> resources.getString(StringRes.course_duration_monthly)
      Loyalty.SEMIANNUAL -> resources.getString(StringRes.course_duration_semiannual)
      Loyalty.ANNUAL -> resources.getString(StringRes.course_duration_annual)
      else -> resources.getString(StringRes.course_duration_other, numberOfMonths)
    }

  fun getMonths() = numberOfMonths


}
