/*
 * Lists course page events: no internet, server error, or a tap on a coming-soon section.
 */
package com.talmeto.cursosacademy.course.presentation.events

enum class CoursePageEvent {
  NO_INTERNET_ERROR, SERVER_ERROR,
  CLICKED_IN_COMING_SOON_SECTION,
}
