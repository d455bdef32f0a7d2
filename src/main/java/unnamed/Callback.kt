/*
 * Single-method callback that is handed a ResponseWriter.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

internal interface Callback {

    fun accept(responseWriter: ResponseWriter)

    companion object
}
