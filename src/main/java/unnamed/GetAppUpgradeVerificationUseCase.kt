/*
 * Emits Loading, then Success with the repository's upgrade flag, or a NoInternet or Server error
 * for those two exceptions; any other exception propagates to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAppUpgradeVerificationUseCase(private val repository: SuspendDataSource) {
    operator fun invoke(): Flow<RequestResult<Boolean>> =
        flow {
            try {
                emit(RequestResult.Loading())
                val shouldUpgrade = repository.isUpdateAppRequired()
                emit(RequestResult.Success(shouldUpgrade))
            } catch (e: NetworkException) {
                emit(RequestResult.Error.NoInternet())
            } catch (e: ServerException) {
                emit(RequestResult.Error.Server())
            }
        }
}
