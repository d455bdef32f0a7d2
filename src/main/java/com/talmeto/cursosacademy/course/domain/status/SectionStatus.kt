/*
 * Tracks a section's progress as idle, started or finished.
 */
package com.talmeto.cursosacademy.course.domain.status

enum class SectionStatus {
  IDLE,
  STARTED,
  FINISHED,
}
