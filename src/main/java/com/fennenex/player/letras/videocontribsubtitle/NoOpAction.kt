/*
 * Shared action that does nothing, for callers that require one.
 */
package com.fennenex.player.letras.videocontribsubtitle

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
