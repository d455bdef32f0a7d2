/*
 * One enabled state and three separate reasons rescheduling is disabled.
 */
package com.talmeto.academy.core.enums

enum class RescheduleStatus {
    ENABLED,
    DISABLED_TRIAL_TYPE,
    DISABLED_ALREADY_RESCHEDULED,
    DISABLED_OUT_OF_TIME_LIMIT
}
