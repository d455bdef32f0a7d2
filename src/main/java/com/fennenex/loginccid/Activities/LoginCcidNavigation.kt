package com.fennenex.loginccid.Activities

/**
 * Enum used for customize navigation from the library.
 */
enum class LoginCcidNavigation {
    /**
     * The client app can use this enum for start the app on [SignUpFragment].
     */
    REGISTER_EMAIL,
}
