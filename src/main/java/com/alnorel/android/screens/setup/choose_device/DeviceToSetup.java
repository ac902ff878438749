/*
 * Holds one selectable device, its DeviceType and three drawable resource ids, and lets it travel
 * in an Android Parcel. writeToParcel and the Parcel constructor must keep one field order: the
 * three ints first, then the serialized DeviceType.
 */
package com.alnorel.android.screens.setup.choose_device;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnorel.android.model.types.DeviceType;

class DeviceToSetup implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceToSetup> CREATOR = new Parcelable.Creator<DeviceToSetup>() {

        @Override
        public final DeviceToSetup[] newArray(int n) {
            return new DeviceToSetup[n];
        }

        @Override
        public final DeviceToSetup createFromParcel(Parcel source) {
            return new DeviceToSetup(source);
        }
    };

    final DeviceType deviceType;
    final int logoRes;
    final int imageRes;
    final int patternRes;

    DeviceToSetup(DeviceType deviceType,
                  int logoRes,
                  int imageRes,
                  int patternRes) {
        // Only the type is checked. The resource ids are stored as given, so 0 is accepted.
        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }

        this.deviceType = deviceType;
        this.logoRes = logoRes;
        this.imageRes = imageRes;
        this.patternRes = patternRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.logoRes);
        dest.writeInt(this.imageRes);
        dest.writeInt(this.patternRes);
        dest.writeSerializable(this.deviceType);
    }

    /**
     * Reads must follow the write order exactly. All three ids are ints, so swapping two reads
     * would silently mix up logo, image and pattern.
     */
    protected DeviceToSetup(Parcel in) {
        this.logoRes = in.readInt();
        this.imageRes = in.readInt();
        this.patternRes = in.readInt();
        this.deviceType = (DeviceType) in.readSerializable();
    }
}
