package com.fennenex.player.letras.backend.premium.products

/** The two products whose purchase status BillingStatus keeps. */
enum class ProductIdentifier {
    Premium,
    AcademySubscription
}
