/*
 * Billing product kinds, each holding its raw string value ("inapp", "subs").
 */
package com.talmeto.subscription.domain.models

enum class BillingProductType(val value: String) {
    INAPP("inapp"),
    SUBS("subs")
}
