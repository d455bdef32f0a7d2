/*
 * Supplies view model creation extras for an activity, returning the given producer's result when
 * a producer exists and the activity's default extras otherwise.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProducer(
    val producer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras = producer?.invoke() ?: activity.defaultViewModelCreationExtras
}
