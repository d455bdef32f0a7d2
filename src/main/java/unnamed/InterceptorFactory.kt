/*
 * Declares a factory building an Apollo interceptor from a logger and an operation.
 */
package unnamed

import com.apollographql.apollo.interceptor.ApolloInterceptor

internal interface InterceptorFactory {
    fun createInterceptor(logger: nr, operation: ft6<*, *, *>): ApolloInterceptor
}
