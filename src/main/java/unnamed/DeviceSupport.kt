package unnamed

/**
 * Whether the app runs on this device; every device that installs the app is supported.
 */
object DeviceSupport {

    fun isSupported(): Boolean = true
}
