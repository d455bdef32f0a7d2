package unnamed

import com.fennenex.player.letras.academy.clean.data.models.teachers.CycleModel
import com.talmeto.academy.core.enums.PaymentStatus

/**
 * One of the user's teacher contracts on the Academy home: the teacher it is with, and, where the
 * contract list carries them, its payment status, its current cycle (classes left to schedule) and
 * its payment details.
 */
data class ContractListItem(
    val teacherItem: TeacherItem,
    val id: String = teacherItem.id,
    val paymentStatus: PaymentStatus? = null,
    val scheduleInfo: CycleModel? = null,
    val contract: Contract? = null,
) {
    fun isPending(): Boolean = paymentStatus == PaymentStatus.PENDING
}
