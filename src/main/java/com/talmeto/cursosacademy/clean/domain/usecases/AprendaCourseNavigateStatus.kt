/*
 * Decides course navigation: refuse, refuse for no subscription, go, or go and scroll.
 */
package com.talmeto.cursosacademy.clean.domain.usecases

enum class AprendaCourseNavigateStatus {
  CANNOT_NAVIGATE,
  CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION,
  NAVIGATE,
  NAVIGATE_AND_SCROLL,
}
