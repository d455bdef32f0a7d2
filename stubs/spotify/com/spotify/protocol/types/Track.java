/*
 * Stand-in for the Spotify App Remote SDK's track type (the SDK is not served by any registry):
 * the track data the app reads from the Spotify app, as plain fields.
 */
package com.spotify.protocol.types;

public class Track {
    public final Artist artist;
    public final Album album;
    public final long duration;
    public final String name;
    public final String uri;
    public final ImageUri imageUri;
    public final boolean isEpisode;
    public final boolean isPodcast;

    public Track(Artist artist, Album album, long duration, String name, String uri, ImageUri imageUri,
            boolean isEpisode, boolean isPodcast) {
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.name = name;
        this.uri = uri;
        this.imageUri = imageUri;
        this.isEpisode = isEpisode;
        this.isPodcast = isPodcast;
    }
}
