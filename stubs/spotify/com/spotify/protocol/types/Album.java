/* Stand-in for the Spotify App Remote SDK's album type (the SDK is not served by any registry). */
package com.spotify.protocol.types;

public class Album {
    public final String name;
    public final String uri;

    public Album(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }
}
