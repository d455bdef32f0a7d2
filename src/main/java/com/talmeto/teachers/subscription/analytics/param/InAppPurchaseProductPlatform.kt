/*
 * Maps each in-app purchase product platform to a lowercase string value.
 */
package com.talmeto.teachers.subscription.analytics.param

enum class InAppPurchaseProductPlatform(val value: String) {
    ACADEMY_SUBSCRIPTION("academy_subscription"),
    LETRAS_PREMIUM("letras_premium"),
    LETRAS_FREE("letras_free"),
}
