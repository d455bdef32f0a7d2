package unnamed

import com.apollographql.apollo.api.Input
import com.talmeto.academyapi.type.ClassStatus
import com.talmeto.academyapi.type.SortDirection
import java.util.Date

/**
 * Builds the Academy queries that the screens run with get() or getWithCache().
 */
object QueryRepository {

    val instance: QueryRepository get() = this

    fun basicUserInfoQuery() = BasicUserInfoQuery()

    /** The next scheduled classes from startTimestamp on, soonest first; pageToken is the last class seen. */
    fun classes(pageSize: Int, startTimestamp: Timestamp2, pageToken: String) = ClassesQuery(
        pageSize,
        Input.fromNullable(startTimestamp),
        Input.absent(),
        if (pageToken.isEmpty()) Input.absent() else Input.fromNullable(pageToken),
        Input.fromNullable(listOf(ClassStatus.SCHEDULED)),
        Input.fromNullable(SortDirection.ASC)
    )

    /** The classes that have already begun, latest first; offset is the last class seen. */
    fun classesQuery(size: Int, offset: String) = ClassesQuery(
        size,
        Input.absent(),
        Input.fromNullable(Timestamp2(Date())),
        if (offset.isEmpty()) Input.absent() else Input.fromNullable(offset),
        Input.absent(),
        Input.fromNullable(SortDirection.DESC)
    )

    fun subscriptionQuery() = SubscriptionQuery()

    /** The contract's current cycle with its classes and the teacher's free slots. */
    fun classesSchedulingQuery(contractId: String) = ClassesSchedulingQuery(contractId)

    fun classCancelingData(classId: String) = ClassCancelingDataQuery(classId)

    fun contractManagerQuery(contractId: String) = ContractManagerDataQuery(contractId)

    fun studentAndTeacherContacts(teacherId: String) = StudentAndTeacherContactsQuery(teacherId)

    fun userContactsAndClassesPlatforms() = UserContactsAndClassesPlatformsQuery()

    /** A page of teachers after endCursor, of the given languages (all when absent). */
    fun teachersList(numberOfResults: Int, endCursor: Input<String>, languages: Input<List<String>>) =
        TeachersListQuery(numberOfResults, endCursor, languages)

    fun activeLanguagesQuery() = ActiveLanguagesListQuery()

    fun teacherProfile(teacherId: String) = TeacherProfileQuery(teacherId)

    fun createContractOptionsQuery(teacherId: String) = TrialContractOptionsQuery(teacherId)
}
