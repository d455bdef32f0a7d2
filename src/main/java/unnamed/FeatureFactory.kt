/*
 * Each call constructs a new object: a contract query, a paged classes query, or a request buffer.
 */
package unnamed

internal object FeatureFactory {

    fun createSessionHolder() = AcademyUserContractsQuery()
    fun createClassesPager(
        classesCount: Int,
        startingAfter: Timestamp2,
    ) = GetScheduledClassesQuery(classesCount, startingAfter)

    fun createRequestBuffer() = RequestBuffer()
}
