/*
 * Hands out the activity's ViewModel store as a function value, reading it from the activity on
 * each call.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
