/*
 * Describes a study aid link by its URL, type and name.
 */
package com.talmeto.cursosacademy.backend.dtos

data class StudyAid(

    val url: String,

    val type: String,

    val name: String

)
