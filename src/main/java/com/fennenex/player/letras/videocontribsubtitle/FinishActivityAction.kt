/*
 * Action that finishes the given subtitle activity when invoked.
 */
package com.fennenex.player.letras.videocontribsubtitle

class FinishActivityAction(private val activity: ContribVideoSubtitleActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
