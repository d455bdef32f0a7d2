/*
 * Exposes the activity's default ViewModel factory as a function value; each call asks the
 * activity again, and only the activity is held.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
