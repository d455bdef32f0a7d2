package unnamed

/** Returns the current timestamp in milliseconds since the Unix epoch. */
fun currentTimeMillis(): Long = System.currentTimeMillis()
