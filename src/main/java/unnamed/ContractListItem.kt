package unnamed

import com.fennenex.player.letras.academy.clean.data.models.teachers.CycleModel
import com.talmeto.academy.core.enums.PaymentStatus

/**
 * One of the user's teacher contracts on the Academy home: the teacher it is with, its payment
 * status, its current cycle (classes left to schedule) if it has one, and the payment still to
 * settle if it is pending.
 */
data class ContractListItem(
    val teacherItem: TeacherItem,
    val id: String,
    val paymentStatus: PaymentStatus,
    val scheduleInfo: CycleModel?,
    val contract: Contract?,
) {
    fun isPending(): Boolean = paymentStatus == PaymentStatus.PENDING
}
