package unnamed

/**
 * Time source backed by the system nano time.
 */
object NanoTimeClock : ElapsedTimeSource() {
    /**
     * Nanoseconds from an arbitrary origin. Only differences between readings are meaningful.
     */
    override fun now(): Long = System.nanoTime()
}
