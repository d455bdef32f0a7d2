/*
 * Holds one music genre: id, label, slug, artist count, two colours, image and icon, built from a
 * protobuf genre or passed between components as a Parcelable. Song ids are collected through
 * addSongID and later counted or shuffled, and each access to that list locks on the list itself.
 * Two genres are equal when their slugs are equal. isValidName rejects placeholder labels.
 */
package com.fennenex.player.letras.backend.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import unnamed.TextValidationKt;

public class Genre implements Parcelable {

    /**
     * Each entry is compared with the whole label, ignoring case, so "Outro" or "UNKNOWN" match
     * but "Outro Rock" does not.
     */
    private static final String[] INVALID_NAMES = {"other", "outro", "default", "padrão", "unknown", "desconhecido", "General unclassifiable"};

    private int mId;
    private String mLabel;
    private String mSlug;
    private int mArtistCount;
    /**
     * Colours are packed ARGB ints; 0 means none was given.
     */
    private int mPrimaryColor;
    private int mSecondaryColor;
    private String mImage;
    private String mIcon;
    private final ArrayList<Integer> mSongIdList = new ArrayList<>();

    public Genre() {}

    public Genre(String label, String slug) {
        mLabel = label;
        mSlug = slug;
    }

    public Genre(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre newGenre) {
        mId = newGenre.getId();
        mLabel = newGenre.getLabel();
        mSlug = newGenre.getSlug();
        mImage = newGenre.getImage();
        mArtistCount = newGenre.getTotalArtists();
        mIcon = newGenre.getIcon();

        String primaryColor = newGenre.getPrimaryColor();
        String secondaryColor = newGenre.getSecondaryColor();

        // A null or blank colour leaves the field at 0; a non-blank string that Color.parseColor
        // cannot read makes this constructor throw IllegalArgumentException.
        if (!TextValidationKt.isNullOrBlank(primaryColor)) {
            mPrimaryColor = Color.parseColor(primaryColor);
        }

        if (!TextValidationKt.isNullOrBlank(secondaryColor)) {
            mSecondaryColor = Color.parseColor(secondaryColor);
        }
    }

    public void addSongID(int songID) {
        synchronized (mSongIdList) {
            mSongIdList.add(songID);
        }
    }

    public int getNumOfSongs() {
        synchronized (mSongIdList) {
            return mSongIdList.size();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Genre) {
            Genre otherGenre = (Genre) object;
            // Only the slug decides equality, so genres with different ids but the same slug are
            // equal, and so are two genres with null slugs; hashCode uses the same field to stay
            // consistent.
            return Objects.equals(otherGenre.mSlug, this.mSlug);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mSlug);
    }

    public int getArtistCount() {
        return mArtistCount;
    }

    public String getIcon() {
        return mIcon;
    }

    public int getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getPrimaryColor() {
        return mPrimaryColor;
    }

    public int getSecondaryColor() {
        return mSecondaryColor;
    }

    public String getSlug() {
        return mSlug;
    }

    public ArrayList<Integer> getSongIdList() {
        synchronized (mSongIdList) {
            return mSongIdList;
        }
    }

    /**
     * Returns false for a null or empty label or one matching an INVALID_NAMES entry: "Default"
     * gives false, "Samba" gives true.
     */
    public boolean isValidName() {
        if (TextUtils.isEmpty(mLabel)) {
            return false;
        }

        for (String invalidName : INVALID_NAMES) {
            if (mLabel.compareToIgnoreCase(invalidName) == 0) {
                return false;
            }
        }

        return true;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setLabel(String label) {
        // A null argument keeps the previous label; other values are stored trimmed, unlike the
        // constructors, which store labels as given.
        if (label != null) {
            mLabel = label.trim();
        }
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void shuffleSongIDs() {
        synchronized (mSongIdList) {
            Collections.shuffle(mSongIdList);
        }
    }

    // parcelable methods

    public Genre(Parcel in) {
        // Reads fields in the order writeToParcel writes them: id, label, slug, song ids, artist
        // count, both colours, icon; changing one side alone shifts every later value.
        mId = in.readInt();
        mLabel = in.readString();
        mSlug = in.readString();
        synchronized (mSongIdList) {
            mSongIdList.clear();
            in.readList(mSongIdList, Integer.class.getClassLoader());
        }
        mArtistCount = in.readInt();
        mPrimaryColor = in.readInt();
        mSecondaryColor = in.readInt();
        mIcon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mLabel);
        dest.writeString(mSlug);
        synchronized (mSongIdList) {
            dest.writeList(mSongIdList);
        }
        dest.writeInt(mArtistCount);
        dest.writeInt(mPrimaryColor);
        dest.writeInt(mSecondaryColor);
        dest.writeString(mIcon);
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
