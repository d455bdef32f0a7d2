package com.fennenex.player.letras.backend.player

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Creates the [ExoSongPlayer] for the facade, stores it in the holder and releases the latch.
 */
internal class PlayerEngineInitTask(
    private val playerHolder: Ref.ObjectRef<ExoSongPlayer>,
    private val facade: PlayerFacade,
    private val latch: CountDownLatch
) : () -> Unit {
    override fun invoke() {
        createPlayerEngine()
    }

    private fun createPlayerEngine() {
        playerHolder.element = ExoSongPlayer(facade.context)
        // Counted down only after the holder is set, so threads past await() see the player; a
        // throwing constructor never releases.
        latch.countDown()
    }
}
