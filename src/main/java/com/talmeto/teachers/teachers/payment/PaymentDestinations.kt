package com.talmeto.teachers.teachers.payment

import com.talmeto.teachers.R

import unnamed.ArgumentlessAction
import unnamed.SavedStateSource

class PaymentDestinations {

    companion object {

        /**
         * Opens the CVV sheet without arguments. The sheet reads the card from CreditCardStorage.
         */
        fun cvvSheetDestination(): SavedStateSource {
            return ArgumentlessAction(R.id.cvvBottomSheetFragment)
        }
    }
}
