/*
 * Builds CoolDown values from a count of days or seconds, stored as milliseconds; for example,
 * days(1) holds 86,400,000.
 */
package unnamed

import java.util.concurrent.TimeUnit

/** Waiting times by unit. */
object CoolDowns {
    fun days(days: Long): CoolDown = CoolDown.Millis(TimeUnit.DAYS.toMillis(days))

    fun seconds(seconds: Long): CoolDown = CoolDown.Millis(TimeUnit.SECONDS.toMillis(seconds))
}
