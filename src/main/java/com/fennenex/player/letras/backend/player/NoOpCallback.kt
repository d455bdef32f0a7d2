package com.fennenex.player.letras.backend.player

/**
 * Callback that does nothing.
 */
internal object NoOpCallback : () -> Unit {
    /**
     * Shared singleton for spots that need a () -> Unit doing nothing.
     */
    override fun invoke() {
        // No-op
    }
}
