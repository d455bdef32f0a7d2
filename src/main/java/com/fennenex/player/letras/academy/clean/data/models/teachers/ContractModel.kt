/*
 * Immutable contract record combining API enum types for contract kind, class duration and payment
 * status with a teacher, an optional current cycle and an optional pending transaction.
 */
package com.fennenex.player.letras.academy.clean.data.models.teachers

import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.PaymentDataStatus

data class ContractModel(
    val id: String,
    val type: ContractType,
    val courseDuration: Int,
    val classDuration: ClassDuration,
    val monthlyClasses: Int,
    val languageCode: String,
    val teacher: TeacherModel,
    val currentCycle: CycleModel?,
    val paymentStatus: PaymentDataStatus,
    val pendingTransaction: TransactionModel?,
    val hasPastClasses: Boolean
)
