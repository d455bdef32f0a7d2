/*
 * Models a named tag with slug, image, icons and wording parts that can come from JSON via Gson,
 * from a PlaylistTag message, or from a Parcel. writeToParcel and the Parcel constructor must
 * handle the nine fields in the same order, and CREATOR lets Android rebuild instances from a
 * Parcel. getNonOccasionalEventMoments filters a list down to the moments not flagged as
 * occasional events.
 */
package com.fennenex.player.letras.backend.api.objs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTag;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;
import java.util.List;

public class Moment implements ProGuardSafe, Parcelable {

    /**
     * Only these four fields carry an explicit JSON key; the fields below have no SerializedName,
     * so their JSON names follow whatever Gson field naming is in use.
     */
    @SerializedName("id")
    private long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("slug")
    private String mSlug;
    @SerializedName("image")
    private String mImage;
    private String mIcon;
    private String mIconPNG;
    private String mPreposition;
    private String mSuffix;
    private boolean mIsOccasionalEvent;

    public Moment() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    public Moment(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        mSlug = in.readString();
        mImage = in.readString();
        mIcon = in.readString();
        mIconPNG = in.readString();
        mPreposition = in.readString();
        mSuffix = in.readString();
        // The flag travels as one byte, so any nonzero byte reads back as true.
        mIsOccasionalEvent = in.readByte() != 0;
    }

    /**
     * Only the name is set; the id stays 0, the other strings null and the flag false.
     */
    public Moment(String name) {
        mName = name;
    }

    public Moment(PlaylistTag moment) {
        mId = moment.getId();
        mName = moment.getName();
        mSlug = moment.getSlug();
        mImage = moment.getImage();
        mIcon = moment.getIcon();
        mIconPNG = moment.getIconPNG();
        mPreposition = moment.getPreposition();
        mSuffix = moment.getSuffix();
        mIsOccasionalEvent = moment.getOccasionalEvent();
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    public String getIcon() {
        return mIcon;
    }

    public String getIconPNG() {
        return mIconPNG;
    }

    public long getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getName() {
        return mName;
    }

    public String getPreposition() {
        return mPreposition;
    }

    public String getSlug() {
        return mSlug;
    }

    public String getSuffix() {
        return mSuffix;
    }

    public boolean isOccasionalEvent() {
        return mIsOccasionalEvent;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setIconPNG(String iconPNG) {
        mIconPNG = iconPNG;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOccasionalEvent(boolean isOccasionalEvent) {
        mIsOccasionalEvent = isOccasionalEvent;
    }

    public void setPreposition(String preposition) {
        mPreposition = preposition;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    /**
     * Shows the name, which is null for a moment built without one.
     */
    public String toString() {
        return getName();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mId);
        out.writeString(mName);
        out.writeString(mSlug);
        out.writeString(mImage);
        out.writeString(mIcon);
        out.writeString(mIconPNG);
        out.writeString(mPreposition);
        out.writeString(mSuffix);
        out.writeByte((byte) (mIsOccasionalEvent ? 1 : 0));
    }

    /**
     * Parcelable.Creator that Android uses to rebuild moments and arrays of moments from a Parcel.
     */
    public static final Creator<Moment> CREATOR = new Creator<Moment>() {

        public Moment createFromParcel(Parcel in) {
            return new Moment(in);
        }

        public Moment[] newArray(int size) {
            return new Moment[size];
        }
    };

    public static ArrayList<Moment> getNonOccasionalEventMoments(final List<Moment> allMoments) {
        final ArrayList<Moment> nonOccasionalMoments= new ArrayList<Moment>();

        // A null input gives an empty list rather than null, so callers can iterate the result
        // directly.
        if (allMoments == null) {
            return nonOccasionalMoments;
        }

        // Order is kept: moments A (regular), B (occasional), C (regular) give the list A, C.
        for (final Moment moment : allMoments) {
            if (!moment.isOccasionalEvent()) {
                nonOccasionalMoments.add(moment);
            }
        }

        return nonOccasionalMoments;
    }
}
