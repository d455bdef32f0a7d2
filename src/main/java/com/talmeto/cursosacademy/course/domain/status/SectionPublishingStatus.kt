/*
 * Marks a section as available, coming soon, blocked or of unknown state.
 */
package com.talmeto.cursosacademy.course.domain.status

enum class SectionPublishingStatus {
  AVAILABLE,
  COMING_SOON,
  BLOCKED,
  UNKNOWN
}
