package com.talmeto.cursosacademy.backend.api.bodys

/** The answer the user chose for an exercise. */
data class ApiAnswerBody(val id: Int)
