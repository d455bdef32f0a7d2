/*
 * Supplies the navigation action that moves from the forgot password screen to the recover
 * password screen.
 */
package com.talmeto.teachers.subscription.ccid.fragments

import unnamed.ArgumentlessAction
import unnamed.NavigationAction
import unnamed.R

class ForgotPasswordDestinations {
    companion object {
        fun createRecoverPasswordDestination(): NavigationAction {
            return ArgumentlessAction(R.id.action_forgotPasswordFragment_to_recoverPasswordFragment)
        }
    }
}
