/*
 * Formats a scheduled time as a localized range string from its start and end times, using the
 * given date format.
 */
package com.talmeto.teachers.fragments

import android.content.Context
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.teachers.weektimetable.entities.IScheduledTime
import java.text.DateFormat
import unnamed.StringRes

class TimePeriodFormatter(private val context: Context, private val dateFormat: DateFormat) : (IScheduledTime) -> CharSequence{
    override fun invoke(scheduledTime: IScheduledTime): CharSequence {
        // Any scheduled time other than a TimePeriod yields an empty string instead of an error.
        if (scheduledTime !is TimePeriod)
            return "";

        return context.getString(
            StringRes.time_period_range,
            dateFormat.format(scheduledTime.startDateTime),
            dateFormat.format(scheduledTime.endDateTime)
        );
    }
}
