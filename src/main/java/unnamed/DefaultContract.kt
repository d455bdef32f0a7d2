/*
 * Holds one contract list entry, adding class duration and renewal period to the ContractListItem
 * fields; currentCycle and pendingTransaction may be null.
 */
package unnamed

import com.talmeto.academy.core.enums.PaymentStatus

data class DefaultContract(
    override val id: String,
    val classDuration: ClassDurationItem,
    override val languageCode: String,
    override val teacher: TeacherItem,
    override val currentCycle: ClassScheduleCounts?,
    override val paymentStatus: PaymentStatus,
    override val pendingTransaction: Contract?,
    override val hasClassHistory: Boolean,
    val renewalPeriod: ContractFidelity
) : ContractListItem
