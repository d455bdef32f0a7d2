/*
 * Turns an artist response filled by Gson into an Artist with id 0 and an empty dns. It fills in
 * songs, then top songs, then albums, and all three lists must be present for the loops to run.
 * Every album built here points back to the same Artist instance.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

import unnamed.Album;
import unnamed.Artist;
import unnamed.LyricSearch;

public class ArtistInfo implements ProGuardSafe {
    @SerializedName("nome")
    private String nome;

    @SerializedName("musicas")
    private ArrayList<ArtistSongResult> artistSongResult;

    @SerializedName("top_musicas")
    private ArrayList<ArtistSongResult> artistTopSongsResults;

    @SerializedName("albuns")
    private ArrayList<ArtistAlbumResult> artistAlbumResult;

    public Artist getArtist() {
        Artist artist = new Artist(0, "", nome);

        setSongsFromApiResult(artist);
        setAlbumsFromApiResult(artist);

        return artist;
    }

    private void setSongsFromApiResult(Artist art) {
        for (ArtistSongResult song : artistSongResult) {
            art.addSong(new LyricSearch(song.getId(), song.getUrl(), song.getName(), song.getVideo()));
        }

        for (ArtistSongResult topSong : artistTopSongsResults) {
            art.addTopSong(new LyricSearch(topSong.getId(), topSong.getUrl(), topSong.getName(), topSong.getVideo()));
        }
    }

    private void setAlbumsFromApiResult(Artist art) {
        for (ArtistAlbumResult album : artistAlbumResult) {
            // Album ids and track counts come from parsing strings, so one non-numeric value stops
            // the whole conversion.
            art.addAlbum(new Album(album.getId(), album.getUrl(), album.getTitulo(), album.getAno(), album.getNumMusicas(), album.getThumb(), art));
        }
    }
}
