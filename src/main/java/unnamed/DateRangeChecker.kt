/*
 * Reports whether now lies within the remote-config Black Friday window; missing or disabled
 * config gives false.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Checks if current date is between start and end of a given date filter.
 */
class DateRangeChecker(
    private val remoteConfig: AcademyConfigSource
) {

    fun isWithinWindow(): Boolean {
        val blackFridayData = remoteConfig.getBlackFridayData() ?: return false
        val startDate: String = blackFridayData.startDate
        val endDate: String = blackFridayData.endDate
        val isEnabled: Boolean = blackFridayData.isEnabled
        if (!isEnabled) return false
        // Dates that don't match the pattern make parse throw, which returns false.
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val currentDate = Date()
            val start = sdf.parse(startDate)
            val end = sdf.parse(endDate)

            // Inclusive at both ends, so a moment equal to start or end counts as inside.
            currentDate >= start && currentDate <= end
        } catch (e: Exception) {
            false
        }
    }
}
