package unnamed

import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.PaymentClassStatus
import com.talmeto.teachers.entities.ClassTime
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Handles the rescheduling of a class
 * to a new class time.
 */
class ClassRescheduler {

    /**
     * Requests the rescheduling of a class.
     *
     * Returns [RescheduleResult] if successfully rescheduled or `null` if
     * the class could not be rescheduled.
     *
     * @param classId The id of the class to be rescheduled.
     * @param newClassTime The new class time of the class.
     */
    suspend fun rescheduleClass(
        classId: String,
        newClassTime: ClassTime
    ): RescheduleResult? {

        // Only the network call runs on the main context; the result is built after returning to
        // the caller's context.
        val result = withContext(Dispatchers.IO) {
            MutationRepository.createRescheduleMutation(
                classId,
                classId,
                DateTime(newClassTime.timePeriod.startDateTime)
            ).mutate()
        }

        return buildResult(result, classId, newClassTime)
    }

    private fun buildResult(
        apolloResult: ApiResult<RescheduleClassMutation.Data>,
        classId: String,
        newClassTime: ClassTime
    ): RescheduleResult? {
        // Any API error becomes null, and the error details are not passed on.
        return when (apolloResult) {
            is ApiResult.Error -> {
                null
            }
            is ApiResult.Success -> {
                val value = apolloResult.data
                // A missing object anywhere in this chain gives null instead of throwing.
                val paymentClassStatus =
                    value.rescheduleClass
                        ?.class_
                        ?.fragments
                        ?.classBase
                        ?.paymentClassStatus
                        ?: return null

                val classType =
                    value.rescheduleClass
                        ?.class_
                        ?.fragments
                        ?.classBase
                        ?.classType
                        ?: return null

                // The reschedule is accepted when either the type is RESCHEDULED or payment is
                // UNDER_REVIEW; only when neither holds is null returned.
                if (classType != ClassType.RESCHEDULED &&
                    paymentClassStatus != PaymentClassStatus.UNDER_REVIEW
                ) {
                    return null
                }

                // A missing index also gives null, even when the status check passed.
                val newClassIndex =
                    value.rescheduleClass
                        ?.class_
                        ?.fragments
                        ?.classBase
                        ?.index
                        ?: return null

                // The result carries the requested class time, not a time read back from the
                // response.
                RescheduleResult(
                    classId,
                    newClassTime,
                    newClassIndex
                )
            }
        }
    }

    data class RescheduleResult(
        val classId: String,
        val newClassTime: ClassTime,
        val newClassIndex: Int
    )
}
