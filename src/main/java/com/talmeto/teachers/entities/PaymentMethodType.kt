/*
 * Models a payment method for display: each variant carries a string resource for its name and a
 * color resource passed as its icon. Card variants also carry the card's number text, and Boleto
 * carries its link. The companion turns raw API fields into a variant. createPaymentMethodType
 * picks a branch from the PaymentMethod value, falls back to Unknown whenever a field that branch
 * needs is null, and hands card brands to createCard.
 */
package com.talmeto.teachers.entities

import com.talmeto.academyapi.type.PaymentMethod
import java.util.Locale
import unnamed.R
import unnamed.exhaustive
import unnamed.isCardPaymentMethod

sealed class PaymentMethodType(val nameRes: Int, val iconRes: Int) {

    class Boleto(val link: String) : PaymentMethodType(R.string.boleto, R.color.boleto)

    object Unknown : PaymentMethodType(R.string.unknown_payment_method, R.color.unknown_card)

    sealed class Card(val number: String, iconRes: Int) : PaymentMethodType(R.string.credit_card, iconRes) {

        class Generic(number: String) : Card(number, R.color.generic_card)

        class Visa(number: String) : Card(number, R.color.visa)

        class Mastercard(number: String) : Card(number, R.color.generic_card)

        class Elo(number: String) : Card(number, R.color.elo)

        class Hipercard(number: String) : Card(number, R.color.hipercard)

        class Amex(number: String) : Card(number, R.color.amex)

        class Dinners(number: String) : Card(number, R.color.dinners)

    }

    companion object {

        /**
         * Brand matching ignores case because the name is lowercased with Locale.ROOT, which keeps
         * the result the same under any device locale, so "VISA" and "Visa" both give Visa. Any
         * brand not listed becomes Generic and keeps the same number.
         */
        fun createCard(brandName: String, lastNumbers: String) : Card =

            when(brandName.lowercase(Locale.ROOT)) {
                "visa" -> Card.Visa(lastNumbers)
                "mastercard" -> Card.Mastercard(lastNumbers)
                "elo" -> Card.Elo(lastNumbers)
                "hipercard" -> Card.Hipercard(lastNumbers)
                "amex" -> Card.Amex(lastNumbers)
                "dinners" -> Card.Dinners(lastNumbers)
                else -> Card.Generic(lastNumbers)
            }.exhaustive

        fun createPaymentMethodType(type: PaymentMethod, cardBrandName: String?, cardLastNumber: String?, boletoLink: String?) : PaymentMethodType =
            when {
                isCardPaymentMethod(type) ->
                    when {
                        // The number is checked before the brand, so a card type with no last
                        // digits becomes Unknown even when its brand is known, and a null number
                        // never reaches a Card.
                        cardLastNumber == null -> Unknown
                        // A number without a brand still shows as a card, using the generic color.
                        cardBrandName == null -> Card.Generic(cardLastNumber)
                        else -> createCard(cardBrandName, cardLastNumber)
                    }
                type == PaymentMethod.BOLETO ->
                    when {
                        // A boleto without a link cannot be opened, so it is shown as Unknown
                        // instead.
                        boletoLink == null -> Unknown
                        else -> Boleto(boletoLink)
                    }
                else -> Unknown
            }

    }

}
