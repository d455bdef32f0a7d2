/*
 * Holds one Apollo interceptor request paired with its callback.
 */
package unnamed

import com.apollographql.apollo.interceptor.ApolloInterceptor

data class QueryToBatch(
    val request: ApolloInterceptor.b_2,
    val callback: ApolloInterceptor.a
)
