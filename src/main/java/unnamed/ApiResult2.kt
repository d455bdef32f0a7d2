package unnamed

import com.apollographql.apollo.api.Error as GraphQLError

/**
 * What ApiServerClient gives back: the data, the server's GraphQL errors with partial data or
 * without any, no connection, or a failure of the server.
 */
sealed class ApiResult2<out T> {

    data class Success<T>(val data: T) : ApiResult2<T>()

    sealed class Error<out T> : ApiResult2<T>() {

        sealed class Network<out T> : Error<T>() {
            object Offline : Network<Nothing>()

            data class ServerFailure(val cause: Throwable) : Network<Nothing>()
        }

        sealed class Graphql<out T> : Error<T>() {
            data class Partial<T>(val data: T, val errors: List<GraphQLError>) : Graphql<T>()

            data class Empty(val errors: List<GraphQLError>) : Graphql<Nothing>()
        }
    }
}
