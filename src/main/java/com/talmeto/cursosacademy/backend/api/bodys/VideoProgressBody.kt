package com.talmeto.cursosacademy.backend.api.bodys

/** A lesson's video watched: the lesson (section) and its status (0 opened, 1 finished). */
data class VideoProgressBody(val sectionId: Int, val status: Int)
