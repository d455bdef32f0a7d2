/*
 * Models a selection of songs with a title, subtitle, thumbnail urls and song ids, filled by Gson
 * or built locally. The API type stays the int from the JSON, while updateAPISelection derives the
 * local CardType from the thumbnail count and the genre flag. getWeight reads that CardType, so
 * updateAPISelection or setLocalType must run before it. Song ids are kept as strings in
 * songIndexes, which stays null until addSong or setSongIndexes fills it.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

public class Selection implements ProGuardSafe {
    private static final int UNKNOWN = -1;

    public enum CardType {
        CARD_TYPE_1x1_ART,
        CARD_TYPE_1x1_ALB,
        CARD_TYPE_1x1_VID,
        CARD_TYPE_1x2_ART,
        CARD_TYPE_1x2_ALB,
        CARD_TYPE_1x3_ART,
        CARD_TYPE_1x3_ALB,
        CARD_TYPE_1x4_ALB,
        CARD_TYPE_2x2_ALB,
        CARD_TYPE_2x2_ART,
        CARD_TYPE_1_2x2_ART_ALB ;
    }

    @SerializedName("title")
    private String title = "";
    @SerializedName("subtitle")
    private String subTitle = "";
    @SerializedName("type")
    private int apiType = UNKNOWN;
    @SerializedName("song_list")
    private ArrayList<String> songIndexes;
    @SerializedName("thumbs")
    private ArrayList<String> albumThumbs;
    /**
     * Integer ids set through setSongIds, kept apart from the string ids in songIndexes.
     */
    @SerializedName("my_song_ids")
    private volatile ArrayList<Integer> songIds;

    private String videoId;
    private boolean isAGenreSelection;

    private boolean isLocal = false;

    private CardType localType;

    /**
     * Starts with an empty thumbnail list, while songIndexes and localType stay null.
     */
    public Selection(String title) {
        this.title = title;
        albumThumbs = new ArrayList<>();
    }

    //region Setters and Getters
    public void setTitle(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getVideoId() { return videoId; }

    public boolean isAGenreSelection() {
        return isAGenreSelection;
    }

    public void setAGenreSelection(final boolean isAGenreSelection) {
        this.isAGenreSelection = isAGenreSelection;
    }

    public CardType getCardType() {
        return localType;
    }

    public void setLocalType(final CardType localType) {
        this.localType = localType;
    }

    public int getApiType() {
        return apiType;
    }

    public void setApiType(final int apiType) {
        this.apiType = apiType;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public ArrayList<String> getSongIndexes() {
        return songIndexes;
    }

    public ArrayList<Integer> getSongIds() { return songIds; }

    public void setSongIds(final ArrayList<Integer> songIds) { this.songIds = songIds; }

    /**
     * Returns 0 while the list is still null.
     */
    public int numOfSongs() {
        return songIndexes == null ? 0 : songIndexes.size();
    }

    /**
     * Keeps the first size entries, so with five entries and size 2, entries 2 to 4 are removed.
     * size must lie between 0 and the current count, or subList throws.
     */
    public void setSublist(int size) {
        songIndexes.subList(size, songIndexes.size()).clear();
    }
    //endregion

    public void dump() {
        for (final String index : songIndexes) {
            // Needs songIndexes to be non-null.
            Log.d("SelectionJava", index);
        }
    }

    public ArrayList<String> getAlbumThumbs() {
        return albumThumbs;
    }

    public void setAlbumThumbs(final ArrayList<String> albumThumbs) {
        this.albumThumbs = albumThumbs;
    }

    /**
     * Replaces any existing list with a new one holding only this url.
     */
    public void setAlbumThumbs(final String singleUrl) {
        albumThumbs = new ArrayList<>();
        albumThumbs.add(singleUrl);
    }

    /**
     * Creates the list on first use and stores the id in decimal form, so 42 becomes "42".
     */
    public void addSong(final int songId) {
        if (songIndexes == null) {
            songIndexes = new ArrayList<>();
        }

        songIndexes.add(Integer.toString(songId));
    }

    public void setSongIndexes(final ArrayList<String> songIndexes) {
        this.songIndexes = songIndexes;
    }

    public void setSubTitle(final String subTitle) {
        this.subTitle = subTitle;
    }

    public void setLocal(final boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Weight is 2 for the 1x1, 2x2, 1x4 and mixed cards, 1.24 for the 1x2 cards and 1 for the 1x3
     * cards.
     */
    public float getWeight() {
        switch (localType) {
            case CARD_TYPE_1x1_ART:
            case CARD_TYPE_1x1_ALB:
            case CARD_TYPE_1x1_VID:
            case CARD_TYPE_1_2x2_ART_ALB:
            case CARD_TYPE_2x2_ALB:
            case CARD_TYPE_1x4_ALB:
            case CARD_TYPE_2x2_ART:
                return 2f;

            case CARD_TYPE_1x3_ART:
            case CARD_TYPE_1x3_ALB:
                return 1f;

            case CARD_TYPE_1x2_ART:
            case CARD_TYPE_1x2_ALB:
                return 1.24f;

            default:
                return 0f;
        }
    }

    /**
     * Replaces a null thumbnail list with an empty one so that size() can be read.
     */
    public void updateAPISelection() {
        if (albumThumbs == null) {
            albumThumbs = new ArrayList<>();
        }

        // Genre selections use album cards: 0 or 1 thumbs give 1x1, 2 give 1x2, 3 give 1x3, and 4
        // or more give 2x2.
        if (isAGenreSelection) {
            switch (albumThumbs.size()) {
                case 0:
                case 1:
                    setLocalType(CardType.CARD_TYPE_1x1_ALB);
                    break;
                case 2:
                    setLocalType(CardType.CARD_TYPE_1x2_ALB);
                    break;
                case 3:
                    setLocalType(CardType.CARD_TYPE_1x3_ALB);
                    break;
                default:
                    setLocalType(CardType.CARD_TYPE_2x2_ALB);
                    break;
            }
        } else {
            // Other selections use artist cards, with 4 thumbs giving 2x2 and 5 or more giving the
            // mixed artist-album card. For example, 6 thumbs lead to weight 2.
            switch (albumThumbs.size()) {
                case 0:
                case 1:
                    setLocalType(CardType.CARD_TYPE_1x1_ART);
                    break;
                case 2:
                    setLocalType(CardType.CARD_TYPE_1x2_ART);
                    break;
                case 3:
                    setLocalType(CardType.CARD_TYPE_1x3_ART);
                    break;
                case 4:
                    setLocalType(CardType.CARD_TYPE_2x2_ART);
                    break;
                default:
                    setLocalType(CardType.CARD_TYPE_1_2x2_ART_ALB);
                    break;
            }
        }
    }
}
