/*
 * Exposes the contract list as a cold Flow that emits Loading, then fetches remotely, caches the
 * result and emits Success. On NetworkException or ServerException it falls back to cached
 * contracts, emitting WithData when a cache exists and Error otherwise.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserContractsUseCase(private val repository: SuspendDataSource,
                           private val cacheRepository: CacheRepository) {

    operator fun invoke(): Flow<RequestResult<List<ContractListItem>>> = flow {
        try {
            emit(RequestResult.Loading())
            val contracts = repository.fetchContractList()
            // Saving before Success gives later failed fetches this list to fall back on.
            cacheRepository.saveContracts(contracts)

            emit(RequestResult.Success(contracts))
        } catch (ex: NetworkException) {
            val contracts = cacheRepository.getCachedContracts()

            if (contracts == null)
                emit(RequestResult.Error.NoInternet())
            else
                emit(RequestResult.WithData.NoInternet(contracts))
        } catch (ex: ServerException) {
            val contracts = cacheRepository.getCachedContracts()

            if (contracts == null)
                emit(RequestResult.Error.Server())
            else {
                emit(RequestResult.WithData.Server(contracts))
            }
        }
    }
}
