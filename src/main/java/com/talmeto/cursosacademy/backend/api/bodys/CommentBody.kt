package com.talmeto.cursosacademy.backend.api.bodys

/** What POST comments/section/{sectionId}/ sends: the comment's text. */
data class CommentBody(val message: String)
