/*
 * Three availability states a section can take: blocked, available or coming soon.
 */
package com.talmeto.cursosacademy.lesson.courselesson.core

enum class SectionAvailabilityStatus {
    BLOCKED,
    AVAILABLE,
    COMING_SOON
}
