/* Stand-in for the Spotify App Remote SDK (the SDK is not served by any registry): the Spotify app is not on this device, so connecting always fails with CouldNotFindSpotifyApp ("not installed"). */
package com.spotify.android.appremote.api.error;

public class UserNotAuthorizedException extends SpotifyAppRemoteException {
    public UserNotAuthorizedException() {
        super();
    }
}
