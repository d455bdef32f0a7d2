/*
 * Sealed contract types sharing contractId: a bare id-only variant and a detailed variant adding
 * due date, boleto data, teacher, monthly classes, duration and fidelity.
 */
package unnamed

import java.util.Date

sealed class Contract(val contractId: String) {

    class BasicContract(
        contractId: String
    ): Contract(contractId)

    class ContractDetails(
        contractId: String,
        val dueDate: Date,
        val boletoCode: String,
        val teacherName: String,
        val boletoURL: String,
        val monthlyClasses: Int,
        val classDuration: ClassDurationItem,
        val contractFidelity: ContractFidelity,
    ): Contract(contractId)

}
