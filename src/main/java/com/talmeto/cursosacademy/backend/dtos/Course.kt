/*
 * Holds one course with its modules and teachers; locale is the only nullable field, so callers
 * must handle it.
 */
package com.talmeto.cursosacademy.backend.dtos

data class Course(val id: Int,
                  val language: String,
                  val name: String,
                  val description: String,
                  val image: String,
                  val modules: List<Module>,
                  val teachers: List<Teacher>,
                  val locale: String?)
