/*
 * Gson model for a SoundCloud track with read-only getters; the stream URL is the only value that
 * gets changed on the way out.
 */
package com.fennenex.player.letras.Backend.API.SoundCloud.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

public class ScTrackResult implements ProGuardSafe{
    @SerializedName("title") private String title;
    /**
     * Duration is kept as the raw string from the JSON, with no parsing or unit conversion.
     */
    @SerializedName("duration") private String duration;
    @SerializedName("permalink") private String permalink;
    @SerializedName("id") private String id;
    @SerializedName("stream_url") private String streamUrl;
    @SerializedName("artwork_url") private String artworkUrl;
    @SerializedName("streamable") private boolean streamable;

    public boolean isStreamable() {
        return streamable;
    }

    /**
     * Adds a client_id query parameter to the parsed stream_url, for example .../stream becomes
     * .../stream?client_id=...; because it starts with "?", it expects stream_url to have no query
     * string already.
     */
    public String getStreamUrl() {
        return streamUrl + "?client_id=YOUR_SOUNDCLOUD_CLIENT_ID";
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getPermalink() {
        return permalink;
    }

    public String getId() {
        return id;
    }
}
