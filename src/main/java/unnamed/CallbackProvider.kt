/*
 * Lets an object hand out a Callback with one no-argument onCallback method.
 */
package unnamed

interface CallbackProvider {

    fun getCallback(): Callback

    interface Callback {

        fun onCallback()

    }

}
