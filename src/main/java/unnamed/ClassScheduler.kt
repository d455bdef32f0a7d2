/*
 * Asks the API to create one class for a teacher under a contract and turns the reply into a
 * CreatedClass, or null when the class was not created. createClass builds the mutation from the
 * request, awaits it in the main dispatcher context, and passes the ApiResult to mapCreatedClass,
 * which applies the acceptance rule.
 */
package unnamed

import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.PaymentClassStatus
import com.talmeto.teachers.entities.ClassTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassScheduler {

    data class RequestClassCreationData(
        val classTime: ClassTime,
        val classType: ClassType,
        val teacherId: String,
        val contractId: String,
    )

    data class CreatedClass(
        val classTime: ClassTime,
        val createdClassId: String,
        val createdClassIndex: Int,
    )

    suspend fun createClass(dataRequest: RequestClassCreationData): CreatedClass? {
        /**
         * The caller resumes with the mapped result, and null covers both a failed request and a
         * class that was rejected.
         */
        return withContext(Dispatchers.Main) {
            val createClassMutation =
                MutationRepository.createClass(
                    teacherId = dataRequest.teacherId,
                    startTime = DateTime(dataRequest.classTime.timePeriod.startDateTime),
                    contractId = dataRequest.contractId,
                    classType = dataRequest.classType
                )

            mapCreatedClass(
                apolloResult = createClassMutation.mutate(),
                attemptedClassTime = dataRequest.classTime,
            )
        }
    }

    // Only a scheduled class or one whose payment is under review counts as created.
    private fun mapCreatedClass(
        apolloResult: ApiResult<CreateClassMutation.Data>,
        attemptedClassTime: ClassTime
    ): CreatedClass? {
        if (apolloResult is ApiResult.Success) {
            // A success whose createClass or class_ payload is null also yields null.
            val createdClass = apolloResult.data.createClass?.class_ ?: return null
            val status = createdClass.classStatus
            val paymentStatus = createdClass.paymentClassStatus
            if (status != ClassStatus.SCHEDULED && paymentStatus != PaymentClassStatus.UNDER_REVIEW) {
                return null
            }
            // The class time comes from the request, not the reply; only the id and index are read
            // from the server.
            return CreatedClass(attemptedClassTime, createdClass.id, createdClass.index)
        }
        return null
    }

    companion object {
        val TAG: String = ClassScheduler::class.java.simpleName
    }
}
