/*
 * Gson target for one lyric entry, which it can turn into a LyricSearch. toSong creates the song
 * and attaches an Artist, then hydrateSong copies the remaining fields, including the translation
 * that getTranslation picks. The translation choice compares the song's idioma with the user's
 * language and reads slot "1", "2" or "3" of the contributed container, falling back to the Google
 * container. getTranslation runs again on every call.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import unnamed.Artist;
import unnamed.Language;
import unnamed.LyricSearch;

public class LyricResult implements ProGuardSafe {
    @SerializedName("nome")
    private String nome;
    @SerializedName("dns")
    private String artistDns;
    @SerializedName("artista")
    private String artista;
    @SerializedName("id_musica")
    private String idMusica;
    @SerializedName("id_artista")
    private String idArtista;
    @SerializedName("autor")
    private String autor;
    @SerializedName("letra")
    private String letra;
    /**
     * Contributed translations keyed by slot. This is null when the response has no traducoes
     * object.
     */
    @SerializedName("traducoes")
    private TranslateContainer translateContainer;
    /**
     * Machine translations with the same slot keys, used only when the contributed container gives
     * nothing.
     */
    @SerializedName("traducoes_google")
    private GoogleTranslationContainer googleTranslationContainer;
    @SerializedName("imagem")
    private String imagem;
    @SerializedName("idioma")
    private String language;
    @SerializedName("url")
    private String songUrl;
    @SerializedName("videoYT")
    private String videoYT;
    @SerializedName("autorizacao")
    private boolean authorized;
    @SerializedName("estilo")
    private GenreInfo genre;

    /**
     * Sets only the name and artist. The other fields keep their Java defaults of null, or false
     * for authorized.
     */
    public LyricResult(String nome, String artist) {
        this.nome = nome;
        this.artista = artist;
    }

    public String getNome() {
        return nome;
    }

    public String getArtistDns() {
        return artistDns;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getArtista() {
        return artista;
    }

    public String getAutor() {
        return autor;
    }

    public String getIdMusica() {
        return idMusica;
    }

    public String getIdArtista() {
        return idArtista;
    }

    public String getLetra() {
        return letra;
    }

    public String getImagem() {
        return imagem;
    }

    /**
     * Tries the contributed container first and marks its result type 0. Failing that, it tries
     * the Google container, marks it type 1, and uses the Google letra when traducao is null. It
     * returns null when neither container gives an entry.
     */
    public TranslationInfo getTranslation() {
        Language.Code lang = Language.Code.forString(language);

        TranslationInfo out;

        if (translateContainer != null) {
            TranslateContainer.Translate translation = getTranslateByUserLanguage(lang);
            if (translation != null) {
                out = new TranslationInfo();
                out.nome = translation.nome;
                out.traducao = translation.traducao;
                out.type = 0;
                return out;
            }
        }

        if (googleTranslationContainer != null) {
            GoogleTranslationContainer.Translation translation = getGoogleTranslationByLanguage(lang);
            if (translation != null) {
                out = new TranslationInfo();
                out.nome = translation.nome;
                out.traducao = translation.traducao == null ? translation.letra : translation.traducao;
                out.type = 1;
                return out;
            }
        }

        return null;
    }

    /**
     * When user and song are both EN, it takes slot "1". When they differ, it takes "2" for EN,
     * "1" for PT and "3" for ES. When they match in another language, it returns null. Callers
     * check that translateContainer is non-null first.
     */
    public TranslateContainer.Translate getTranslateByUserLanguage(Language.Code songLanguage) {
        TranslateContainer.Translate out = null;

        Language.Code userLang = getUserLanguage();

        if (userLang == songLanguage && userLang == Language.Code.EN) {
            out = translateContainer.brTranslate;
        } else if (userLang != songLanguage) {
            switch (userLang) {
                case EN:
                    out = translateContainer.enTranslate;
                    break;

                case PT:
                    out = translateContainer.brTranslate;
                    break;

                case ES:
                    out = translateContainer.esTranslate;
                    break;
            }
        }

        return out;
    }

    /**
     * Applies the same slot rule to the Google container, which must be non-null.
     */
    public GoogleTranslationContainer.Translation getGoogleTranslationByLanguage(Language.Code songLanguage) {
        GoogleTranslationContainer.Translation out = null;

        Language.Code userLang = getUserLanguage();

        if (userLang == songLanguage && userLang == Language.Code.EN) {
            out = googleTranslationContainer.brTranslate;
        } else if (userLang != songLanguage) {
            switch (userLang) {
                case EN:
                    out = googleTranslationContainer.enTranslate;
                    break;

                case PT:
                    out = googleTranslationContainer.brTranslate;
                    break;

                case ES:
                    out = googleTranslationContainer.esTranslate;
                    break;
            }
        }

        return out;
    }

    /**
     * Passes PT and ES as candidates and EN as the fallback to Language.pick.
     */
    private Language.Code getUserLanguage() {
        Language.Code userLanguage = Language.pick(new Language.Code[]{Language.Code.PT, Language.Code.ES}, Language.Code.EN);
        return userLanguage;
    }

    /**
     * Returns an empty string when there is no contributed container or no slot matches. The
     * Google container is not consulted.
     */
    public String getIdTraducao() {
        if (translateContainer == null) {
            return "";
        }

        Language.Code currentLanguage = Language.Code.forString(language);
        TranslateContainer.Translate translate = getTranslateByUserLanguage(currentLanguage);

        return translate != null ? translate.idTraducao : "";
    }

    /**
     * Like getTraducao, this reruns getTranslation and gives an empty string when nothing is
     * found.
     */
    public String getTraducaoNome() {
        TranslationInfo translationInfo = getTranslation();
        return translationInfo == null ? "" : translationInfo.nome;
    }

    public String getTraducao() {
        TranslationInfo translationInfo = getTranslation();
        return translationInfo == null ? "" : translationInfo.traducao;
    }

    /**
     * These three collaborator getters read slot "1" whatever the user's language, giving 0 or an
     * empty string when that slot is absent.
     */
    public int getTotalHits() {
        return translateContainer != null && translateContainer.brTranslate != null ? translateContainer.brTranslate.totalHits : 0;
    }

    public String getIdColborador() {
        return translateContainer != null && translateContainer.brTranslate != null ? translateContainer.brTranslate.idColaborador : "";
    }

    public String getNickColborador() {
        return translateContainer != null && translateContainer.brTranslate != null ? translateContainer.brTranslate.nickColaborador : "";
    }

    public String getVideoYT() {
        return videoYT;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    /**
     * The Artist gets id 0. hydrateSong then sets the id and url again along with the rest of the
     * fields.
     */
    public LyricSearch toSong() {
        LyricSearch mSong = new LyricSearch(getIdMusica(), getSongUrl(), getNome(), getVideoYT());

        mSong.setArtist(new Artist(0, getArtistDns(), getArtista()));
        mSong.setFromApi(true);

        hydrateSong(mSong);

        return mSong;
    }

    /**
     * The translation and genre fields are written only when present, so a song that already has
     * them keeps its old values otherwise.
     */
    public void hydrateSong(LyricSearch s) {
        s.setSongId(getIdMusica());
        s.setArtistId(getIdArtista());
        s.setAuthor(getAutor());
        s.setLyrics(getLetra());
        s.setArtistDns(getArtistDns());
        s.setSongUrl(getSongUrl());
        s.setVideoId(getVideoYT());
        s.setImage(getImagem());
        s.setAuthorized(isAuthorized());

        LyricResult.TranslationInfo translation = getTranslation();
        if (translation != null) {
            s.setTranslationName(translation.nome);
            s.setTranslation(translation.traducao);
            s.setTranslationType(translation.type);
        }

        if (genre != null) {
            s.setGenreDns(genre.dns);
            s.setGenreName(genre.nome);
        }
    }

    /**
     * Maps the JSON keys "1", "2" and "3" to the slots read for PT, EN and ES, with creation left
     * to Gson by the private constructors.
     */
    static class TranslateContainer implements ProGuardSafe {
        @SerializedName("1")
        private Translate brTranslate;

        @SerializedName("2")
        private Translate enTranslate;

        @SerializedName("3")
        private Translate esTranslate;

        private TranslateContainer() {}

        static class Translate implements ProGuardSafe {
            @SerializedName("idTraducao")
            private String idTraducao;
            @SerializedName("nome")
            private String nome;
            @SerializedName("traducao")
            private String traducao;
            @SerializedName("totalhits")
            private int totalHits;
            @SerializedName("id_colaborador")
            private String idColaborador;
            @SerializedName("nickname_colaborador")
            private String nickColaborador;

            private Translate() {}
        }
    }

    /**
     * Google counterpart with the same key mapping. Only nome, traducao and letra are read.
     */
    static class GoogleTranslationContainer implements ProGuardSafe {
        @SerializedName("1")
        private Translation brTranslate;

        @SerializedName("2")
        private Translation enTranslate;

        @SerializedName("3")
        private Translation esTranslate;

        private GoogleTranslationContainer() {}

        static class Translation implements ProGuardSafe {
            @SerializedName("id_traducao_google")
            private String idTraducaoGoogle;
            @SerializedName("id_idioma")
            private String idIdioma;
            @SerializedName("nome")
            private String nome;
            @SerializedName("traducao")
            private String traducao;
            @SerializedName("letra")
            private String letra;

            private Translation() {}
        }
    }

    /**
     * Result of getTranslation, where type 0 means the contributed container and type 1 means
     * Google.
     */
    class TranslationInfo {
        private String nome;
        private String traducao;
        private int type;

        private TranslationInfo() {}
    }

    /**
     * Style data that hydrateSong copies into the song's genre dns and name.
     */
    class GenreInfo {

        @SerializedName("dns")
        private String dns;

        @SerializedName("nome")
        private String nome;
    }
}
