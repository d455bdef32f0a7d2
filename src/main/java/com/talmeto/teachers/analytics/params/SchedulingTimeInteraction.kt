/*
 * Gives each outcome of a scheduling attempt its analytics string value.
 */
package com.talmeto.teachers.analytics.params

enum class SchedulingTimeInteraction(val value: String) {
    HAS_SCHEDULED("agendou"),
    HAS_QUIT_SCHEDULING("desistiu"),
    ERROR_DURING_SCHEDULING("erro")
}
