/*
 * Once the player service is available, copies the held load task through its builder with
 * persistence off, binds it to the activity and runs it asynchronously on the service's player
 * facade.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.player.PlayerMediaBridge

import unnamed.PlayerLoadTask

internal class PlayerServiceListener(
    private val task: PlayerLoadTask,
    private val activity: LyricsActivity
) : PlayerMediaBridge.PlayerServiceListener {
    override fun onPlayerServiceAvailable(service: PlayerService) {
        val builder = PlayerLoadTask.TaskBuilder(task).setPersist(false)
        val loadTask = builder.build(activity)
        val handler = service.playerFacade
        // Only the built copy runs here; the held task is read by the builder alone.
        loadTask.executeAsync(handler)
    }
}
