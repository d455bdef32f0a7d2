/*
 * Adapts an AsyncQuery result into a plain list callback. Only a Success with a non-null value
 * passes its list through; a null result, any other result type or a null value becomes an empty
 * list, so the callback runs once per invocation either way.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import com.fennenex.player.letras.backend.database.AsyncQuery
import unnamed.PlaylistItem

class PlaylistsCallback(
    private val callback: (List<PlaylistItem>) -> Unit
) : (AsyncQuery.Result<List<PlaylistItem>>?) -> Unit {

    override fun invoke(result: AsyncQuery.Result<List<PlaylistItem>>?) {
        onLoadResult(result)
    }

    private fun onLoadResult(result: AsyncQuery.Result<List<PlaylistItem>>?) {
        val loadedPlaylists = when (result) {
            is AsyncQuery.Result.Success -> result.value ?: emptyList()
            else -> emptyList()
        }
        callback(loadedPlaylists)
    }
}
