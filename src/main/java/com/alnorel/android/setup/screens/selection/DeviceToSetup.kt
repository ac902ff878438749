/*
 * Carries one setup candidate, its type plus name, image and optional trailing drawable resource,
 * and makes it Parcelable by hand.
 */
package com.alnorel.android.setup.screens.selection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alnorel.android.model.types.DeviceType

data class DeviceToSetup(
    val deviceType: DeviceType,

    @StringRes
    val deviceNameRes: Int,

    @DrawableRes
    val deviceImage: Int,

    @DrawableRes
    val drawableEnd: Int?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and the flag int decides whether a
     * drawableEnd value follows; valueOf throws on an unknown name.
     */
    constructor(parcel: Parcel) : this(
        DeviceType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(deviceType.name)
            writeInt(deviceNameRes)
            writeInt(deviceImage)
            // The nullable int is encoded as a presence flag: null writes 0, while 42 writes 1 and
            // then 42.
            if (drawableEnd == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(drawableEnd)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceToSetup> = object : Parcelable.Creator<DeviceToSetup> {
            override fun createFromParcel(parcel: Parcel) = DeviceToSetup(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DeviceToSetup>(size)
        }
    }
}
