package com.fennenex.player.letras.backend.api.protobuf.home;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared read view of an artist pack, implemented by both the message and its Builder. Unset
 * strings read as empty and ints as zero. Builder list getters return unmodifiable views.
 */
public interface ArtistBundleOrBuilder extends
    MessageLiteOrBuilder {

    /**
     * Id
     * @return
     */
    int getId();

    /**
     * Título
     * @return
     */
    String getTitle();
    /**
     * Título
     * @return
     */
    com.google.protobuf.ByteString
          getTitleBytes();

    /**
     * Texto
     * @return
     */
    String getText();
    /**
     * Texto
     * @return
     */
    com.google.protobuf.ByteString
          getTextBytes();

    /**
     * Link
     * @return
     */
    String getLink();
    /**
     * Link
     * @return
     */
    com.google.protobuf.ByteString
          getLinkBytes();

    /**
     * Frequência de exibição
     * @return
     */
    int getDisplayFrequency();

    /**
     * Imagem do pack
     * @return
     */
    String getImage();
    /**
     * Imagem do pack
     * @return
     */
    com.google.protobuf.ByteString
          getImageBytes();

    /**
     * Artistas
     * @return
     */
    List<Artist> 
        getArtistsList();
    /**
     * Artistas
     * @return
     */
    Artist getArtists(int index);
    /**
     * Artistas
     * @return
     */
    int getArtistsCount();

    /**
     * Gêneros musicais envolvidos no pack
     * @return
     */
    List<Genre> 
        getGenresList();
    /**
     * Gêneros musicais envolvidos no pack
     * @return
     */
    Genre getGenres(int index);
    /**
     * Gêneros musicais envolvidos no pack
     * @return
     */
    int getGenresCount();

    /**
     * Lets holders of this interface reach the shared default instance without naming the concrete
     * class.
     */
    MessageLite getDefaultInstanceForType();

    /**
     * The message always reports a memoized initialized state of 1, so this holds whatever the
     * fields contain.
     */
    @Override boolean isInitialized();
}
