package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether the user may use the Academy: the server's listAcademyPlans.infoLetrasAcademy.canAccess.
 * No connection or a failing server gives Error.Failure; GraphQL errors without data Error.Empty.
 */
class HasUserAcademySubscriptionUseCase {

    fun getSubscription(): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading())
        emit(
            when (val result = ApiServerClient.get(ModelFactory.createSubscriptionDataQuery())) {
                is ApiResult2.Success -> Resource.Success(result.data.listAcademyPlans.infoLetrasAcademy?.canAccess ?: false)
                is ApiResult2.Error.Graphql.Partial -> Resource.Success(result.data.listAcademyPlans.infoLetrasAcademy?.canAccess ?: false)
                is ApiResult2.Error.Graphql.Empty -> Resource.Error.Empty()
                is ApiResult2.Error.Network.Offline -> Resource.Error.NoInternet()
                is ApiResult2.Error.Network.ServerFailure -> Resource.Error.Server()
            }
        )
    }
}
