package unnamed

/**
 * Builds the Academy mutations that the screens send with mutate().
 */
object MutationRepository {

    val instance: MutationRepository get() = this

    fun cancelClass(clientMutationId: String, classId: String) = CancelClassMutation(clientMutationId, classId)
}
