/*
 * Navigation outcomes: three cannot-navigate cases and two navigate variants, one scrolling.
 */
package com.talmeto.academy.domain.status

enum class AprendaCourseNavigateStatus {
    CANNOT_NAVIGATE,
    CANNOT_NAVIGATE_USER_LOGGED_OUT,
    CANNOT_NAVIGATE_USER_HAS_NO_SUBSCRIPTION,
    NAVIGATE,
    NAVIGATE_AND_SCROLL
}
