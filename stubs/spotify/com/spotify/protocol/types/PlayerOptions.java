/* Stand-in for the Spotify App Remote SDK (the SDK is not served by any registry): the Spotify app is not on this device, so connecting always fails with CouldNotFindSpotifyApp ("not installed"). */
package com.spotify.protocol.types;

public class PlayerOptions {
    public final boolean isShuffling;
    public final int repeatMode;

    public PlayerOptions(boolean isShuffling, int repeatMode) {
        this.isShuffling = isShuffling;
        this.repeatMode = repeatMode;
    }
}
