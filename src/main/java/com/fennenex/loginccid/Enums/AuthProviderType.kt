/*
 * Lists the sign-in providers and maps a stored ordinal back to its provider, giving null for
 * unknown numbers.
 */
package com.fennenex.loginccid.Enums

enum class AuthProviderType {
    GOOGLE, FACEBOOK, CCID;

    companion object {
        fun fromOrdinal(ordinal: Int): AuthProviderType? {
            return when (ordinal) {
                GOOGLE.ordinal -> GOOGLE
                FACEBOOK.ordinal -> FACEBOOK
                CCID.ordinal -> CCID
                else -> null
            }
        }
    }
}
