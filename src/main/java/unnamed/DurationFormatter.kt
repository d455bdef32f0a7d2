/*
 * Turns a count of seconds into a clock-style string, adding an hours field only when it is
 * nonzero.
 */
package unnamed

class DurationFormatter {
    fun formatDuration(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // Example: 3725 gives hours 1, minutes 2 and seconds 5, so "01:02:05"; 125 gives "02:05".
        return if (hours > 0) {
            String.format("%s:%s:%s", padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds))
        } else {
            String.format("%s:%s", padTwoDigits(minutes), padTwoDigits(seconds))
        }
    }

    fun padTwoDigits(number: Int): String =
        if (number == 0) "00" else if (number / 10 == 0) "0$number" else number.toString()
}
