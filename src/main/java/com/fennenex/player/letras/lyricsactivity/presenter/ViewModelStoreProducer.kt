/*
 * Supplies the activity's view model store, reading it from the activity each time it is invoked.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer(val activity: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
