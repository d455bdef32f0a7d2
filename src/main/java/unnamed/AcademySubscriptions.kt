package unnamed

import com.talmeto.subscription.domain.models.PaymentGateway

/** The user's active Academy subscription: how it is paid. */
data class AcademySubscriptions(val paymentGateway: PaymentGateway)
