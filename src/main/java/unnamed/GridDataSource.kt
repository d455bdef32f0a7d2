/*
 * Declares no members beyond the GraphQL operation it extends.
 */
package unnamed

interface GridDataSource<D : GraphqlOperation.Data, T, V : GraphqlOperation.Variables> : GraphqlOperation<D, T, V>
