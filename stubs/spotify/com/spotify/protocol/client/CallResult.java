/* Stand-in for the Spotify App Remote SDK (the SDK is not served by any registry): the Spotify app is not on this device, so connecting always fails with CouldNotFindSpotifyApp ("not installed"). */
package com.spotify.protocol.client;

/** The answer to one call to the Spotify app: the callback is kept, and with no app no answer comes. */
public class CallResult<T> {
    private ResultCallback<T> callback;

    public interface ResultCallback<T> {
        void onResult(T data);
    }

    public CallResult<T> setResultCallback(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }
}
