package unnamed

/** The unnamed code's name for Apollo's exception (the network, HTTP and parse failures of a call are its subclasses). */
typealias AppException = com.apollographql.apollo.exception.ApolloException
