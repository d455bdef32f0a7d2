/*
 * Page-level events: none, a missing-internet error or a server error.
 */
package com.talmeto.cursosacademy.lesson.courselesson.presentation.events

enum class PageEvent {
    NONE,
    NO_INTERNET_ERROR,
    SERVER_ERROR
}
