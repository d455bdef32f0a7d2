package com.talmeto.cursosacademy.backend.api.bodys

/** What POST comments/section/{sectionId}/ sends: the comment's text, and for a reply the comment it answers. */
data class CommentBody(val message: String, val parentId: Int? = null)
