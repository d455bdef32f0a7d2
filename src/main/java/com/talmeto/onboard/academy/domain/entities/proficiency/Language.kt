package com.talmeto.onboard.academy.domain.entities.proficiency

/**
 * The languages the Academy proficiency form asks about, with the name the form shows.
 */
enum class Language(val translation: String) {
    ENGLISH("English"),
    SPANISH("Spanish"),
    FRENCH("French"),
    GERMAN("German"),
    ITALIAN("Italian")
}
