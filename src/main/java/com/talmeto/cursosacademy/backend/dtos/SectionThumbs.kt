/*
 * Wraps the active thumbnail image of a section.
 */
package com.talmeto.cursosacademy.backend.dtos

data class SectionThumbs(

    val active: ImageUrl,

)
