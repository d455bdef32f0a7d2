/*
 * Load state in which only Success reports isSuccessful. Failure also carries an error message.
 */
package unnamed

sealed class LoadResult(val isSuccessful: Boolean) {
    class Failure(val error: String): LoadResult(isSuccessful = false)
    object Idle: LoadResult(isSuccessful = false)
    object Success: LoadResult(isSuccessful = true)
}
