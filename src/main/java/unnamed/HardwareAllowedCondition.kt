/*
 * Matches any size exactly when allowHardware is true, and ignores both the size and the logger.
 */
package unnamed

import coil.size.Size

internal class HardwareAllowedCondition(
    val allowHardware: Boolean,
) : SizeCondition() {
    override fun matches(size: Size, logger: Logger3?): Boolean = allowHardware
}
