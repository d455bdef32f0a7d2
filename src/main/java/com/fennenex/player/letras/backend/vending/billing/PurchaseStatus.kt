/*
 * Three-state purchase status kept as an int code and converted to and from TriBool.
 */
package com.fennenex.player.letras.backend.vending.billing

import unnamed.TriBool

enum class PurchaseStatus(val code: Int) {
    Unknown(0), Purchased(1), NotPurchased(2);

    /**
     * Unknown maps to TriBool.Undefined, so callers can tell "not yet known" from a definite no.
     */
    fun aquired() = when (this) {
        Unknown -> TriBool.Undefined
        Purchased -> TriBool.Defined.DefinedTrue
        NotPurchased -> TriBool.Defined.DefinedFalse
    }

    companion object {
        private val default = Unknown

        fun getDefault() = default

        fun fromCode(code: Int): PurchaseStatus {
            // Unmatched codes, such as 7, fall back to Unknown instead of throwing.
            return values().find { it.code == code } ?: Unknown
        }

        /**
         * Inverse of aquired, so fromResponse(s.aquired()) returns s for every status.
         */
        fun fromResponse(response: TriBool) = when(response) {
            TriBool.Defined.DefinedFalse -> NotPurchased
            TriBool.Defined.DefinedTrue -> Purchased
            TriBool.Undefined -> Unknown
        }
    }
}
