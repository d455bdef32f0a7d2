/*
 * Splits a second count into minutes and seconds and reads each through plural resources, dropping
 * the minutes part below one minute.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.R

/** Reads a duration aloud: "3 minutes 41 seconds" (the video cells' duration description). */
class TimeContentDescriptionUseCase {
    fun describe(totalSeconds: Int, context: Context): String {
        val resources = context.resources
        // 221 gives 3 and 41, while 45 gives 0 minutes, so only the seconds text is returned.
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val secondsText = resources.getQuantityString(R.plurals.duration_seconds, seconds, seconds)
        return if (minutes == 0) secondsText
        else resources.getQuantityString(R.plurals.duration_minutes, minutes, minutes) + " " + secondsText
    }
}
