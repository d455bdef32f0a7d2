/* Stand-in for the Spotify App Remote SDK (the SDK is not served by any registry): the Spotify app is not on this device, so connecting always fails with CouldNotFindSpotifyApp ("not installed"). */
package com.spotify.protocol.types;

public class PlayerState {
    public final Track track;
    public final boolean isPaused;
    public final long playbackPosition;
    public final PlayerOptions playbackOptions;
    public final PlayerRestrictions playbackRestrictions;

    public PlayerState(Track track, boolean isPaused, long playbackPosition, PlayerOptions playbackOptions,
            PlayerRestrictions playbackRestrictions) {
        this.track = track;
        this.isPaused = isPaused;
        this.playbackPosition = playbackPosition;
        this.playbackOptions = playbackOptions;
        this.playbackRestrictions = playbackRestrictions;
    }
}
