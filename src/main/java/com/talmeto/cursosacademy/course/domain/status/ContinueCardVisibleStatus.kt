/*
 * Sets whether a continue card shows, hides, or stays hidden for good.
 */
package com.talmeto.cursosacademy.course.domain.status

enum class ContinueCardVisibleStatus {
  HIDE, HIDE_PERMANENTLY, SHOW
}
