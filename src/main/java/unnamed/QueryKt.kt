/*
 * Runs a GraphQL query through Apollo and folds the response into an ApiResult. Errors with data
 * become Graphql.WithData, errors alone become Graphql.WithoutData, and data alone becomes
 * Success. A response with neither throws an AppException, which ApiResult.fromException turns
 * into a result. get uses the plain client and getWithCache the caching one; otherwise the two
 * bodies match.
 */
package unnamed

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.delay

suspend fun <D : Operation.Data, T : Any, V : Operation.Variables> GraphQLQuery<D, T, V>.get(
    apolloClient : ApolloClient = ApiClient.apolloClient()
): ApiResult<T> {
    // Only AppException is converted here; any other exception thrown by await reaches the caller.
    try {
        if(ApiSuperUser.contractsLoaded) delay(5000)
        val response = apolloClient.query(this).await()
        val errors = response.errors.orEmpty()
        val data = response.data

        // Errors are checked before data, so a response that carries both is reported as an error,
        // not a success.
        return when {
                errors.isNotEmpty() -> {
                if(data != null) ApiResult.Error.Graphql.WithData(
                    data,
                    errors
                )
                else ApiResult.Error.Graphql.WithoutData(errors)
            }
            data != null -> ApiResult.Success(data)
            else -> throw AppException("Response retornou data nulo sem erros - Erro de backend;")
        }
    } catch(e : AppException) {
        return ApiResult.fromException<T>(e)
    }
}

suspend fun <D : Operation.Data, T : Any, V : Operation.Variables> GraphQLQuery<D, T, V>.getWithCache(
    apolloClientWithCache : ApolloClient = ApiClient.apolloClientWithCache()
): ApiResult<T> {
    try {
        if(ApiSuperUser.contractsLoaded) delay(5000)
        val response = apolloClientWithCache.query(this).await()
        val errors = response.errors.orEmpty()
        val data = response.data

        return when {
            errors.isNotEmpty() -> {
                if(data != null) ApiResult.Error.Graphql.WithData(
                    data,
                    errors
                )
                else ApiResult.Error.Graphql.WithoutData(errors)
            }
            data != null -> ApiResult.Success(data)
            else -> throw AppException("Response retornou data nulo sem erros - Erro de backend;")
        }
    } catch(e : AppException) {
        return ApiResult.fromException<T>(e)
    }
}
