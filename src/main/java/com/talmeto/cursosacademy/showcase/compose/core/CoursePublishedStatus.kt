/*
 * A course's published state: published, not published or unknown.
 */
package com.talmeto.cursosacademy.showcase.compose.core

enum class CoursePublishedStatus { PUBLISHED, NOT_PUBLISHED, UNKNOWN }
