/*
 * Supplies creation extras from an optional provider, else the activity's defaults.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Since the provider returns non-null extras, the fallback applies only when none was
        // given.
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
