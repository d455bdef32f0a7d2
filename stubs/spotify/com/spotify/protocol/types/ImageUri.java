/* Stand-in for the Spotify App Remote SDK's image reference (the SDK is not served by any registry). */
package com.spotify.protocol.types;

public class ImageUri {
    public final String raw;

    public ImageUri(String raw) {
        this.raw = raw;
    }
}
