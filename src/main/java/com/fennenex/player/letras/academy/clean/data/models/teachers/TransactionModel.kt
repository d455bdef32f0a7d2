/*
 * Models a contract's transaction as one of two kinds: a boleto carrying payment and plan details,
 * or a credit-card one.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

import java.util.Date

sealed class TransactionModel(val contractId: String) {
    class BoletoTransaction(
        contractId: String,
        val dueDate: Date,
        val boletoCode: String,
        val teacherName: String,
        val boletoURL: String,
        val monthlyClasses: Int,
        val classDuration: ClassDurationModel,
        val contractFidelity: ContractRenewalPeriodModel
    ) : TransactionModel(contractId)

    /**
     * Carries only the contract id and no payment details.
     */
    class CreditCardTransaction(contractId: String) : TransactionModel(contractId)
}
