/*
 * Album entry from an artist response, filled by Gson. getId and getNumMusicas parse their strings
 * again on every call.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

public class ArtistAlbumResult implements ProGuardSafe {
    @SerializedName("id_album")
    private String id_album;

    @SerializedName("img_thumb")
    private String img_thumb;

    @SerializedName("ano")
    private String ano;

    @SerializedName("titulo")
    private String titulo;

    @SerializedName("num_musicas")
    private String num_musicas;

    @SerializedName("url")
    private String url;

    /**
     * Integer.parseInt throws NumberFormatException when id_album is null or not a decimal
     * integer. getNumMusicas has the same rule.
     */
    public int getId() {
        return Integer.parseInt(id_album);
    }

    public String getThumb() {
        return img_thumb;
    }

    public String getAno() {
        return ano;
    }

    public String getTitulo() {
        return titulo;
    }

    public int getNumMusicas() {
        return Integer.parseInt(num_musicas);
    }

    public String getUrl() {
        return url;
    }
}
