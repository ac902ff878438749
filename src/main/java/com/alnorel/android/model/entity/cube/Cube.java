/*
 * Models one cube that Gson fills from JSON and that travels between Android components as a
 * Parcelable. Code can also fill it through the static setters, which write one field of a given
 * instance and return the value written. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, since a Parcel is read back in sequence with no keys. Outside the
 * class, the private owner and firmwareUpdate are read only through getOwnerOrUser and
 * getFirmwareUpdateStatus.
 */
package com.alnorel.android.model.entity.cube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.model.entity.user.UserProfile;

import java.util.List;

public class Cube implements Parcelable {

    @SerializedName("id")
    public long id;

    /**
     * Private, unlike user; it is set from JSON, a Parcel or setOwner, and getOwnerOrUser prefers
     * it over user.
     */
    @SerializedName("owner")
    private UserProfile owner;

    @SerializedName("user")
    public UserProfile user;

    @SerializedName("i_can_play")
    public boolean canPlay;

    @SerializedName("i_can_use_laser")
    public boolean canUseLaser;

    @SerializedName("i_can_use_sound")
    public boolean canUseSound;

    @SerializedName("i_can_use_treat_dispenser")
    public boolean canUseTreatDispenser;

    @SerializedName("initial_laser_state")
    public boolean initialLaserState;

    @SerializedName("initial_treat_dispenser_state")
    public boolean initialTreatDispenserState;

    @SerializedName("name")
    public String name;

    @SerializedName("cover_photo")
    public String coverPhoto;

    @SerializedName("soft_ver")
    public String softVer;

    @SerializedName("prod_rev")
    public String prodRev;

    @SerializedName("device_type")
    public String deviceType;

    /**
     * Stays null when the JSON lacks the key; writeStringList and createStringArrayList carry a
     * null list through a Parcel as null.
     */
    @SerializedName("capabilities")
    public List<String> capabilities;

    @SerializedName("web_link")
    public String webLink;

    /**
     * Nested object whose "state" key gives the update status; null when the JSON has no such
     * object.
     */
    @SerializedName("firmware_update_status")
    private FirmwareUpdate firmwareUpdate;

    // Static setters: each assigns one field of the given cube and returns the assigned value.
    public static long setId(Cube cube, long id) {
        cube.id = id;
        return id;
    }

    /**
     * The only code path besides JSON and Parcel that sets the private owner.
     */
    public static UserProfile setOwner(Cube cube, UserProfile owner) {
        cube.owner = owner;
        return owner;
    }

    public static String setName(Cube cube, String name) {
        cube.name = name;
        return name;
    }

    /**
     * Raw List parameter: element types go unchecked here, yet writeToParcel writes every element
     * as a String.
     */
    public static List setCapabilities(Cube cube, List capabilities) {
        cube.capabilities = capabilities;
        return capabilities;
    }

    public static boolean setCanPlay(Cube cube, boolean canPlay) {
        cube.canPlay = canPlay;
        return canPlay;
    }

    public static UserProfile setUser(Cube cube, UserProfile user) {
        cube.user = user;
        return user;
    }

    public static String setSoftVer(Cube cube, String softVer) {
        cube.softVer = softVer;
        return softVer;
    }

    public static boolean setCanUseLaser(Cube cube, boolean canUseLaser) {
        cube.canUseLaser = canUseLaser;
        return canUseLaser;
    }

    public static String setProdRev(Cube cube, String prodRev) {
        cube.prodRev = prodRev;
        return prodRev;
    }

    public static boolean setCanUseSound(Cube cube, boolean canUseSound) {
        cube.canUseSound = canUseSound;
        return canUseSound;
    }

    public static String setCoverPhoto(Cube cube, String coverPhoto) {
        cube.coverPhoto = coverPhoto;
        return coverPhoto;
    }

    public static boolean setCanUseTreatDispenser(Cube cube, boolean canUseTreatDispenser) {
        cube.canUseTreatDispenser = canUseTreatDispenser;
        return canUseTreatDispenser;
    }

    public static String setDeviceType(Cube cube, String deviceType) {
        cube.deviceType = deviceType;
        return deviceType;
    }

    public static boolean setInitialLaserState(Cube cube, boolean initialLaserState) {
        cube.initialLaserState = initialLaserState;
        return initialLaserState;
    }

    public static String setWebLink(Cube cube, String webLink) {
        cube.webLink = webLink;
        return webLink;
    }

    public static boolean setInitialTreatDispenserState(Cube cube, boolean initialTreatDispenserState) {
        cube.initialTreatDispenserState = initialTreatDispenserState;
        return initialTreatDispenserState;
    }

    /**
     * Needed explicitly because the Parcel constructor would otherwise remove the implicit
     * default; CubeDetails() reaches it through super(), and Gson uses it when deserialising.
     */
    public Cube(){}

    /**
     * Falls back to user when owner is null: owner A gives A, owner null with user B gives B, and
     * both null gives null.
     */
    public final UserProfile getOwnerOrUser() {
        if (owner != null) {
            return owner;
        }
        return user;
    }

    /**
     * Returns null both when no firmware object was parsed and when that object's status is null.
     */
    public final FirmwareUpdate.FirmwareUpdateStatus getFirmwareUpdateStatus() {
        if (firmwareUpdate == null) {
            return null;
        }
        return firmwareUpdate.status;
    }

    @Override
    public String toString() {
        // Leaves out capabilities and firmwareUpdate; owner and user print through their own
        // toString.
        return "Cube{" +
                "mId=" + id +
                ", mOwner=" + owner +
                ", mUser=" + user +
                ", mICanPlay=" + canPlay +
                ", mICanUseLaser=" + canUseLaser +
                ", mICanUseSound=" + canUseSound +
                ", mICanUseTreatDispenser=" + canUseTreatDispenser +
                ", mInitialLaserState=" + initialLaserState +
                ", mInitialTreatDispenserState=" + initialTreatDispenserState +
                ", mName='" + name + '\'' +
                ", mCoverPhoto='" + coverPhoto + '\'' +
                ", mSoftVer='" + softVer + '\'' +
                ", mProdVer='" + prodRev + '\'' +
                ", mDeviceType='" + deviceType + '\'' +
                ", mWebLink='" + webLink + '\'' +
                '}';
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Plain holder of public fields mirroring Cube's; it declares no methods.
     */
    public static final class Builder {
        public int id;
        public UserProfile owner;
        public UserProfile user;
        public boolean canPlay;
        public boolean canUseLaser;
        public boolean canUseSound;
        public boolean canUseTreatDispenser;
        public boolean initialLaserState;
        public boolean initialTreatDispenserState;
        public String name;
        public String coverPhoto;
        public String softVer;
        public String prodRev;
        public String deviceType;
        public List<String> capabilities;
        public String webLink;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor reads in exactly this sequence,
        // so adding or moving a field needs the same change there.
        dest.writeLong(this.id);
        // owner and user go through Java serialization, so UserProfile must be Serializable; the
        // matching reads cast back.
        dest.writeSerializable(this.owner);
        dest.writeSerializable(this.user);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.canPlay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canUseLaser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canUseSound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canUseTreatDispenser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.initialLaserState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.initialTreatDispenserState ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.coverPhoto);
        dest.writeString(this.softVer);
        dest.writeString(this.prodRev);
        dest.writeString(this.deviceType);
        dest.writeStringList(this.capabilities);
        dest.writeString(this.webLink);
        // Writes the FirmwareUpdate with its class name, or a null marker when absent, so the read
        // returns null.
        dest.writeParcelable(this.firmwareUpdate, 0);
    }

    protected Cube(Parcel in) {
        this.id = in.readLong();
        this.owner = (UserProfile) in.readSerializable();
        this.user = (UserProfile) in.readSerializable();
        this.canPlay = in.readByte() != 0;
        this.canUseLaser = in.readByte() != 0;
        this.canUseSound = in.readByte() != 0;
        this.canUseTreatDispenser = in.readByte() != 0;
        this.initialLaserState = in.readByte() != 0;
        this.initialTreatDispenserState = in.readByte() != 0;
        this.name = in.readString();
        this.coverPhoto = in.readString();
        this.softVer = in.readString();
        this.prodRev = in.readString();
        this.deviceType = in.readString();
        this.capabilities = in.createStringArrayList();
        this.webLink = in.readString();
        // The FirmwareUpdate class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.firmwareUpdate = in.readParcelable(FirmwareUpdate.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild Cube objects; newArray returns
     * an array of nulls.
     */
    public static final Parcelable.Creator<Cube> CREATOR = new Parcelable.Creator<Cube>() {
        @Override
        public Cube createFromParcel(Parcel source) {
            return new Cube(source);
        }

        @Override
        public Cube[] newArray(int size) {
            return new Cube[size];
        }
    };
}
