/* Stand-in for the Spotify App Remote SDK (the SDK is not served by any registry): the Spotify app is not on this device, so connecting always fails with CouldNotFindSpotifyApp ("not installed"). */
package com.spotify.android.appremote.api;

import android.content.Context;
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;

public class SpotifyAppRemote {
    private final PlayerApi playerApi = new PlayerApi();
    private final UserApi userApi = new UserApi();

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        listener.onFailure(new CouldNotFindSpotifyApp());
    }

    public static void disconnect(SpotifyAppRemote remote) {
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }
}
