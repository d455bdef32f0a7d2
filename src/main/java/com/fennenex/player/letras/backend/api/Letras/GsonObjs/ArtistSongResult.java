/*
 * Song entry read by the artist and album converters, exposing a name, url, video and one id.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

public class ArtistSongResult implements ProGuardSafe {
    @SerializedName("nome")
    private String nome;

    @SerializedName("url")
    private String url;

    @SerializedName("id_musica")
    private String id_musica;

    @SerializedName("id")
    private String id;

    @SerializedName("video")
    private String video;

    /**
     * Prefers id over id_musica. With "7" and "9" it returns "7", with only id_musica "9" it
     * returns "9", and with neither it returns an empty string.
     */
    public String getId() {
        String tmpId = "";
        if (id != null) tmpId = id;
        else if (id_musica != null) tmpId = id_musica;

        return tmpId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return nome;
    }

    public String getVideo() {
        return video;
    }
}
