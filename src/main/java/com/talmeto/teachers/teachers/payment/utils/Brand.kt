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

        /** The brand by the card number's issuer prefix (Elo and Hipercard before Visa and Mastercard, whose ranges they share). */
        fun fromNumber(number: String): Brand = when {
            ELO_PREFIXES.any { number.startsWith(it) } -> ELO
            number.startsWith("606282") || number.startsWith("3841") -> HIPERCARD
            number.startsWith("34") || number.startsWith("37") -> AMEX
            number.startsWith("36") || number.startsWith("38") || (number.take(3).toIntOrNull() ?: 0) in 300..305 -> DINERS
            number.startsWith("4") -> VISA
            (number.take(2).toIntOrNull() ?: 0) in 51..55 || (number.take(4).toIntOrNull() ?: 0) in 2221..2720 -> MASTERCARD
            else -> UNKNOWN
        }

        private val ELO_PREFIXES = listOf(
            "401178", "401179", "431274", "438935", "451416", "457393", "457631", "457632", "504175",
            "506699", "5067", "509", "627780", "636297", "636368", "650", "6516", "6550"
        )
    }
}
