/*
 * Holds a teacher's name, description, language and image for a course card.
 */
package com.talmeto.cursosacademy.backend.dtos

data class Teacher(
    val name: String,
    val description: String,
    val language: String,
    val image: String
)
