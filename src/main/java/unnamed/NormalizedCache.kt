package unnamed

import java.util.UUID

/**
 * A [NormalizedCache] stores records in a normalized format.
 */
interface NormalizedCache {
  /**
   * Tells if the mutation operation has already been recorded.
   *
   * @param mutationId mutation operation identifier.
   */
  fun hasMutation(mutationId: UUID): StoreOperation<Boolean>

  /**
   * Returns the cache keys that belong to the mutation operation.
   *
   * @param mutationId mutation operation identifier.
   */
  fun getMutationKeys(mutationId: UUID): StoreOperation<Set<String>>

  /**
   * Removes records with keys specified by [keys].
   *
   * @param keys cache keys.
   */
  fun removeKeys(keys: Set<String>)

  /**
   * Runs the given transaction.
   *
   * @param transaction the action to perform
   * @return the result of the action.
   */
  fun <R> transact(transaction: StoreTransaction<RecordCacheKeyResolver, R>): R

  /**
   * Read query root record from the cache.
   *
   * @param operation the query.
   * @param responseFieldMapper the [ResponseParser] used to parse the received data.
   * @param responseNormalizer record normalizer for the operation.
   * @param cacheHeaders cache headers for the operation.
   */
  fun <D : GraphqlOperation.FragmentsProvider, T, V : GraphqlOperation.SerializableOperation> readOperation(operation: GraphqlOperation<D, T, V>, responseFieldMapper: ResponseParser<D>, responseNormalizer: ResponseNormalizer<CacheRecord>, cacheHeaders: Headers): StoreOperation<OperationResponse<T>>

  /**
   * Writes the data of a mutation operation to the cache.
   *
   * @param operation the mutation operation which was executed.
   * @param operationData mutation operation response data.
   * @param mutationId mutation operation identifier.
   */
  fun <D : GraphqlOperation.FragmentsProvider, T, V : GraphqlOperation.SerializableOperation> writeMutation(operation: GraphqlOperation<D, T, V>, operationData: D, mutationId: UUID): StoreOperation<Boolean>

  /**
   * Normalizer working on map-shaped records.
   */
  val recordNormalizer: ResponseNormalizer<Map<String, Any>>

  /**
   * Normalizer working on [CacheRecord] values.
   */
  val responseNormalizer: ResponseNormalizer<CacheRecord>

  /**
   * Records-changed listener, that accept only normalized record keys.
   */
  fun interface RecordChangeListener {
    // Keys arrive as a set, so a key changed several times in one batch appears once.
    fun onChanged(keys: Set<String>)
  }

  /**
   * Every user of defaultCache shares this one instance and its stored records.
   */
  companion object {
    /**
     * The default [NormalizedCache] instance.
     */
    @JvmField
    val defaultCache: NormalizedCache = DefaultNormalizedCache()
  }
}
