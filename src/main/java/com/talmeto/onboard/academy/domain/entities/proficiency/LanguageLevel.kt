package com.talmeto.onboard.academy.domain.entities.proficiency

/**
 * The proficiency levels offered for each language, in the order the form lists them.
 */
enum class LanguageLevel(val translation: String) {
    BEGINNER("Beginner"),
    BASIC("Basic"),
    INTERMEDIATE("Intermediate"),
    ADVANCED("Advanced"),
    FLUENT("Fluent")
}
