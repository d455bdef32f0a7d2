/*
 * Value type pairing a workSpecId and generation with a systemId.
 */
package unnamed

data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int,
)
