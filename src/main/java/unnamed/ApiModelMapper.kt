/*
 * Converts GraphQL query results for scheduled classes, contracts and user platforms into the
 * app's data models. mapTeacherClasses and mapContracts walk the query nodes and build a
 * TeacherModel for each one from its teacher fields. Any node whose scheduling-time or
 * class-duration enum is UNKNOWN__ is dropped rather than failing the whole list. Platform lists
 * pass through per-query helpers that skip entries with null or blank identifiers. For contracts,
 * mapTransaction picks a boleto or credit-card transaction by payment method, and either one is
 * produced only while the payment is PENDING.
 */
package unnamed

import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.MinimumSchedulingTime
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod
import com.fennenex.player.letras.academy.clean.data.models.teachers.ClassDurationModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.CommunicationPlatformModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.ContractModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.ContractRenewalPeriodModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.CycleModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.TeacherClassModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.TeacherModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.TransactionModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.UserCommunicationPlatformModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.UserPlatformsModel

class ApiModelMapper {

    fun mapTeacherClasses(apiData: GetScheduledClassesQuery.Data): List<TeacherClassModel> {

        // A null scheduledClasses yields an empty list, and a null nodes list is handled the same
        // way by the trailing elvis.
        val classes = apiData.academy
            .scheduledClasses
            ?: return listOf()

        return classes.nodes?.mapNotNull { classNode ->

            val contractId = classNode.contract.id
            val id = classNode.id
            val date = classNode.date
            val classNumber = classNode.classNumber
            val status = classNode.rescheduleStatus
            val reschedulingLimit = classNode.reschedulingLimit

            val teacherId = classNode.teacher.id
            val teacherName = classNode.teacher.user.name
            val teacherIdentifier = classNode.teacher.user.identifier

            // Class platforms come from userClassPlatforms and contact platforms from
            // userContactPlatforms, and both helpers drop entries whose identifier is null or
            // blank.
            val teacherPlatforms = mapClassPlatforms(classNode.teacher.user.userClassPlatforms)
            val contractRenewalPlatforms = mapTeacherPlatforms(classNode.teacher.user.userContactPlatforms)

            // An UNKNOWN__ minimum scheduling time drops this whole class from the result instead
            // of failing the list.
            val minimumSchedulingTime = mapSchedulingHours(classNode.teacher.minimumSchedulingTime) ?: return@mapNotNull null

            val teacher = TeacherModel(
                teacherId,
                teacherName,
                teacherIdentifier,
                contractRenewalPlatforms,
                teacherPlatforms,
                minimumSchedulingTime
            )

            val studentName = classNode.contract.student.user.name
            // The cycle number comes from the class's own contract cycle details, not from the
            // contract's current cycle.
            val contractCycle = classNode.contractCycle.details.number

            val type = classNode.type

            // An UNKNOWN__ class duration also drops the class, so the result can be shorter than
            // nodes.
            val classDuration = mapClassDuration(classNode.contract.classDuration) ?: return@mapNotNull null

            return@mapNotNull TeacherClassModel(
                type,
                id,
                contractId,
                date,
                classNumber,
                contractCycle,
                reschedulingLimit,
                teacher,
                studentName,
                classDuration,
                status
            )
        }
            ?: listOf()
    }

    /**
     * Credit card is tested first. A method that is neither credit card nor boleto, including a
     * null method, gives no transaction.
     */
    fun mapTransaction(contract: AcademyUserContractsQuery.Node): TransactionModel? {

        return when {

            isCreditCard(contract.paymentData.paymentMethod) -> mapCreditCardTransaction(contract)
            isBoleto(contract.paymentData.paymentMethod) -> mapBoletoTransaction(contract)

            else -> null
        }
    }

    fun mapContracts(apiData:
        AcademyUserContractsQuery.Data
    ): List<ContractModel> {
        // Null contracts or null nodes give an empty list.
        return apiData.academy
            .contracts
            ?.nodes
            ?.mapNotNull { contract ->
                val id = contract.id
                val type = contract.type
                val course = contract.course.info.name
                val duration = contract.classDuration

                val status = contract.paymentData.status
                val transaction = mapTransaction(contract)
                val renewalRequestId = contract.classQuantity

                val cycle = contract.cycle
                val teacherId = contract.teacher.id
                val teacherName = contract.teacher.user.name
                val teacherIdentifier = contract.teacher.user.identifier
                // Contracts whose teacher has an UNKNOWN__ minimum scheduling time are left out of
                // the list.
                val schedulingHours = mapSchedulingHours(contract.teacher.minimumSchedulingTime) ?: return@mapNotNull null
                // Contact platforms feed the renewal list and class platforms the contract list,
                // and both skip blank identifiers.
                val renewalPlatforms = mapRenewalPlatforms(contract.teacher.user.userContactPlatforms)
                val contractPlatforms = mapContractPlatforms(contract.teacher.user.userClassPlatforms)
                val teacher = TeacherModel(
                    teacherId,
                    teacherName,
                    teacherIdentifier,
                    renewalPlatforms,
                    contractPlatforms,
                    schedulingHours
                )
                // Null when the contract has no current cycle.
                val currentCycle = mapCycle(contract.currentCycle)

                // lastClass is read at the academy level of the response, so every contract mapped
                // in one call gets the same flag.
                val lastClass = isLastClass(apiData.academy.lastClass)

                return@mapNotNull ContractModel(
                    id,
                    type,
                    cycle,
                    duration,
                    renewalRequestId,
                    course,
                    teacher,
                    currentCycle,
                    status,
                    transaction,
                    lastClass
                )
            }
            ?: listOf()
    }

    /**
     * Contact and class platforms are mapped the same way. A null list becomes empty, and an entry
     * is dropped when the entry itself, its userPlatform, its platformFields or its identifier is
     * null.
     */
    fun mapUserPlatforms(apiData: UserPlatformsResponse.Data): UserPlatformsModel {

        val contactApiModels = apiData.academy.user.platforms.contactPlatforms
        val classApiModels = apiData.academy.user.platforms.classPlatforms

        val contactPlatformsModels = if (contactApiModels != null) {

            contactApiModels.mapNotNull { contactApiModel ->

                val platformFields = contactApiModel?.userPlatform?.platformFields
                val identifier = platformFields?.identifier

                when {
                    // Only a null identifier is rejected here, so a blank but non-null identifier
                    // is kept, unlike in the per-query list helpers below.
                    platformFields != null && identifier != null -> {

                        UserCommunicationPlatformModel(
                            identifier,
                            CommunicationPlatformModel(
                                platformFields.communicationPlatform.id,
                                platformFields.communicationPlatform.name,
                                platformFields.communicationPlatform.iconUrl
                            )
                        )
                    }
                    else -> null
                }
            }

        } else listOf()

        val classPlatformsModels = if (classApiModels != null) {

            classApiModels.mapNotNull { classApiModel ->

                val platformFields = classApiModel?.userPlatform?.platformFields
                val identifier = platformFields?.identifier

                when {

                    platformFields != null && identifier != null -> {

                        UserCommunicationPlatformModel(
                            identifier,
                            CommunicationPlatformModel(
                                platformFields.communicationPlatform.id,
                                platformFields.communicationPlatform.name,
                                platformFields.communicationPlatform.iconUrl
                            )
                        )
                    }
                    else -> null
                }
            }

        } else listOf()

        return UserPlatformsModel(contactPlatformsModels, classPlatformsModels)
    }

    /**
     * True whenever the response carries a lastClass object, whatever its content.
     */
    fun isLastClass(lastClass: AcademyUserContractsQuery.LastClass?): Boolean {
        return lastClass != null
    }

    /**
     * Maps the duration enum to minutes, so THIRTY gives ClassDurationModel(30). UNKNOWN__ gives
     * null, which every caller in this class treats as a reason to skip the item.
     */
    fun mapClassDuration(classDuration: ClassDuration): ClassDurationModel? {
        return when (classDuration) {
            ClassDuration.THIRTY -> ClassDurationModel(30)
            ClassDuration.SIXTY -> ClassDurationModel(60)
            ClassDuration.UNKNOWN__ -> null
        }
    }

    fun mapContractPlatforms(platforms: List<AcademyUserContractsQuery.UserClassPlatform?>?): List<UserCommunicationPlatformModel> {
        return platforms?.mapNotNull {

            // A null entry, or one whose identifier is null, empty or whitespace only, is skipped.
            // Past this check the entry is non-null, so it!! cannot throw.
            if (it?.identifier.isNullOrBlank()) return@mapNotNull null

            with(it!!) {

                return@mapNotNull UserCommunicationPlatformModel(
                    identifier,
                    CommunicationPlatformModel(
                        communicationPlatform.id,
                        communicationPlatform.name,
                        communicationPlatform.iconUrl
                    )
                )
            }
        }
            ?: listOf()
    }

    /**
     * Applies the same skip rule as mapContractPlatforms, but to the scheduled-classes query's
     * class-platform type.
     */
    fun mapClassPlatforms(platforms: List<GetScheduledClassesQuery.UserClassPlatform?>?): List<UserCommunicationPlatformModel> {
        return platforms?.mapNotNull {

            if (it?.identifier.isNullOrBlank()) return@mapNotNull null

            with(it!!) {

                return@mapNotNull UserCommunicationPlatformModel(
                    identifier,
                    CommunicationPlatformModel(
                        communicationPlatform.id,
                        communicationPlatform.name,
                        communicationPlatform.iconUrl
                    )
                )
            }
        }
            ?: listOf()
    }

    /**
     * Copies the cycle number, completed classes and total classes from the cycle details.
     */
    fun mapCycle(cycle: AcademyUserContractsQuery.CurrentCycle?): CycleModel? {
        return when {

            cycle == null -> null

            else -> CycleModel(
                cycle.details.number,
                cycle.details.completedClasses,
                cycle.details.totalClasses
            )
        }
    }

    /**
     * Maps the enum to hours, so FORTY_EIGHT_HOURS gives 48. UNKNOWN__ gives null, which drops the
     * class or contract in the callers above.
     */
    fun mapSchedulingHours(apiScheduling: MinimumSchedulingTime): Int? {

        return when (apiScheduling) {

            MinimumSchedulingTime.TWENTY_FOUR_HOURS -> 24
            MinimumSchedulingTime.FORTY_EIGHT_HOURS -> 48
            MinimumSchedulingTime.SEVENTY_TWO_HOURS -> 72

            MinimumSchedulingTime.UNKNOWN__ -> null
        }
    }

    /**
     * Returns null unless the payment is PENDING and the boleto has an expiration date, a barcode
     * and a URL, and the class duration is known.
     */
    fun mapBoletoTransaction(contract: AcademyUserContractsQuery.Node): TransactionModel? {

        return with(contract) {

            if (paymentData.status != PaymentDataStatus.PENDING || paymentData.boleto == null) return@with null

            val boleto = paymentData.boleto ?: return@with null
            val expirationDate = boleto.expirationDate ?: return@with null
            val barcode = boleto.barcode ?: return@with null
            val url = boleto.url ?: return@with null

            // Alongside the boleto fields, it uses the teacher's name, the class quantity and a
            // renewal period built from the contract cycle.
            TransactionModel.BoletoTransaction(
                id,
                expirationDate.date,
                barcode,
                teacher.user.name,
                url,
                classQuantity,
                mapClassDuration(classDuration) ?: return@with null,
                ContractRenewalPeriodModel(cycle)
            )
        }
    }

    fun mapCreditCardTransaction(
        contract: AcademyUserContractsQuery.Node
    ): TransactionModel? {
        return with(contract) {
            // Any status other than PENDING yields no transaction, and a pending one carries only
            // the contract id.
            if (paymentData.status != PaymentDataStatus.PENDING) return@with null
            TransactionModel.CreditCardTransaction(
                id
            )
        }
    }

    /**
     * Maps the scheduled-classes contact platforms with the same null-or-blank skip rule as the
     * other list helpers.
     */
    fun mapTeacherPlatforms(
        platforms: List<GetScheduledClassesQuery.UserContactPlatform?>?
    ): List<UserCommunicationPlatformModel> {
        return platforms?.mapNotNull {

            if (it?.identifier.isNullOrBlank()) return@mapNotNull null

            with(it!!) {

                return@mapNotNull UserCommunicationPlatformModel(
                    identifier,
                    CommunicationPlatformModel(
                        communicationPlatform.id,
                        communicationPlatform.name,
                        communicationPlatform.iconUrl
                    )
                )
            }
        }
            ?: listOf()
    }

    /**
     * Contracts-query counterpart of mapTeacherPlatforms, with the same skip rule.
     */
    fun mapRenewalPlatforms(
        platforms: List<AcademyUserContractsQuery.UserContactPlatform?>?
    ): List<UserCommunicationPlatformModel> {
        return platforms?.mapNotNull {

            if (it?.identifier.isNullOrBlank()) return@mapNotNull null

            with(it!!) {

                return@mapNotNull UserCommunicationPlatformModel(
                    identifier,
                    CommunicationPlatformModel(
                        communicationPlatform.id,
                        communicationPlatform.name,
                        communicationPlatform.iconUrl
                    )
                )
            }
        }
            ?: listOf()
    }

    /**
     * A null method is not a boleto.
     */
    fun isBoleto(paymentMethod: PaymentMethod?): Boolean {
        return paymentMethod == PaymentMethod.BOLETO
    }

    /**
     * Both credit-card enum values count as credit card, and null gives false.
     */
    fun isCreditCard(paymentMethod: PaymentMethod?): Boolean {
        return paymentMethod == PaymentMethod.CREDIT_CARD
                || paymentMethod == PaymentMethod.CREDIT_CARD_GROUP_2
    }
}
