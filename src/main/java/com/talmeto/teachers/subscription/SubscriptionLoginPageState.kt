/*
 * The two states of the subscription login page: loading or loaded.
 */
package com.talmeto.teachers.subscription

enum class SubscriptionLoginPageState {
    LOADING,
    LOADED
}
