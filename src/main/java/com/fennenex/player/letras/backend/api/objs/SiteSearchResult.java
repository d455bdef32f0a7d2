/*
 * One search hit parsed by Gson from short JSON keys and shown through the SearchableItem
 * interface. The numeric type code picks the SearchableType, and that type decides the image, the
 * subtitle and which toLetras converter returns an object rather than null. The converters build
 * ArtistDiscography, LetrasArtist or LetrasSong models from the artist name, dns, URLs and the
 * composed title. The section flags have no JSON key and are set by
 * SearchInfo.updateResultSectionThresholds.
 */
package com.fennenex.player.letras.backend.api.objs;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fennenex.player.letras.activities.search.SearchableSource;
import com.fennenex.player.letras.activities.search.SearchableType;
import com.fennenex.player.letras.backend.models.media.Artist2;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

import coil.ImageLoader;
import unnamed.ArtistDiscography;
import unnamed.LetrasArtist;
import unnamed.LetrasSong;
import unnamed.ImageCallback;
import unnamed.SearchableItem;

public class SiteSearchResult implements ProGuardSafe, SearchableItem {

    @SerializedName("h")
    private int hits;
    @SerializedName("urlal")
    private String urlal;
    @SerializedName("ipl")
    private int iPl;
    @SerializedName("art")
    private String artist;
    @SerializedName("iar")
    private int idArtist;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("ial")
    private int idAlbum;
    @SerializedName("imu")
    private int idMusic;
    @SerializedName("dns")
    private String dns;
    @SerializedName("txt")
    private String txt;
    /**
     * Key "imgm" fills this field, the image URL used for every type except songs and playlists.
     */
    @SerializedName("imgm")
    private String art;
    @SerializedName("score")
    private double score;
    /**
     * Raw type code matched against ARTIST_TYPE, SONG_TYPE, ALBUM_TYPE and PLAYLIST_TYPE; any
     * other value gives a null SearchableType.
     */
    @SerializedName("t")
    private int type;
    @SerializedName("plarts")
    private String plArts;
    @SerializedName("plimg")
    private String plImg;
    @SerializedName("extra_txt")
    private String extraTxt;
    @SerializedName("full_txt")
    private String fullTxt;
    @SerializedName("lanc")
    private String year;
    /**
     * These flags have no JSON key; the two section flags are filled in by SearchInfo after
     * parsing, the error flag through its setter.
     */
    private boolean justAnErrorMessage;
    private boolean firstOfThisSection;
    private boolean lastOfThisSection;

    public String getArt() {
        return art;
    }

    public String getArtist() {
        return artist;
    }

    public String getDns() {
        return dns;
    }

    public String getExtraTxt() {
        return extraTxt;
    }

    public String getFullTxt() {
        return fullTxt;
    }

    public int getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public int getIdAlbum() {
        return idAlbum;
    }

    public int getIdArtist() {
        return idArtist;
    }

    public int getIdMusic() {
        return idMusic;
    }

    public String getName() {
        return name;
    }

    public String getPlArts() {
        return plArts;
    }

    public String getPlImg() {
        return plImg;
    }

    public double getScore() {
        return score;
    }

    @Override
    public void getSearchableImage(final Context context, final ImageLoader imageLoader, final ImageCallback callback) {
        final SearchableType searchableType = getSearchableType();
        // An unknown type is treated like an artist here, so it still tries the art image.
        switch (searchableType != null ? searchableType : SearchableType.ARTIST) {
            case PLAYLIST:
                // Playlists use their own "plimg" image instead of the art field; an empty or null
                // value reports the image as unavailable.
                if (!TextUtils.isEmpty(getPlImg())) {
                    callback.onImagePathLoaded(getPlImg());
                } else {
                    callback.onImageUnavailable();
                }
                break;

            // Songs never offer an image, whatever the response holds.
            case SONG:
                callback.onImageUnavailable();
                break;

            default:
                if (!TextUtils.isEmpty(getArt())) {
                    callback.onImagePathLoaded(getArt());
                } else {
                    callback.onImageUnavailable();
                }
                break;
        }
    }

    @Override
    public SearchableSource getSearchableSource() {
        return SearchableSource.REMOTE;
    }

    @Override
    public String getSearchableSubtitle() {
        // A null type also differs from ARTIST, so unknown types show the artist name as subtitle,
        // while artists get none.
        if (getSearchableType() != SearchableType.ARTIST) {
            return getArtist();
        }
        return null;
    }

    @Override
    public String getSearchableTitle() {
        String extraTxt = getExtraTxt();
        // Example: txt "Song" and extraTxt "(Live)" give "Song (Live)"; without extra text the
        // title is txt alone.
        return extraTxt != null ? getTxt() + " " + extraTxt : getTxt();
    }

    @Override
    public SearchableType getSearchableType() {
        switch (type) {
            case ARTIST_TYPE:
                return SearchableType.ARTIST;

            case SONG_TYPE:
                return SearchableType.SONG;

            case ALBUM_TYPE:
                return SearchableType.ALBUM;

            case PLAYLIST_TYPE:
                return SearchableType.PLAYLIST;
        }
        return null;
    }

    public String getTxt() {
        return txt;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlal() {
        return urlal;
    }

    public String getYear() {
        return year;
    }

    public int getiPl() {
        return iPl;
    }

    public boolean isFirstOfThisSection() {
        return firstOfThisSection;
    }

    public boolean isJustAnErrorMessage() {
        return justAnErrorMessage;
    }

    public boolean isLastOfThisSection() {
        return lastOfThisSection;
    }

    public void setFirstOfThisSection(final boolean firstOfThisSection) {
        this.firstOfThisSection = firstOfThisSection;
    }

    public void setJustAnErrorMessage(final boolean hasError) {
        this.justAnErrorMessage = hasError;
    }

    public void setLastOfThisSection(final boolean lastOfThisSection) {
        this.lastOfThisSection = lastOfThisSection;
    }

    public void setTxt(final String newTxt) {
        txt = newTxt;
    }

    public static final int ARTIST_TYPE = 1;
    public static final int SONG_TYPE = 2;
    public static final int ALBUM_TYPE = 3;
    /**
     * The codes skip 4, so a hit with type 4 maps to no SearchableType.
     */
    public static final int PLAYLIST_TYPE = 5;

    /**
     * Only album hits convert; any other type gives null.
     */
    public ArtistDiscography toLetrasAlbum() {

        if (type != ALBUM_TYPE) {
            return null;
        }

        final ArtistDiscography album = new ArtistDiscography();
        final LetrasArtist curArtist = new LetrasArtist();
        final ArrayList<Artist2> artists = new ArrayList<Artist2>();

        // The single artist in the list is built from this hit's artist name and dns, and that dns
        // also becomes the album's artist slug.
        curArtist.setName(artist);
        curArtist.setDns(dns);
        artists.add(curArtist);

        album.setArtists(artists);
        album.setDiscographySlug(getUrlal());
        // The album name is the composed title, so any extra text is part of it.
        album.setName(getSearchableTitle());
        album.setArtistSlug(getDns());

        return album;
    }

    public LetrasArtist toLetrasArtist() {
        // Only artist hits convert; name and dns come from the artist fields, not from txt.
        if (type != ARTIST_TYPE) {
            return null;
        }

        final LetrasArtist curArtist = new LetrasArtist();

        curArtist.setName(artist);
        curArtist.setDns(dns);

        return curArtist;
    }

    public LetrasSong toLetrasSong() {
        // Only song hits convert; any other type gives null.
        if (type != SONG_TYPE) {
            return null;
        }

        final LetrasSong curSong = new LetrasSong();
        final LetrasArtist curArtist = new LetrasArtist();

        curArtist.setName(artist);
        curArtist.setDns(dns);
        // The temporary artist only carries name and dns across to the song's artist fields.
        curSong.setArtistDns(curArtist.getDns());
        curSong.setArtistName(curArtist.getName());

        curSong.setLetrasId(getIdMusic());
        curSong.setUrl(getUrl());
        // Song name and dns reuse the displayed title and this hit's dns, with idMusic passed to
        // setLetrasId above.
        curSong.setName(getSearchableTitle());
        curSong.setDns(getDns());

        return curSong;
    }

}
