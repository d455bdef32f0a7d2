package unnamed

import com.apollographql.apollo.ApolloClient

/** The client that mutations go through: the Academy network client. */
object ApolloClients {
    fun defaultClient(): ApolloClient = ApiClient.apolloClient()
}
