package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Checks if the current date is within the English Music Week campaign set in remote config.
 */
class EnglishMusicWeekChecker(
    private val remoteConfig: AcademyConfigSource
) {
    fun isWithinWindow(): Boolean {
        val data = remoteConfig.getEnglishMusicWeekData() ?: return false
        if (!data.isEnabled) return false
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val now = Date()
            now >= sdf.parse(data.startDate) && now <= sdf.parse(data.endDate)
        } catch (e: Exception) {
            false
        }
    }
}
