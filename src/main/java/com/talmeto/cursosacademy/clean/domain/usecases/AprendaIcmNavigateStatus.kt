/*
 * Decides navigation: refuse, refuse for lacking a subscription, or go.
 */
package com.talmeto.cursosacademy.clean.domain.usecases

enum class AprendaIcmNavigateStatus {
  CANNOT_NAVIGATE,
  CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION,
  NAVIGATE,
}
