/*
 * Converts academy data models (teacher classes, ICM lessons, courses, contracts and communication
 * platforms) into the item types that AcademyClassesRepository returns. Each public map method
 * walks its input list and passes every element to a private-style extension converter. A
 * converter can return null when a required enum or field has no usable value, and mapNotNull then
 * drops that element, so output lists can be shorter than their inputs. The mapper keeps no state
 * between calls, so the methods can run in any order.
 */
package unnamed

import com.talmeto.academy.core.enums.PaymentStatus
import com.talmeto.academy.core.enums.RescheduleStatus
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.RescheduleStatus as ApiRescheduleStatus
import com.fennenex.player.letras.academy.clean.data.models.aprenda.course.CourseModel
import com.fennenex.player.letras.academy.clean.data.models.aprenda.course.CourseProgressModel
import com.fennenex.player.letras.academy.clean.data.models.aprenda.course.TeacherModel
import com.fennenex.player.letras.academy.clean.data.models.aprenda.icm.ActiveModel
import com.fennenex.player.letras.academy.clean.data.models.aprenda.icm.IcmClassModel
import com.fennenex.player.letras.academy.clean.data.models.aprenda.icm.ThumbsModel
import com.fennenex.player.letras.academy.clean.data.models.aprenda.icm.ThumbsVideoModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.ContractModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.CycleModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.TeacherClassModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.TransactionModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.UserCommunicationPlatformModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.UserPlatformsModel

/**
 * Has no fields, so each result depends only on the arguments passed in.
 */
class DefaultClassMapper : AcademyClassesRepository {
    override suspend fun mapTeacherClasses(teacherClassesList: List<TeacherClassModel>): List<ScheduledClass> {
        return teacherClassesList.mapNotNull {
            // RESCHEDULED and DEFAULT classes become cycled classes and EXPERIMENTAL classes
            // become trial classes; every other type maps to null and is left out of the result.
            when (it.type) {
                ClassType.RESCHEDULED, ClassType.DEFAULT -> it.toClassItem()
                ClassType.EXPERIMENTAL -> it.toExperimentalClassItem()
                else -> null
            }
        }
    }

    override suspend fun mapIcmClasses(icmList: List<IcmClassModel>): List<IcmItem> = icmList.map {
        it.toIcmItem()
    }

    override suspend fun mapCourse(courseModel: CourseModel): AvailableCourse {
        // Only the first listed teacher is used, both for the name and as the cover image
        // fallback; with no teachers the name becomes "".
        val mainTeacher = courseModel.teachers.firstOrNull()
        val teacherName = mainTeacher?.name.orEmpty()
        // For example, 3 sections with status 1 and sections = 4 gives 3 / 4.0 * 100 = 75.
        val progress = calculateProgress(
            courseModel.courseProgresses, courseModel.sections
        )
        val coverImage = pickCoverImage(courseModel.coverImage, mainTeacher)
        return AvailableCourse(
            id = courseModel.id,
            name = courseModel.name,
            description = courseModel.description,
            coverImage = coverImage,
            teacherName = teacherName,
            progress = progress,
            numberOfSections = courseModel.sections
        )
    }

    /**
     * Contracts with UNKNOWN__ type are built as standard contracts. Either builder returns null,
     * so the contract is dropped, when its class duration or payment status cannot be mapped.
     */
    override suspend fun mapContracts(userContractModelList: List<ContractModel>): List<ContractListItem> =
        userContractModelList.mapNotNull { contract ->
            when (contract.type) {
                ContractType.TEST -> contract.toTestContract()
                ContractType.STANDARD, ContractType.UNKNOWN__ -> contract.toStandardContract()
            }
        }

    override suspend fun mapUserPlatforms(userPlatformsModel: UserPlatformsModel): PlatformsResult {
        val contactPlatforms: List<PlatformEntry> =
            userPlatformsModel.contactPlatforms.mapNotNull { platformModel ->
                platformModel.identifier?.let {
                    PlatformEntry(
                        it, CommunicationPlatform(
                            id = platformModel.platform.id ?: return@mapNotNull null,
                            name = platformModel.platform.name ?: return@mapNotNull null,
                            image = platformModel.platform.image
                        )
                    )
                }
            }
        // Uses the same filtering as contactPlatforms, applied to the class platform list.
        val classPlatforms: List<PlatformEntry> =
            userPlatformsModel.classPlatforms.mapNotNull { platformModel ->
                platformModel.identifier?.let {
                    PlatformEntry(
                        it, CommunicationPlatform(
                            id = platformModel.platform.id ?: return@mapNotNull null,
                            name = platformModel.platform.name ?: return@mapNotNull null,
                            image = platformModel.platform.image
                        )
                    )
                }
            }
        return PlatformsResult(contactPlatforms, classPlatforms)
    }

    /**
     * Returns null when toRescheduleStatus yields null, and mapTeacherClasses then omits the
     * class. The start time stays null when the model has none. The teacher's platform lists are
     * filtered the same way as in mapUserPlatforms.
     */
    fun TeacherClassModel.toClassItem(): ScheduledClass.CycledClass? =
        ScheduledClass.CycledClass(
            id = id,
            courseId  = contractId,
            startTime = startTime?.toDate(),
            teacher = TeacherItem(
                id = teacher.id,
                name = teacher.name,
                imageUrl = teacher.imageUrl,
                contactPlatforms = teacher.contactPlatforms.toContactPlatforms(),
                classPlatforms = teacher.classPlatforms.toClassPlatforms(),
                schedulingLimitTime = TimeLimit(teacher.schedulingClassesLimitTime),
            ),
            rescheduleLimitTime = TimeLimit(rescheduleTimeLimit),
            classDurationItem = ClassDurationItem(classDurationModel.minutes),
            rescheduleStatus = toRescheduleStatus(rescheduleStatus) ?: return null,
            languageCode = languageCode,
            cycleIndex = cycleIndex,
            totalClasses = totalClasses
        )

    /**
     * Builds the same teacher data as toClassItem but has no reschedule, duration or cycle fields,
     * so it never returns null.
     */
    fun TeacherClassModel.toExperimentalClassItem(): ScheduledClass.TrialClass =
        ScheduledClass.TrialClass(
            id = id,
            courseId  = contractId,
            startTime = startTime?.toDate(),
            teacher = TeacherItem(
                id = teacher.id,
                name = teacher.name,
                imageUrl = teacher.imageUrl,
                contactPlatforms = teacher.contactPlatforms.toContactPlatforms(),
                classPlatforms = teacher.classPlatforms.toClassPlatforms(),
                schedulingLimitTime = TimeLimit(teacher.schedulingClassesLimitTime),
            ),
            languageCode = languageCode,
        )

    /**
     * For example, an empty active thumbnail and a video thumbnail whose md is "v.jpg" resolve to
     * "v.jpg". If both are empty, urlImage is "". The watched flag of progress is what fills
     * isFavorite.
     */
    fun IcmClassModel.toIcmItem(): IcmItem {
        val activeThumb = pickThumb(this.thumbs)
        // The video thumbnail is only used when no active thumbnail is available
        val resolvedThumb = activeThumb.ifEmpty { pickVideoThumb(this.videoThumbs) }
        return IcmItem(
            id = this.id,
            songName = song.name,
            artistName = artist.name,
            category = category.name,
            description = this.description,
            urlImage = resolvedThumb,
            isFavorite = this.progress.watched,
            progress = this.progress.percentage,
        )
    }

    /**
     * Only the 60 and 30 minute durations map to an item. UNKNOWN__ yields null, which makes both
     * contract builders return null.
     */
    fun ContractModel.toClassDuration(): ClassDurationItem? =
        when (classDuration) {
            ClassDuration.UNKNOWN__ -> null
            ClassDuration.SIXTY -> ClassDurationItem(60)
            ClassDuration.THIRTY -> ClassDurationItem(30)
        }

    /**
     * Five API values (UNKNOWN__, DISABLED_ALREADY_RESCHEDULED, canceled, unscheduled and
     * concluded) give null. A null here makes toClassItem return null, so such classes vanish from
     * the list.
     */
    fun toRescheduleStatus(status: ApiRescheduleStatus): RescheduleStatus? =
        when (status) {
            ApiRescheduleStatus.UNKNOWN__, ApiRescheduleStatus.DISABLED_ALREADY_RESCHEDULED -> null
            ApiRescheduleStatus.ENABLED -> RescheduleStatus.ENABLED
            ApiRescheduleStatus.DISABLED_EXPERIMENTAL_TYPE -> RescheduleStatus.DISABLED_TRIAL_TYPE
            ApiRescheduleStatus.DISABLED_RESCHEDULED_TYPE -> RescheduleStatus.DISABLED_ALREADY_RESCHEDULED
            ApiRescheduleStatus.DISABLED_OUT_OF_TIME_LIMIT -> RescheduleStatus.DISABLED_OUT_OF_TIME_LIMIT
            ApiRescheduleStatus.DISABLED_CANCELED_STATUS, ApiRescheduleStatus.DISABLED_UNSCHEDULED_STATUS, ApiRescheduleStatus.DISABLED_ALREADY_CONCLUDED -> null
        }

    // Percentage of the course sections whose progress status is 1
    fun calculateProgress(coursesProgress: List<CourseProgressModel>, totalSections: Int): Int =
        coursesProgress.count { it.status == 1 }.let { (it / totalSections.toDouble() * 100).toInt() }

    // Falls back to the main teacher's image when the cover image is blank
    fun pickCoverImage(
        coverImage: String,
        mainTeacher: TeacherModel?
    ): String? {
        // Treats null, "" and whitespace-only strings as missing. If the teacher image is also
        // blank or absent, the result is null.
        return coverImage.takeUnless(String?::isNullOrBlank) ?: mainTeacher?.image.takeUnless(
            String?::isNullOrBlank
        )
    }

    /**
     * A null cycle maps to null counts instead of zeros.
     */
    fun CycleModel?.toCycleCounts(): ClassScheduleCounts? =
        this?.let {
            ClassScheduleCounts(
                totalClasses = it.classCount,
                classesScheduled = it.scheduledClassCount,
                classesToSchedule = it.pendingScheduleClassCount,
            )
        }

    /**
     * Returns null when the duration or the payment status is unknown. The pending transaction and
     * the cycle counts may be null without rejecting the contract. courseDuration is passed as the
     * fidelity length in months.
     */
    fun ContractModel.toStandardContract(): DefaultContract? =
        DefaultContract(
            id = id,
            classDurationItem = toClassDuration() ?: return null,
            languageCode = languageCode,
            teacherItem = TeacherItem(
                id = teacher.id,
                name = teacher.name,
                imageUrl = teacher.imageUrl,
                contactPlatforms = teacher.contactPlatforms.toContactPlatforms(),
                classPlatforms = teacher.classPlatforms.toClassPlatforms(),
                schedulingLimitTime = TimeLimit(teacher.schedulingClassesLimitTime),
            ),
            currentCycle = currentCycle.toCycleCounts(),
            paymentStatus = paymentStatus.toPaymentStatus() ?: return null,
            pendingTransaction = toPendingTransaction(),
            hasPastClasses = hasPastClasses,
            contractFidelity = ContractFidelity(months = courseDuration)
        )

    /**
     * A null receiver maps to null as well, so a contract without payment data is handled like
     * UNKNOWN__.
     */
    fun PaymentDataStatus?.toPaymentStatus() = when (this) {
        PaymentDataStatus.SUSPENDED -> PaymentStatus.SUSPEND
        PaymentDataStatus.ENDED -> PaymentStatus.ENDED
        PaymentDataStatus.ACTIVE -> PaymentStatus.ACTIVE
        PaymentDataStatus.PENDING -> PaymentStatus.PENDING
        PaymentDataStatus.EXPIRED -> PaymentStatus.EXPIRED
        PaymentDataStatus.INCOMPLETE -> PaymentStatus.INCOMPLETE
        PaymentDataStatus.UNKNOWN__, null -> null
    }

    /**
     * Boleto transactions carry full payment details from the transaction itself. Card
     * transactions keep only this contract's id.
     */
    fun ContractModel.toPendingTransaction(): Contract? =
        when (val pending = this.pendingTransaction) {
            is TransactionModel.BoletoTransaction ->
                Contract.ContractDetails(
                    id = pending.contractId,
                    dueDate = pending.dueDate,
                    boletoCode = pending.boletoCode,
                    boletoUrl = pending.boletoURL,
                    teacherName = pending.teacherName,
                    monthlyClasses = pending.monthlyClasses,
                    classDuration = ClassDurationItem(
                        minutes = pending.classDuration.minutes,
                    ),
                    contractFidelity = ContractFidelity(months = pending.contractFidelity.months)
                )

            is TransactionModel.CreditCardTransaction -> Contract.BasicContract(this.id)
            // No pending transaction means no pending contract info.
            null -> null
        }

    /**
     * Keeps the same rules as toContactPlatforms: entries lacking an identifier, id or name are
     * skipped.
     */
    fun List<UserCommunicationPlatformModel>.toClassPlatforms(): List<PlatformEntry> =
        this.mapNotNull { platformModel ->
            platformModel.identifier?.let {
                PlatformEntry(
                    it, CommunicationPlatform(
                        name = platformModel.platform.name ?: return@mapNotNull null,
                        id = platformModel.platform.id ?: return@mapNotNull null,
                        image = platformModel.platform.image
                    )
                )
            }
        }

    /**
     * For example, entries with identifiers "a" and null give one PlatformEntry for "a", provided
     * its platform has an id and a name.
     */
    fun List<UserCommunicationPlatformModel>.toContactPlatforms(): List<PlatformEntry> =
        this.mapNotNull { platformModel ->
            platformModel.identifier?.let {
                PlatformEntry(
                    it, CommunicationPlatform(
                        name = platformModel.platform.name ?: return@mapNotNull null,
                        id = platformModel.platform.id ?: return@mapNotNull null,
                        image = platformModel.platform.image
                    )
                )
            }
        }

    /**
     * Matches toStandardContract except that it has no contract fidelity. It also returns null on
     * unknown duration or payment status.
     */
    fun ContractModel.toTestContract(): TestContractItem? =
        TestContractItem(
            id = id,
            classDurationItem = toClassDuration() ?: return null,
            languageCode = languageCode,
            teacherItem = TeacherItem(
                id = teacher.id,
                name = teacher.name,
                imageUrl = teacher.imageUrl,
                contactPlatforms = teacher.contactPlatforms.toContactPlatforms(),
                classPlatforms = teacher.classPlatforms.toClassPlatforms(),
                schedulingLimitTime = TimeLimit(teacher.schedulingClassesLimitTime),
            ),
            paymentStatus = paymentStatus.toPaymentStatus() ?: return null,
            pendingTransaction = toPendingTransaction(),
            currentCycle = currentCycle.toCycleCounts(),
            hasPastClasses = hasPastClasses,
        )

    // Prefers the small, then the medium, then the large thumbnail
    fun pickThumb(thumbsVideo: ThumbsModel?): String {
        // Without a thumbs model the result is "", which makes toIcmItem fall back to the video
        // thumbnail.
        if (thumbsVideo == null) return ""

        val active: ActiveModel = thumbsVideo.active
        val small: String? = active.sm
        val medium: String? = active.md
        val large: String? = active.lg

        // Uses isNullOrEmpty, so a whitespace-only URL still counts as present. For example, sm =
        // null and md = "m.jpg" returns "m.jpg".
        return when {
            !small.isNullOrEmpty() -> small
            !medium.isNullOrEmpty() -> medium
            !large.isNullOrEmpty() -> large
            else -> ""
        }
    }

    fun pickVideoThumb(thumbsVideo: ThumbsVideoModel?): String {
        if (thumbsVideo == null) return ""

        val small: String? = thumbsVideo.sm
        val medium: String? = thumbsVideo.md
        val large: String? = thumbsVideo.lg

        // Uses the same small, medium, large order as pickThumb, and gives "" when all three are
        // null or empty.
        return when {
            !small.isNullOrEmpty() -> small
            !medium.isNullOrEmpty() -> medium
            !large.isNullOrEmpty() -> large
            else -> ""
        }
    }

    companion object
}
