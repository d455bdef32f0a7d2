/*
 * Lists two transaction kinds, boleto and credit card, with no extra data.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

enum class TransactionType {
    BOLETO, CREDIT_CARD
}
