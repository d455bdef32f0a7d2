/*
 * An immutable rotary scroll step holding vertical and horizontal pixel deltas and an uptime
 * timestamp, with equality based on those values.
 */
package unnamed

class RotaryScrollEvent(
    /** 垂直轴上的滚动增量，以像素为单位 */
    val verticalScrollPixels: Float,
    /** 水平轴上的滚动增量，以像素为单位 */
    val horizontalScrollPixels: Float,
    /** 事件发生时的 uptime，以毫秒为单位 */
    val uptimeMillis: Long
) {
    /**
     * Equal only when all three fields match, so two events with the same deltas but different
     * uptimes are distinct.
     */
    override fun equals(other: Any?) =
        other is RotaryScrollEvent &&
                other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis

    /**
     * Combines the three field hashes in declaration order with multiplier 31, using the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(" +
                "verticalScrollPixels=$verticalScrollPixels," +
                "horizontalScrollPixels=$horizontalScrollPixels," +
                "uptimeMillis=$uptimeMillis)"
    }
}
