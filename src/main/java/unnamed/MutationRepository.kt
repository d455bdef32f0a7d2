/*
 * Builds Apollo mutation objects from plain arguments without sending them; the screens pass the
 * result to mutate(). Most methods just hand their arguments to one mutation's constructor, and
 * the object keeps no state, so its methods can be called in any order.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ClassType

/**
 * Builds the Academy mutations that the screens send with mutate().
 */
object MutationRepository {

    /**
     * Returns the same singleton, for callers that reach it through a property instead of the
     * object name.
     */
    val instance: MutationRepository get() = this

    fun cancelClass(clientMutationId: String, classId: String) = CancelClassMutation(clientMutationId, classId)

    /** The teacher's id goes as the client mutation id, as the reschedule's class id does. */
    fun createClass(teacherId: String, startTime: DateTime, contractId: String, classType: ClassType) =
        CreateClassMutation(teacherId, startTime, contractId, classType)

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

    fun cancelContractMutation(clientMutationId: String, contractId: String) =
        CancelContractMutation(clientMutationId, contractId)

    /**
     * Both lists are wrapped with Input.fromNullable, and because the parameters are non-null each
     * list is always sent as a defined value. An empty list is sent as empty, not left out.
     */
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
