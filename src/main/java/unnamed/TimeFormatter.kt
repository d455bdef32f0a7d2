package unnamed

/** A video time in seconds as the player's clock shows it: 75 is "1:15", 3725 is "1:02:05". */
object TimeFormatter {
    fun formatTime(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, rest) else "%d:%02d".format(minutes, rest)
    }
}
