package unnamed

import com.apollographql.apollo.api.Input

/**
 * Builds the Academy mutations that the screens send with mutate().
 */
object MutationRepository {

    val instance: MutationRepository get() = this

    fun cancelClass(clientMutationId: String, classId: String) = CancelClassMutation(clientMutationId, classId)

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
