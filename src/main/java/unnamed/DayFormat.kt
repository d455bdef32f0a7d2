/*
 * Formats a Day's date through the given formatter and resources.
 */
package unnamed

import android.content.res.Resources
import com.talmeto.teachers.teachers.customtypes.Day

fun Day.formatDate(resources: Resources, format: DateFormatter): String {
    return format.format(resources, date)
}
