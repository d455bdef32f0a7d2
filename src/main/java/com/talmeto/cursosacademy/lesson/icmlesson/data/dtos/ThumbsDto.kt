/*
 * Pairs one ActiveDto with one InactiveDto, and neither field may be null.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class ThumbsDto(
    val active: ActiveDto,
    val inactive: InactiveDto
)
