/*
 * A group with an id and a reassignable list of exercises.
 */
package com.talmeto.cursosacademy.backend.dtos

data class ApiGroup(
    var id: Int,
    var exercises: List<ApiExercise>
)
