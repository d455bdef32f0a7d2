package unnamed

import java.io.File

/**
 * An exception thrown when an I/O operation on file fails.
 *
 * @param file The file that caused this exception.
 * @param other The optional second file to be used in the operation (when relevant).
 * @param reason The human-readable description of the error.
 */
class FileOperationException(
    file: File,
    other: File? = null,
    reason: String? = null
) : FileSystemException(file, other, reason)
