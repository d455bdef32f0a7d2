package unnamed

/**
 * Adds no members. It only narrows GraphqlOperation to queries.
 */
interface GraphQLQuery<
    D : GraphqlOperation.Data,
    T,
    V : GraphqlOperation.Variables> : GraphqlOperation<D, T, V>
