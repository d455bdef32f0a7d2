/*
 * Holds a user's id, display name and an avatar value that may be null.
 */
package com.talmeto.cursosacademy.backend.dtos

data class UserDto (
  val avatar: String?,
  val id: Int,
  val name: String
)
