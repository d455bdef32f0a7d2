/*
 * Analytics event that carries only its fixed event name and no parameters.
 */
package unnamed

class InsufficientBookingHoursEvent : AnalyticsEvent("horarios_insuficientes_agendamento") {
}
