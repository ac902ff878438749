/*
 * An immutable user record that can be passed between Android components as a Parcelable and also
 * serialized as Serializable. Identity rests only on the numeric id: equals and hashCode ignore
 * every other field. writeToParcel and the protected Parcel constructor must read and write fields
 * in the same order. The mutable followStatus is not written to the parcel, so a copy rebuilt from
 * a parcel starts again at NONE.
 */
package com.alnorel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.alnorel.android.screens.follow.FollowStatus;

import java.io.Serializable;

/**
 * Base model of user
 */
public class UserModel implements Parcelable, Serializable {

    private final int mId;
    private final @Nullable String mName;
    private final String mUsername;
    private final String mEmail;
    private final @Nullable String mPhoneNumber;
    private final String mGender;
    private final String mProfilePicture;
    private final String mCoverPhoto;

    /** The signed-in user's follow relation to this user; old social screens read and toggle it. */
    public FollowStatus followStatus = FollowStatus.NONE;

    /**
     * Note that username comes before name in the argument list. Mappers that build this object
     * rely on this order.
     */
    public UserModel(
            int id,
            String username,
            @Nullable String name,
            String email,
            @Nullable String phoneNumber,
            String gender,
            String profilePicture,
            String coverPhoto) {

        mId = id;
        mUsername = username;
        mName = name;
        mEmail = email;
        mPhoneNumber = phoneNumber;
        mGender = gender;
        mProfilePicture = profilePicture;
        mCoverPhoto = coverPhoto;
    }

    public String getCoverPhoto() {
        return mCoverPhoto;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGender() {
        return mGender;
    }

    public int getId() {
        return mId;
    }

    public @Nullable String getName() {
        return mName;
    }

    @Nullable
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getProfilePicture() {
        return mProfilePicture;
    }

    public String getUsername() {
        return mUsername;
    }

    @Override
    public int hashCode() {
        // The hash is based only on the id, to match equals. Two records with the same id but
        // different names land in the same hash bucket and are treated as the same user.
        return mId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // UserModel, even when both have the same id.
        if (obj == null || getClass() != obj.getClass()) return false;

        UserModel other = (UserModel) obj;
        return mId == other.mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must stay in step with the reads in UserModel(Parcel). If any field
        // is moved in one method but not the other, the strings are read back into the wrong
        // fields.
        dest.writeInt(this.mId);
        dest.writeString(this.mUsername);
        dest.writeString(this.mName);
        dest.writeString(this.mEmail);
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mGender);
        dest.writeString(this.mProfilePicture);
        dest.writeString(this.mCoverPhoto);
    }

    /**
     * This constructor is used only by CREATOR. It reads fields in the same order writeToParcel
     * wrote them.
     */
    protected UserModel(Parcel in) {
        this.mId = in.readInt();
        this.mUsername = in.readString();
        this.mName = in.readString();
        this.mEmail = in.readString();
        this.mPhoneNumber = in.readString();
        this.mGender = in.readString();
        this.mProfilePicture = in.readString();
        this.mCoverPhoto = in.readString();
    }

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
