/*
 * Keeps four per-thread DecimalFormat slots, all empty until set, beside a constant false flag.
 */
package unnamed

import java.text.DecimalFormat

/**
 * Holds per-thread [DecimalFormat] slots.
 */
internal object DecimalFormatPool {

    val isEnabled = false

    private val decimalFormats: Array<ThreadLocal<DecimalFormat>> = Array(4) {
        ThreadLocal()
    }
}
