package unnamed

/** A limit in hours before a class, e.g. how late a class can still be rescheduled. */
data class TimePeriod(val hours: Int)
