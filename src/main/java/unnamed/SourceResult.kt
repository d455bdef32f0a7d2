/*
 * Holds a byte source together with its optional MIME type and the Coil DataSource it came from,
 * using value equality over all three fields.
 */
package unnamed

import coil.decode.DataSource

class SourceResult(
    val source: BufferedByteSource,
    val mimeType: String?,
    val dataSource: DataSource
) : ExtensibleBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SourceResult) {
            return false
        }
        return source == other.source && mimeType == other.mimeType && dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        val sourceHash = source.hashCode() * 31
        val mimeType = this.mimeType
        // Standard 31-multiplier combination; a null mimeType contributes 0, so equal objects hash
        // equally even when they have no type.
        return (sourceHash + (mimeType?.hashCode() ?: 0)) * 31 + dataSource.hashCode()
    }

    override fun toString(): String {
        return "SourceResult(source=" + source + ", mimeType=" + mimeType + ", dataSource=" + dataSource + ")"
    }
}
