package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.player.mediaplayer.MediaPlayerController
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Creates the [MediaPlayerController] for the facade, stores it in the holder and releases the latch.
 */
internal class MediaPlayerInitTask(
    private val controllerHolder: Ref.ObjectRef<MediaPlayerController>,
    private val facade: PlayerFacade,
    private val latch: CountDownLatch
) : () -> Unit {
    override fun invoke() {
        createMediaPlayerController()
    }

    private fun createMediaPlayerController() {
        controllerHolder.element = MediaPlayerController(facade.context)
        // Runs after the assignment so latch waiters find the controller set; if the constructor
        // throws, the latch stays closed.
        latch.countDown()
    }
}
