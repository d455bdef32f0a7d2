/*
 * Runs a GraphQL operation through Apollo's mutate call and folds the response into ApiResult:
 * success with data, a GraphQL error with or without partial data, or an error wrapping an
 * AppException.
 */
package unnamed

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.delay

suspend fun <D : Operation.Data, T, V : Operation.Variables> GraphQLQuery<D, T, V>.mutate(
    apolloClient: ApolloClient = ApolloClients.defaultClient()
): ApiResult<T> {
    return try {
        // While ApiSuperUser.contractsLoaded is true, each call waits five seconds before sending.
        if (ApiSuperUser.contractsLoaded)
            delay(5000L)
        try {
            FlagStore.raise()
            val mutate = apolloClient.mutate(this).await()
            // Errors take precedence over data. A response with neither errors nor data throws
            // AppException, which the catch below turns into ApiResult.error.
            return if (mutate.hasErrors()) {
                val errors = mutate.errors ?: emptyList()
                val data = mutate.data
                if (data != null)
                    ApiResult.Error.Graphql.WithData(data, errors)
                else
                    ApiResult.Error.Graphql.WithoutData(errors)
            } else
                ApiResult.Success(
                    mutate.data
                        ?: throw AppException("Response retornou data nulo sem erros - Erro de backend;")
                )
        } catch (e: AppException) {
            ApiResult.error(e)
        }
    } catch (e: AppException) {
        ApiResult.error(e)
    }
}
