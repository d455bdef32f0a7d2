/*
 * Lists the page states an ICM screen can signal, including two error kinds.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.presentation.events

enum class IcmPageEvent {
    NONE,
    NO_INTERNET_ERROR,
    SERVER_ERROR
}
