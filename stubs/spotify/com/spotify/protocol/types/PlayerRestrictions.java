/* Stand-in for the Spotify App Remote SDK (the SDK is not served by any registry): the Spotify app is not on this device, so connecting always fails with CouldNotFindSpotifyApp ("not installed"). */
package com.spotify.protocol.types;

public class PlayerRestrictions {
    public final boolean canSkipNext;
    public final boolean canSkipPrev;
    public final boolean canRepeatTrack;
    public final boolean canToggleShuffle;
    public final boolean canSeek;

    public PlayerRestrictions(boolean canSkipNext, boolean canSkipPrev, boolean canRepeatTrack, boolean canToggleShuffle,
            boolean canSeek) {
        this.canSkipNext = canSkipNext;
        this.canSkipPrev = canSkipPrev;
        this.canRepeatTrack = canRepeatTrack;
        this.canToggleShuffle = canToggleShuffle;
        this.canSeek = canSeek;
    }
}
