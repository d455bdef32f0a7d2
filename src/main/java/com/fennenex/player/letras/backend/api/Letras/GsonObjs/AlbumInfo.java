/*
 * Holds an album response filled by Gson and turns it into an Album. getAlbum builds the Album
 * with id 0, takes the song count from the musicas list, and attaches an Artist made from the
 * artist fields. It then adds one LyricSearch per song, in list order.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

import unnamed.Album;
import unnamed.Artist;
import unnamed.LyricSearch;

public class AlbumInfo implements ProGuardSafe {
    @SerializedName("url")
    private String url;

    @SerializedName("dns_artista")
    private String dns_artista;

    @SerializedName("artista")
    private String artista;

    @SerializedName("nome")
    private String nome;

    @SerializedName("lancamento")
    private String lancamento;

    @SerializedName("imagem")
    private String imagem;

    @SerializedName("musicas")
    private ArrayList<ArtistSongResult> artistSongResult;

    public Album getAlbum() {
        // The musicas list must be present, because its size is read here before any song is
        // added.
        Album tmpAlbum = new Album(0, url, nome, lancamento, artistSongResult.size(), imagem, new Artist(0, dns_artista, artista));

        setSongsFromApiResult(tmpAlbum);

        return tmpAlbum;
    }

    private void setSongsFromApiResult(Album art) {
        for (ArtistSongResult song : artistSongResult) {
            art.addSong(new LyricSearch(song.getId(), song.getUrl(), song.getName(), song.getVideo()));
        }
    }
}
