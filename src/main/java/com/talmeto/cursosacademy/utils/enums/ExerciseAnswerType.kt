/*
 * Lists exercise answer kinds, each paired with a numeric position.
 */
package com.talmeto.cursosacademy.utils.enums

enum class ExerciseAnswerType(val position: Int) {
    MULTIPLE_CHOICE(1),
    LISTENING(2),
    WRITING(3),
    SPEAKING(4),
    VIDEO(5)
}
