/*
 * Teacher entry of a course: name, description, language and image.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.course

data class TeacherModel(val name: String, val description: String, val language: String, val image: String)
