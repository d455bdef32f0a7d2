package unnamed

/**
 * A media item stored as a file on the device.
 */
interface LocalItem {
    val filePath: String?
}
