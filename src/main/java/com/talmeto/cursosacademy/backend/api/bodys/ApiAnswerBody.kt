package com.talmeto.cursosacademy.backend.api.bodys

/** The answer the user gave to an exercise: the written text. */
data class ApiAnswerBody(val id: String)
