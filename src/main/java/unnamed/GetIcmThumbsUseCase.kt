package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetIcmThumbsUseCase(private val repository: IcmThumbsRepository) {

        fun invoke(icmLabel: String, amount: Int, width: Int): Flow<Resource<Pair<List<IcmThumb>, Boolean>>> = flow {
                // Loading is emitted first. A missing connection maps to EmptyFailure; server and
                // request errors both map to DefaultFailure; other exceptions reach the collector.
                try {
                        emit(Resource.Loading())
                        emit(Resource.Success(repository.getIcmThumbs(icmLabel, amount, width)))
                } catch (e: NoConnectionException) {
                        emit(Resource.Failure.EmptyFailure())
                } catch (e: ServerException) {
                        emit(Resource.Failure.DefaultFailure())
                } catch (e: RequestException) {
                        emit(Resource.Failure.DefaultFailure())
                }
        }
}
