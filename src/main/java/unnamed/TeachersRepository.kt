/*
 * Loads the student's contracts and maps them into ContractSummaryData items for the my-teachers
 * list. fetchContracts runs AcademyUserContractsQuery and turns each ApiResult branch into a
 * kotlin.Result. toSummary then builds one summary per contract node. Start date, class counts,
 * prices and final value are always left null, and every summary starts collapsed.
 */
package unnamed

import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.teachers.entities.Contact
import com.talmeto.teachers.entities.ContactTool
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.customtypes.CourseDuration
import com.talmeto.teachers.teachers.myteachers.model.ClassDuration
import com.talmeto.teachers.teachers.myteachers.model.ContractSummaryType

/**
 * The student's contracts for my teachers, read from the Academy server's AcademyUserContracts
 * query: a connection failure is a NetworkException, a server or GraphQL error a
 * ValidationException.
 */
class TeachersRepository {

    /**
     * The when covers every ApiResult branch with no else. A missing contracts connection or nodes
     * list gives an empty success rather than a failure. GraphQL errors are joined with ", " into
     * one message. A server exception with no message gives an empty message.
     */
    suspend fun fetchContracts(): kotlin.Result<List<ContractSummaryData>> =
        when (val response = AcademyUserContractsQuery().get()) {
            is ApiResult.Success -> kotlin.Result.success(response.data.user.contracts?.nodes.orEmpty().map(::toSummary))
            is ApiResult.Error.Failure.Connection -> kotlin.Result.failure(NetworkException(response.exception))
            is ApiResult.Error.Failure.Server -> kotlin.Result.failure(ValidationException(response.exception.message.orEmpty()))
            is ApiResult.Error.Graphql -> kotlin.Result.failure(ValidationException(response.errors.joinToString { it.message }))
        }

    private fun toSummary(node: AcademyUserContractsQuery.Node): ContractSummaryData {
        val payment = node.paymentData
        // Any payment status other than ENDED counts as active.
        val isActive = payment.status != PaymentDataStatus.ENDED
        // This may be null. The boleto link is then null and the disclaimer falls to None. A
        // PendingBoleto disclaimer needs both the BOLETO method and a barcode, though its
        // expiration date may still be null.
        val pending = payment.pendingTransaction
        val teacherUser = node.teacher.user
        return ContractSummaryData(
            contractId = node.id,
            contractType = when {
                // Order matters: a TEST contract stays TEST whether active or ended. For example,
                // TEST with ENDED gives TEST, while a non-test contract with ENDED gives INACTIVE.
                node.type == ContractType.TEST -> ContractSummaryType.TEST
                isActive -> ContractSummaryType.ACTIVE_STANDARD
                else -> ContractSummaryType.INACTIVE
            },
            teacherId = node.teacher.id,
            isActive = isActive,
            teacherName = teacherUser.name,
            teacherLanguage = Language(node.teacherLanguage.language.locale),
            avatarUrl = teacherUser.avatar,
            startDate = null,
            concludedClasses = null,
            minutesConcluded = null,
            classDuration = when (node.classDuration) {
                // Maps the API duration enum onto the app's own, and any value other than THIRTY
                // or SIXTY becomes UNKNOWN.
                com.talmeto.academyapi.type.ClassDuration.THIRTY -> ClassDuration.THIRTY
                com.talmeto.academyapi.type.ClassDuration.SIXTY -> ClassDuration.SIXTY
                else -> ClassDuration.UNKNOWN
            },
            priceFormatted = null,
            finalValue = null,
            courseDuration = CourseDuration(node.courseDuration),
            paymentMethod = PaymentMethodType.createPaymentMethodType(payment.paymentMethod, null, null, pending?.boletoLink),
            monthlyClasses = node.monthlyClasses,
            disclaimerData = if (payment.paymentMethod == PaymentMethod.BOLETO && pending?.boletoBarCode != null)
                DisclaimerData.PendingBoleto(pending.boletoBarCode, pending.boletoExpiration?.date)
            else DisclaimerData.None,
            availableTrialClasses = node.currentCycle?.classesSummary?.toScheduleClasses,
            minPriceFormatted = null,
            classList = teacherUser.userClassPlatforms.orEmpty().filterNotNull().map {
                // A null platform list becomes empty and null entries are dropped. Each entry
                // becomes a Contact holding the user's identifier and the platform's id, name and
                // image.
                Contact(it.identifier, ContactTool(it.classPlatform.id, it.classPlatform.name, it.classPlatform.image))
            },
            contactList = teacherUser.userContactPlatforms.orEmpty().filterNotNull().map {
                // Applies the same rules as the class list, but reads the contact platforms
                // instead.
                Contact(it.identifier, ContactTool(it.contactPlatform.id, it.contactPlatform.name, it.contactPlatform.image))
            },
            isExpanded = false,
        )
    }
}
