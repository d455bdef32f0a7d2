/*
 * Keeps the latest coordinates and a callback read from the scope, and passes the callback the
 * coordinates only while they are attached, or null otherwise.
 */
package unnamed

class CoordinatesCallbackNode : ScopeConsumer, ResultListener {

    var callback: ((Context2?) -> Unit)? = null
    var coordinates: Context2? = null

    override fun observeCallback(scope: LocalReadScope) {
        val newCallback = scope.read(ModelParams.callbackKey())
        // A callback that is removed from the scope is called once with null before it is dropped.
        if (newCallback == null) callback?.invoke(null)
        callback = newCallback
    }

    fun notifyCallback() {
        if (coordinates?.isAttached() == true) {
            callback?.invoke(coordinates)
        }
    }

    override fun onResult(coordinates: Context2) {
        this.coordinates = coordinates
        if (coordinates.isAttached())
            notifyCallback()
        else
            callback?.invoke(null)
    }
}
