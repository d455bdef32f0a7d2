/*
 * get and getWithCache differ only in the client they hand to run: the network-only client, or the
 * one backed by the in-memory normalized cache.
 */
package unnamed

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException

/**
 * Runs an Academy query and tells apart no connection, a failing server, GraphQL errors with or
 * without data, and success.
 */
object ApiServerClient {

    suspend fun <D : Operation.Data, T : Any, V : Operation.Variables> get(query: GraphQLQuery<D, T, V>): ApiResult2<T> =
        run(ApiClient.apolloClient(), query)

    suspend fun <D : Operation.Data, T : Any, V : Operation.Variables> getWithCache(query: GraphQLQuery<D, T, V>): ApiResult2<T> =
        run(ApiClient.apolloClientWithCache(), query)

    private suspend fun <D : Operation.Data, T : Any, V : Operation.Variables> run(
        client: ApolloClient,
        query: GraphQLQuery<D, T, V>
    ): ApiResult2<T> {
        val response = try {
            client.query(query).await()
        } catch (e: ApolloNetworkException) {
            return ApiResult2.Error.Network.Offline
        } catch (e: ApolloException) {
            return ApiResult2.Error.Network.ServerFailure(e)
        }
        val data = response.data
        val errors = response.errors.orEmpty()
        // Data with no errors is Success and data with errors is Partial. No data is Empty, even
        // when the error list is empty too.
        return when {
            errors.isEmpty() && data != null -> ApiResult2.Success(data)
            data != null -> ApiResult2.Error.Graphql.Partial(data, errors)
            else -> ApiResult2.Error.Graphql.Empty(errors)
        }
    }
}
