/*
 * One page of IcmThumbDto sections; hasNextPage is a var, so it can be reassigned after
 * construction.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class IcmThumbResultDto(
    var hasNextPage: Boolean,
    val sections: List<IcmThumbDto>
)
