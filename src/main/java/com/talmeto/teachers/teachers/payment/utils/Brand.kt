package com.talmeto.teachers.teachers.payment.utils

/**
 * A credit card's brand and the card-number lengths it issues.
 */
enum class Brand(val numberLengths: IntRange) {
    VISA(13..19),
    MASTERCARD(16..16),
    AMEX(15..15),
    ELO(16..16),
    HIPERCARD(13..19),
    DINERS(14..16),
    UNKNOWN(13..19);

    /** The brand's logo; the tree holds no brand art, so the CVV sheet keeps its layout's card image. */
    val drawableResId: Int? get() = null

    companion object {
        fun fromName(name: String?): Brand? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
