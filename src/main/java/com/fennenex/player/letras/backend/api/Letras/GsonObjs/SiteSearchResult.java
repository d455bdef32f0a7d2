/*
 * Gson model for one site search hit whose kind (song, artist or album) comes from the "t" field.
 * getSectionLabel maps that kind to a section label. Three local flags, without JSON keys and
 * changed only through their setters in this class, mark whether the entry opens or closes its
 * section and whether it carries only an error message. The txt field, the only JSON field with a
 * setter, can be replaced after parsing.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import unnamed.SectionLabels;

public class SiteSearchResult implements ProGuardSafe{
    /**
     * Values of the "t" field: artist is 1, song is 2 and album is 3.
     */
    public static final int SONG_TYPE = 2;
    public static final int ARTIST_TYPE = 1;
    public static final int ALBUM_TYPE = 3;

    @SerializedName("imgm") private String art;
    @SerializedName("art") private String artist;
    @SerializedName("url") private String url;
    @SerializedName("urlal") private String urlal;
    /**
     * The album, artist and music ids parse as ints, while "id" is kept as a string.
     */
    @SerializedName("ial") private int idAlbum;
    @SerializedName("iar") private int idArtist;
    @SerializedName("id") private String id;
    @SerializedName("imu") private int idMusic;
    @SerializedName("score") private double score;
    @SerializedName("dns") private String dns;
    @SerializedName("lanc") private String year;
    @SerializedName("txt") private String txt;
    @SerializedName("full_txt") private String fullTxt;
    @SerializedName("h") private int hits;
    @SerializedName("t") private int type;

    private boolean firstOfThisSection;
    private boolean lastOfThisSection;
    private boolean justAnErrorMessage;

    public int getIdAlbum() {
        return idAlbum;
    }

    public int getIdArtist() {
        return idArtist;
    }

    public int getIdMusic() {
        return idMusic;
    }

    public String getId() {
        return id;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlal() {
        return urlal;
    }

    public String getArt() {
        return art;
    }

    public double getScore() {
        return score;
    }

    public String getDns() {
        return dns;
    }

    public String getYear() {
        return year;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getFullTxt() {
        return fullTxt;
    }

    public int getHits() {
        return hits;
    }

    public int getType() {
        return type;
    }

    /**
     * A type of 3 gives the album label. Any value outside 1 to 3 gives the song label, including
     * 0, which is what an absent "t" leaves.
     */
    public String getSectionLabel() {
        switch (type) {
            case SONG_TYPE:
                return SectionLabels.getSongLabel();

            case ARTIST_TYPE:
                return SectionLabels.getArtistLabel();

            case ALBUM_TYPE:
                return SectionLabels.getAlbumLabel();

            default:
                return SectionLabels.getSongLabel();
        }
    }

    public boolean isFirstOfThisSection() {
        return firstOfThisSection;
    }

    public void setFirstOfThisSection(boolean firstOfThisSection) {
        this.firstOfThisSection = firstOfThisSection;
    }

    public boolean isLastOfThisSection() {
        return lastOfThisSection;
    }

    public void setLastOfThisSection(boolean lastOfThisSection) {
        this.lastOfThisSection = lastOfThisSection;
    }

    public boolean isJustAnErrorMessage() {
        return justAnErrorMessage;
    }

    public void setJustAnErrorMessage(boolean justAnErrorMessage) {
        this.justAnErrorMessage = justAnErrorMessage;
    }
}
