/*
 * A sealed load state that is generic over params, loaded item and error type. Loading carries no
 * data, Failure and Success echo the params with an error or an item, and Progress2 reports a
 * percentage. Success is open, so it can be subclassed.
 */
package unnamed

/**
 *
 * 1 - PARAMS
 * 2 - ITEM
 * 3 - ERROR
 */
sealed class LoadResult2<out Params : Any, out Item : Any, out Error : Any> {
    class Loading<out Params : Any, out Item : Any, out Error : Any> : LoadResult2<Params, Item, Error>()

    class Failure<out Params : Any, out Item : Any, out Error : Any>(
        val params: Params,
        val error: Error,
    ) : LoadResult2<Params, Item, Error>()

    open class Success<out Params : Any, out Item : Any, out Error : Any>(
        val params: Params,
        val loadedItem: Item,
    ) : LoadResult2<Params, Item, Error>()

    class Progress2<out Params : Any, out Item : Any, out Error : Any>(
        val params: Params,
        val percentage: Float,
    ) : LoadResult2<Params, Item, Error>()
}
