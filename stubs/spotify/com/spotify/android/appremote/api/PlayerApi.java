/* Stand-in for the Spotify App Remote SDK (the SDK is not served by any registry): the Spotify app is not on this device, so connecting always fails with CouldNotFindSpotifyApp ("not installed"). */
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.PlayerState;

/** The player commands; with no Spotify app nothing receives them and no state ever arrives. */
public class PlayerApi {
    public Subscription<PlayerState> subscribeToPlayerState() {
        return new Subscription<>();
    }

    public CallResult<PlayerState> getPlayerState() {
        return new CallResult<>();
    }

    public void play(String uri) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void skipNext() {
    }

    public void skipPrevious() {
    }

    public void seekTo(long positionMs) {
    }

    public void setRepeat(int repeatMode) {
    }

    public void setShuffle(boolean enabled) {
    }
}
