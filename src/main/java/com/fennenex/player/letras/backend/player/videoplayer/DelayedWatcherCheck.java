/*
 * Rechecks the video view's parent once the grace period set by PlaybackWatcher ends. If the
 * parent is still wrong and the player still reports PLAYING, it suspends playback.
 */
package com.fennenex.player.letras.backend.player.videoplayer;

import android.util.Log;

import com.fennenex.player.letras.backend.player.Player;

public class DelayedWatcherCheck implements Runnable {
    public final PlaybackWatcher watcher;

    public DelayedWatcherCheck(PlaybackWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        // Confirming that the view is on a wrong parent.
        if (isParentInvalid() && watcher.controller.getState() == Player.PlayerState.PLAYING) {
            Log.w(VideoPlayerController.getTag(), "onCallbacksCalled() was called with a invalid parent and still playing with a invalid parent... pausing");
            VideoPlayerController.setSuspendedStatic(watcher.controller, false);
        }
        // Cleared in every case, so a later tick can schedule a fresh check if the parent goes
        // wrong again.
        PlaybackWatcher.setWaitingForParent(watcher, false);
    }

    private boolean isParentInvalid() {
        return PlaybackWatcher.isParentInvalidFor(watcher);
    }
}
