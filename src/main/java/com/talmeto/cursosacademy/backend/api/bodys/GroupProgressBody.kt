package com.talmeto.cursosacademy.backend.api.bodys

import com.talmeto.cursosacademy.backend.dtos.ProgressAnswer

/** An exercise group's score: one entry an exercise type. */
data class GroupProgressBody(val id: Int, val answers: List<ProgressAnswer>)
