package unnamed

import com.talmeto.dictionary.data.NoConnectionException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetIcmThumbsUseCase(private val repository: IcmThumbsRepository) {

        operator fun invoke(icmLabel: String?, amount: Int, offset: Int): Flow<Resource<Pair<List<IcmThumb>, Boolean>>> = flow {
                // Loading is emitted first. A missing connection maps to NoInternet; server and
                // request errors both map to Server; other exceptions reach the collector.
                try {
                        emit(Resource.Loading())
                        emit(Resource.Success(repository.getIcmThumbs(icmLabel, amount, offset)))
                } catch (e: NoConnectionException) {
                        emit(Resource.Error.NoInternet())
                } catch (e: ServerException) {
                        emit(Resource.Error.Server())
                } catch (e: RequestException) {
                        emit(Resource.Error.Server())
                }
        }
}
