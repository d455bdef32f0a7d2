/*
 * Same cannot-navigate cases as the course enum, but only plain NAVIGATE.
 */
package com.talmeto.academy.domain.status

enum class AprendaIcmNavigateStatus {
    CANNOT_NAVIGATE,
    CANNOT_NAVIGATE_USER_LOGGED_OUT,
    CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION,
    NAVIGATE
}
