/*
 * Pauses playback while a permission request is shown and resumes it once the result arrives,
 * registering with PermissionHelper as soon as an instance is constructed until unregister is
 * called. The pausedByPermission flag links the two halves, so resumePlayback restarts only
 * playback that pausePlayback itself stopped.
 */
package com.fennenex.player.letras.backend.player

import android.view.View
import unnamed.PermissionHelper

class PlayerPermissionHandler : PermissionHelper.PermissionListener {
    var pausedByPermission: Boolean = false

    init {
        PermissionHelper.addListener(this)
    }

    override fun getActive(): Boolean {
        return true
    }

    override fun onPermissionsRequested(requestCode: Int, permissions: Array<String>) {
        // With pauseAsResume true, only YouTube video playback is actually paused; audio keeps
        // playing.
        pausePlayback(true)
    }

    override fun isFulfilled(permissions: List<String>) = false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, results: IntArray) {
        resumePlayback()
    }

    fun unregister() {
        PermissionHelper.removeListener(this)
    }

    fun resumePlayback() {
        val playerFacade = PlayerMediaBridge.instance.playerFacade ?: return

        // Read before the flag is reset, so playback resumes only if a song is playable and this
        // handler paused it.
        val songAvailable = playerFacade.hasPlayableSong() && pausedByPermission
        // Video controls are always restored, whether or not playback resumes.
        setControlsVisible(playerFacade, true)
        pausedByPermission = false

        if (songAvailable)
            playerFacade.resumePlayback()
    }

    fun setControlsVisible(playerFacade: PlayerFacade, value: Boolean) {
        if (value) {
            playerFacade.videoPlayer?.setVisibility(View.VISIBLE)
            playerFacade.videoPlayer?.setControlsVisibility(View.VISIBLE)
        } else {
            playerFacade.videoPlayer?.setVisibility(View.GONE)
            playerFacade.videoPlayer?.setControlsVisibility(View.GONE)
            // Hiding also releases the video player, so making it visible again does not restore
            // the released player.
            playerFacade.videoPlayer?.release()
        }
    }

    fun pausePlayback(pauseAsResume: Boolean) {
        val playerFacade = PlayerMediaBridge.instance.playerFacade ?: return
        val videoMode = playerFacade.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO

        if (videoMode) {
            val videoPlayer = playerFacade.videoPlayer

            // In video mode, a missing or hidden video player has its view and controls hidden and
            // is released.
            if (videoPlayer == null || !videoPlayer.isShown) {
                setControlsVisible(playerFacade, false)
            }
        }

        // Example: audio mode, playing, pauseAsResume true returns here, so the flag stays false
        // and resumePlayback will not resume.
        if ((pauseAsResume && !videoMode) || !playerFacade.isPlaying)
            return

        playerFacade.pausePlayback()
        // Set only when this handler actually paused playback.
        pausedByPermission = true
    }
}
