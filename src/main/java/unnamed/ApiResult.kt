package unnamed

import com.apollographql.apollo.api.Error as GraphQLError

/**
 * What a GraphQL call through get()/getWithCache()/mutate() gives back: the data, the server's
 * GraphQL errors (with or without partial data), or the failure that stopped the call.
 */
sealed class ApiResult<out T> {

    data class Success<T>(val data: T) : ApiResult<T>()

    sealed class Error<out T> : ApiResult<T>() {
        abstract val message: String?

        sealed class Graphql<out T> : Error<T>() {
            abstract val errors: List<GraphQLError>
            override val message: String get() = errors.joinToString("; ") { it.message }

            data class WithData<T>(val data: T, override val errors: List<GraphQLError>) : Graphql<T>()

            data class WithoutData<T>(override val errors: List<GraphQLError>) : Graphql<T>()
        }

        sealed class Failure<out T>(val exception: AppException) : Error<T>() {
            override val message: String? get() = exception.message
            class Connection<T>(exception: AppException) : Failure<T>(exception)

            class Server<T>(exception: AppException) : Failure<T>(exception)
        }
    }

    companion object {
        /** A failure whose cause is an I/O error is a connection failure; any other is the server's. */
        fun <T> fromException(exception: AppException): ApiResult<T> =
            if (generateSequence(exception as Throwable) { it.cause }.any { it is java.io.IOException })
                Error.Failure.Connection(exception)
            else Error.Failure.Server(exception)

        fun <T> error(exception: AppException): ApiResult<T> = fromException(exception)
    }
}
