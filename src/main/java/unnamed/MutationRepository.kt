package unnamed

import com.apollographql.apollo.api.Input
import com.talmeto.academyapi.type.ClassDuration

/**
 * Builds the Academy mutations that the screens send with mutate().
 */
object MutationRepository {

    val instance: MutationRepository get() = this

    fun cancelClass(clientMutationId: String, classId: String) = CancelClassMutation(clientMutationId, classId)

    fun createRescheduleMutation(clientMutationId: String, classId: String, startTime: Timestamp2) =
        RescheduleClassMutation(clientMutationId, classId, startTime)

    fun createStandardContract(
        clientMutationId: String,
        teacherId: String,
        teacherLanguageId: String,
        currencyId: String,
        classDuration: ClassDuration,
        monthlyClasses: Int,
        courseDuration: Int
    ) = CreateStandardContractMutation(
        clientMutationId, teacherId, teacherLanguageId, currencyId, classDuration, monthlyClasses, courseDuration
    )

    fun createTrialContractMutation(
        clientMutationId: String,
        teacherId: String,
        teacherLanguageId: String,
        currencyId: String,
        payBySubscription: Boolean
    ) = CreateTrialContractMutation(clientMutationId, currencyId, teacherId, teacherLanguageId, payBySubscription)

    fun updateStudentPlatforms(
        clientMutationId: String,
        studentContactPlatforms: List<UserContactPlatformInput>,
        studentClassPlatforms: List<UserClassPlatformInput>
    ) = UpdateStudentPlatformsMutation(
        clientMutationId,
        Input.fromNullable(studentContactPlatforms),
        Input.fromNullable(studentClassPlatforms)
    )
}
