/*
 * A CubeModel that also carries an enabled flag and a locked flag and can travel through an
 * Android Parcel. writeToParcel appends both flags after the parent's fields. The Parcel
 * constructor reads them back in the same order, and CREATOR connects that constructor to the
 * Parcelable machinery.
 */
package com.alnorel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnorel.android.model.types.Capability;

import java.util.Set;

public class CubeDetailsModel extends CubeModel implements Parcelable {

    public boolean enabled = false;
    /**
     * No constructor argument sets this, so it is false for new instances and only takes a value
     * read from a Parcel.
     */
    private boolean locked = false;

    public CubeDetailsModel(long id,
                            UserModel owner, UserModel user,

                            boolean canPlay, boolean canUseLaser, boolean canUseSound, boolean canUseTreatDispenser,
                            boolean initialLaserState, boolean initialTreatDispenserState,

                            String name,
                            String softVer,
                            String prodRev,
                            String coverPhoto, String deviceClass,
                            boolean enabled,
                            Set<Capability> capabilities,
                            String webDirectAccessLink,
                            FirmwareUpdateStatusModel firmwareUpdateStatusModel) {
        super(id, owner, user, canPlay, canUseLaser, canUseSound, canUseTreatDispenser,
                initialLaserState, initialTreatDispenserState,
                name, softVer, prodRev, coverPhoto, deviceClass, capabilities, webDirectAccessLink,
                firmwareUpdateStatusModel);

        this.enabled = enabled;
    }

    /**
     * Must read exactly what writeToParcel wrote and in the same order: parent fields, then
     * enabled, then locked. Swapping the two reads would exchange the flags.
     */
    protected CubeDetailsModel(Parcel in) {
        super(in);
        this.enabled = in.readByte() == 1;
        this.locked = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each flag is one byte, 1 for true and 0 for false, so enabled true and locked false
        // write 1 then 0.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
    }

    public static final Parcelable.Creator<CubeDetailsModel> CREATOR =
            new Parcelable.Creator<CubeDetailsModel>() {

                @Override
                public CubeDetailsModel createFromParcel(Parcel in) {
                    return new CubeDetailsModel(in);
                }

                @Override
                public CubeDetailsModel[] newArray(int size) {
                    return new CubeDetailsModel[size];
                }
            };
}
