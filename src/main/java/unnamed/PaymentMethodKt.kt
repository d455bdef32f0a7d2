/*
 * Tells whether a payment method is a card payment; the extension property below calls this
 * function.
 */
package unnamed

import com.talmeto.academyapi.type.PaymentMethod

/** Both credit-card groups are card payments. */
fun isCardPaymentMethod(method: PaymentMethod): Boolean =
    method == PaymentMethod.CREDIT_CARD || method == PaymentMethod.CREDIT_CARD_GROUP_2

val PaymentMethod.isCardPayment: Boolean get() = isCardPaymentMethod(this)
