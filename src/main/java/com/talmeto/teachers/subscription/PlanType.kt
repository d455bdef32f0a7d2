/*
 * Lists the three billing periods a subscription plan can have.
 */
package com.talmeto.teachers.subscription

enum class PlanType {
    MONTHLY, HALF_YEARLY, YEARLY
}
