package com.fennenex.player.letras.backend.api.protobuf.home;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.GenreOrBuilder;

import java.util.List;

import com.google.protobuf.Parser;

/**
 * Pack de artistas.
 *
 */
public final class ArtistBundle extends
        GeneratedMessageLite<ArtistBundle, ArtistBundle.Builder> implements
        ArtistBundleOrBuilder {
    private ArtistBundle() {
    }

    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * Id
     * @return
     */
    @Override
    public int getId() {
        return id_;
    }

    /**
     * Id
     * @param value to assign
     */
    private void setId(int value) {
        
        id_ = value;
    }

    /**
     * Id
     */
    private void clearId() {

        id_ = 0;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_ = "";
    /**
     * Título
     * @return
     */
    @Override
    public String getTitle() {
        return title_;
    }

    /**
     * Título
     * @return
     */
    @Override
    public com.google.protobuf.ByteString
            getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }

    /**
     * Título
     * @param value to assign
     */
    private void setTitle(
            String value) {
        value.getClass();
        
        title_ = value;
    }

    /**
     * Título
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }

    /**
     * Título
     * @param value to assign
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
        
    }

    public static final int TEXT_FIELD_NUMBER = 3;
    private String text_ = "";
    /**
     * Texto
     * @return
     */
    @Override
    public String getText() {
        return text_;
    }

    /**
     * Texto
     * @return
     */
    @Override
    public com.google.protobuf.ByteString
            getTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }

    /**
     * Texto
     * @param value to assign
     */
    private void setText(
            String value) {
        value.getClass();
        
        text_ = value;
    }

    /**
     * Texto
     */
    private void clearText() {

        text_ = getDefaultInstance().getText();
    }

    /**
     * Texto
     * @param value to assign
     */
    private void setTextBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
        
    }

    public static final int LINK_FIELD_NUMBER = 4;
    private String link_ = "";
    /**
     * Link
     * @return
     */
    @Override
    public String getLink() {
        return link_;
    }

    /**
     * Link
     * @return
     */
    @Override
    public com.google.protobuf.ByteString
            getLinkBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(link_);
    }

    /**
     * Link
     * @param value to assign
     */
    private void setLink(
            String value) {
        value.getClass();
        
        link_ = value;
    }

    /**
     * Link
     */
    private void clearLink() {

        link_ = getDefaultInstance().getLink();
    }

    /**
     * Link
     * @param value to assign
     */
    private void setLinkBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        link_ = value.toStringUtf8();
        
    }

    public static final int DISPLAYFREQUENCY_FIELD_NUMBER = 5;
    private int displayFrequency_;
    /**
     * Frequência de exibição
     * @return
     */
    @Override
    public int getDisplayFrequency() {
        return displayFrequency_;
    }

    /**
     * Frequência de exibição
     * @param value to assign
     */
    private void setDisplayFrequency(int value) {
        
        displayFrequency_ = value;
    }

    /**
     * Frequência de exibição
     */
    private void clearDisplayFrequency() {

        displayFrequency_ = 0;
    }

    public static final int IMAGE_FIELD_NUMBER = 6;
    private String image_ = "";
    /**
     * Imagem do pack
     * @return
     */
    @Override
    public String getImage() {
        return image_;
    }

    /**
     * Imagem do pack
     * @return
     */
    @Override
    public com.google.protobuf.ByteString
            getImageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(image_);
    }

    /**
     * Imagem do pack
     * @param value to assign
     */
    private void setImage(
            String value) {
        value.getClass();
        
        image_ = value;
    }

    /**
     * Imagem do pack
     */
    private void clearImage() {

        image_ = getDefaultInstance().getImage();
    }

    /**
     * Imagem do pack
     * @param value to assign
     */
    private void setImageBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        image_ = value.toStringUtf8();
        
    }

    public static final int ARTISTS_FIELD_NUMBER = 7;
    private Internal.ProtobufList<Artist> artists_ = emptyProtobufList();
    /**
     * Artistas
     * @return
     */
    @Override
    public List<Artist> getArtistsList() {
        return artists_;
    }

    public List<? extends ArtistOrBuilder> 
                  getArtistsOrBuilderList() {
        return artists_;
    }

    @Override
    public int getArtistsCount() {
        return artists_.size();
    }
    /**
     * Artistas
     * @return
     */
    @Override
    public Artist getArtists(int index) {
        return artists_.get(index);
    }
    /**
     * Artistas
     */
    public ArtistOrBuilder getArtistsOrBuilder(
            int index) {
        return artists_.get(index);
    }
    private void ensureArtistsIsMutable() {
        Internal.ProtobufList<Artist> tmp = artists_;
        if (!tmp.isModifiable()) {
            artists_ =
                GeneratedMessageLite.mutableCopy(tmp);
         }
    }

    /**
     * Artistas
     * @param index to assign
     * @param value to assign
     */
    private void setArtists(
            int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        artists_.set(index, value);
    }

    /**
     * Artistas
     * @param value to add
     */
    private void addArtists(Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        artists_.add(value);
    }

    /**
     * Artistas
     * @param index to assign
     * @param value to add
     */
    private void addArtists(
            int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        artists_.add(index, value);
    }

    /**
     * Artistas
     * @param values to add
     */
    private void addAllArtists(
            Iterable<? extends Artist> values) {
        ensureArtistsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, artists_);
    }

    /**
     * Artistas
     */
    private void clearArtists() {
        artists_ = emptyProtobufList();
    }

    /**
     * Artistas
     * @param index to remove
     */
    private void removeArtists(int index) {
        ensureArtistsIsMutable();
        artists_.remove(index);
    }

    public static final int GENRES_FIELD_NUMBER = 8;
    private Internal.ProtobufList<Genre> genres_ = emptyProtobufList();
    /**
     * Gêneros musicais envolvidos no pack
     * @return
     */
    @Override
    public List<Genre> getGenresList() {
        return genres_;
    }

    public List<? extends GenreOrBuilder> 
                  getGenresOrBuilderList() {
        return genres_;
    }

    @Override
    public int getGenresCount() {
        return genres_.size();
    }
    /**
     * Gêneros musicais envolvidos no pack
     * @return
     */
    @Override
    public Genre getGenres(int index) {
        return genres_.get(index);
    }
    /**
     * Gêneros musicais envolvidos no pack
     */
    public GenreOrBuilder getGenresOrBuilder(
            int index) {
        return genres_.get(index);
    }
    private void ensureGenresIsMutable() {
        Internal.ProtobufList<Genre> tmp = genres_;
        if (!tmp.isModifiable()) {
            genres_ =
                GeneratedMessageLite.mutableCopy(tmp);
         }
    }

    /**
     * Gêneros musicais envolvidos no pack
     * @param index to assign
     * @param value to assign
     */
    private void setGenres(
            int index, Genre value) {
        value.getClass();
        ensureGenresIsMutable();
        genres_.set(index, value);
    }

    /**
     * Gêneros musicais envolvidos no pack
     * @param value to add
     */
    private void addGenres(Genre value) {
        value.getClass();
        ensureGenresIsMutable();
        genres_.add(value);
    }

    /**
     * Gêneros musicais envolvidos no pack
     * @param index to assign
     * @param value to add
     */
    private void addGenres(
            int index, Genre value) {
        value.getClass();
        ensureGenresIsMutable();
        genres_.add(index, value);
    }

    /**
     * Gêneros musicais envolvidos no pack
     * @param values to add
     */
    private void addAllGenres(
            Iterable<? extends Genre> values) {
        ensureGenresIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, genres_);
    }

    /**
     * Gêneros musicais envolvidos no pack
     */
    private void clearGenres() {
        genres_ = emptyProtobufList();
    }

    /**
     * Gêneros musicais envolvidos no pack
     * @param index to remove
     */
    private void removeGenres(int index) {
        ensureGenresIsMutable();
        genres_.remove(index);
    }

    public static ArtistBundle parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ArtistBundle parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArtistBundle parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ArtistBundle parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArtistBundle parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ArtistBundle parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArtistBundle parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ArtistBundle parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ArtistBundle parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ArtistBundle parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ArtistBundle parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ArtistBundle parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Create a builder
     * @return builder
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ArtistBundle prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Pack de artistas.
     * 
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                ArtistBundle, Builder> implements
            ArtistBundleOrBuilder {
        // Construct using ArtistBundle.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Id
         * @return
         */
        @Override
        public int getId() {
            return instance.getId();
        }
        /**
         * Id
         * @param value to set
         * @return builder
         */
        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        /**
         * Id
         * @return builder
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * Título
         * @return
         */
        @Override
        public String getTitle() {
            return instance.getTitle();
        }
        /**
         * Título
         * @return
         */
        @Override
        public com.google.protobuf.ByteString
            getTitleBytes() {
          return instance.getTitleBytes();
        }
        /**
         * Título
         * @param value to set
         * @return builder
         */
        public Builder setTitle(
            String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }
        /**
         * Título
         * @return builder
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }
        /**
         * Título
         * @param value to set
         * @return builder
         */
        public Builder setTitleBytes(
            com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * Texto
         * @return
         */
        @Override
        public String getText() {
            return instance.getText();
        }
        /**
         * Texto
         * @return
         */
        @Override
        public com.google.protobuf.ByteString
            getTextBytes() {
          return instance.getTextBytes();
        }
        /**
         * Texto
         * @param value to set
         * @return builder
         */
        public Builder setText(
            String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }
        /**
         * Texto
         * @return builder
         */
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }
        /**
         * Texto
         * @param value to set
         * @return builder
         */
        public Builder setTextBytes(
            com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
            return this;
        }

        /**
         * Link
         * @return
         */
        @Override
        public String getLink() {
            return instance.getLink();
        }
        /**
         * Link
         * @return
         */
        @Override
        public com.google.protobuf.ByteString
            getLinkBytes() {
          return instance.getLinkBytes();
        }
        /**
         * Link
         * @param value to set
         * @return builder
         */
        public Builder setLink(
            String value) {
            copyOnWrite();
            instance.setLink(value);
            return this;
        }
        /**
         * Link
         * @return builder
         */
        public Builder clearLink() {
            copyOnWrite();
            instance.clearLink();
            return this;
        }
        /**
         * Link
         * @param value to set
         * @return builder
         */
        public Builder setLinkBytes(
            com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLinkBytes(value);
            return this;
        }

        /**
         * Frequência de exibição
         * @return
         */
        @Override
        public int getDisplayFrequency() {
            return instance.getDisplayFrequency();
        }
        /**
         * Frequência de exibição
         * @param value to set
         * @return builder
         */
        public Builder setDisplayFrequency(int value) {
            copyOnWrite();
            instance.setDisplayFrequency(value);
            return this;
        }
        /**
         * Frequência de exibição
         * @return builder
         */
        public Builder clearDisplayFrequency() {
            copyOnWrite();
            instance.clearDisplayFrequency();
            return this;
        }

        /**
         * Imagem do pack
         * @return
         */
        @Override
        public String getImage() {
            return instance.getImage();
        }
        /**
         * Imagem do pack
         * @return
         */
        @Override
        public com.google.protobuf.ByteString
            getImageBytes() {
          return instance.getImageBytes();
        }
        /**
         * Imagem do pack
         * @param value to set
         * @return builder
         */
        public Builder setImage(
            String value) {
            copyOnWrite();
            instance.setImage(value);
            return this;
        }
        /**
         * Imagem do pack
         * @return builder
         */
        public Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }
        /**
         * Imagem do pack
         * @param value to set
         * @return builder
         */
        public Builder setImageBytes(
            com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setImageBytes(value);
            return this;
        }

        /**
         * Artistas
         * @return
         */
        @Override
        public List<Artist> getArtistsList() {
            return java.util.Collections.unmodifiableList(
                instance.getArtistsList());
        }
        /**
         * Artistas
         * @return
         */
        @Override
        public int getArtistsCount() {
            return instance.getArtistsCount();}
        /**
         * Artistas
         * @return
         */
        @Override
        public Artist getArtists(int index) {
            return instance.getArtists(index);
        }
        /**
         * Artistas
         * @param value to set
         * @return builder
         */
        public Builder setArtists(
                int index, Artist value) {
            copyOnWrite();
            instance.setArtists(index, value);
            return this;
        }
        /**
         * Artistas
         * @param builderForValue to assign
         * @return builder
         */
        public Builder setArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            instance.setArtists(index, builderForValue.build());
            return this;
        }
        /**
         * Artistas
         * @param value to assign
         * @return builder
         */
        public Builder addArtists(Artist value) {
            copyOnWrite();
            instance.addArtists(value);
            return this;
        }
        /**
         * Artistas
         * @param index to assign
         * @param value to assign
         * @return builder
         */
        public Builder addArtists(
                int index, Artist value) {
            copyOnWrite();
            instance.addArtists(index, value);
            return this;
        }
        /**
         * Artistas
         * @param builderForValue to assign
         * @return builder
         */
        public Builder addArtists(
                Artist.Builder builderForValue) {
            copyOnWrite();
            instance.addArtists(builderForValue.build());
            return this;
        }
        /**
         * Artistas
         * @param index to assign
         * @param builderForValue to assign
         * @return builder
         */
        public Builder addArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            instance.addArtists(index, builderForValue.build());
            return this;
        }
        /**
         * Artistas
         * @param values to add
         * @return builder
         */
        public Builder addAllArtists(
                Iterable<? extends Artist> values) {
            copyOnWrite();
            instance.addAllArtists(values);
            return this;
        }
        /**
         * Artistas
         * @return builder
         */
        public Builder clearArtists() {
            copyOnWrite();
            instance.clearArtists();
            return this;
        }
        /**
         * Artistas
         * @param index to remove
         * @return builder
         */
        public Builder removeArtists(int index) {
            copyOnWrite();
            instance.removeArtists(index);
            return this;
        }

        /**
         * Gêneros musicais envolvidos no pack
         * @return
         */
        @Override
        public List<Genre> getGenresList() {
            return java.util.Collections.unmodifiableList(
                instance.getGenresList());
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @return
         */
        @Override
        public int getGenresCount() {
            return instance.getGenresCount();}
        /**
         * Gêneros musicais envolvidos no pack
         * @return
         */
        @Override
        public Genre getGenres(int index) {
            return instance.getGenres(index);
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param value to set
         * @return builder
         */
        public Builder setGenres(
                int index, Genre value) {
            copyOnWrite();
            instance.setGenres(index, value);
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param builderForValue to assign
         * @return builder
         */
        public Builder setGenres(
                int index, Genre.Builder builderForValue) {
            copyOnWrite();
            instance.setGenres(index, builderForValue.build());
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param value to assign
         * @return builder
         */
        public Builder addGenres(Genre value) {
            copyOnWrite();
            instance.addGenres(value);
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param index to assign
         * @param value to assign
         * @return builder
         */
        public Builder addGenres(
                int index, Genre value) {
            copyOnWrite();
            instance.addGenres(index, value);
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param builderForValue to assign
         * @return builder
         */
        public Builder addGenres(
                Genre.Builder builderForValue) {
            copyOnWrite();
            instance.addGenres(builderForValue.build());
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param index to assign
         * @param builderForValue to assign
         * @return builder
         */
        public Builder addGenres(
                int index, Genre.Builder builderForValue) {
            copyOnWrite();
            instance.addGenres(index, builderForValue.build());
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param values to add
         * @return builder
         */
        public Builder addAllGenres(
                Iterable<? extends Genre> values) {
            copyOnWrite();
            instance.addAllGenres(values);
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @return builder
         */
        public Builder clearGenres() {
            copyOnWrite();
            instance.clearGenres();
            return this;
        }
        /**
         * Gêneros musicais envolvidos no pack
         * @param index to remove
         * @return builder
         */
        public Builder removeGenres(int index) {
            copyOnWrite();
            instance.removeGenres(index);
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ArtistBundle();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "id_",
                    "title_",
                    "text_",
                    "link_",
                    "displayFrequency_",
                    "image_",
                    "artists_",
                    Artist.class,
                    "genres_",
                    Genre.class,
                };
                String info =
                      "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0002\u0000\u0001\u000b"
                    + "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u001b"
                    + "\b\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ArtistBundle> parser = PARSER;
                if (parser == null) {
                    synchronized (ArtistBundle.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<ArtistBundle>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ArtistBundle DEFAULT_INSTANCE;
    static {
      ArtistBundle defaultInstance = new ArtistBundle();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
          ArtistBundle.class, defaultInstance);
    }

    public static ArtistBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ArtistBundle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<ArtistBundle> PARSER;
}
