package com.talmeto.teachers.teachers.payment

import com.talmeto.teachers.R

import unnamed.ArgumentlessAction
import unnamed.NavigationAction

class PaymentDestinations {

    companion object {

        /**
         * Opens the CVV sheet without arguments. The sheet reads the card from CreditCardStorage.
         */
        fun cvvSheetDestination(): NavigationAction {
            return ArgumentlessAction(R.id.cvvBottomSheetFragment)
        }

        /** Leaves the card form for the payment screen, where the saved card is offered. */
        fun savedCardsRoute(): NavigationAction {
            return ArgumentlessAction(R.id.paymentActionToSavedCard)
        }
    }
}
