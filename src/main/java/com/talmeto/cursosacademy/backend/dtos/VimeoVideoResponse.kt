/*
 * Wraps a response body that carries only an HTML string.
 */
package com.talmeto.cursosacademy.backend.dtos

data class VimeoVideoResponse(
  val html: String
)
