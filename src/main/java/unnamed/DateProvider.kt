package unnamed

import java.util.Date

/** The wall-clock time that the stored popup dates are compared with. */
object DateProvider {
    fun now(): Date = Date()
}
