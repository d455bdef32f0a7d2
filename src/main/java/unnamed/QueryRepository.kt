package unnamed

/**
 * Builds the Academy queries that the screens run with get() or getWithCache().
 */
object QueryRepository {

    val instance: QueryRepository get() = this

    fun basicUserInfoQuery() = BasicUserInfoQuery()

    fun contractManagerQuery(contractId: String) = ContractManagerDataQuery(contractId)

    fun studentAndTeacherContacts(teacherId: String) = StudentAndTeacherContactsQuery(teacherId)

    fun userContactsAndClassesPlatforms() = UserContactsAndClassesPlatformsQuery()
}
