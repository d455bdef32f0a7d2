/*
 * Orders scheduled-time types by descending id, comparing the second argument's id against the
 * first's.
 */
package com.talmeto.teachers.teachers.weektimetable.views

import com.talmeto.teachers.teachers.weektimetable.entities.IScheduledTime

class TypeIdComparator<T : Any> : Comparator<IScheduledTime.Type> {
    override fun compare(a: IScheduledTime.Type, b: IScheduledTime.Type): Int = compareValues(b.id, a.id)
}
