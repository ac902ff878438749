/*
 * One selectable device row: its type, a name given as text or a string resource, an image and an
 * optional trailing drawable. It is Parcelable by hand, so writeToParcel and CREATOR must handle
 * the same fields in the same order.
 */
package com.alnorel.android.screens.petservices.deviceselector

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alnorel.android.screens.newsetup.DeviceType

data class Device(
    val id: Long = 0L,
    val deviceType: DeviceType,
    val deviceName: String? = null,
    @StringRes val deviceNameRes: Int? = null,
    @DrawableRes val deviceImage: Int,
    @DrawableRes val drawableEnd: Int? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The type is stored by enum name. Each nullable Int is written as a 0/1 flag, followed by the
     * value only when present. For example, a null drawableEnd writes just 0, while 42 writes 1
     * and then 42.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(deviceType.name)
        writeString(deviceName)
        if (deviceNameRes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(deviceNameRes)
        }
        writeInt(deviceImage)
        if (drawableEnd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(drawableEnd)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                return Device(
                    id = parcel.readLong(),
                    deviceType = DeviceType.valueOf(parcel.readString()!!),
                    deviceName = parcel.readString(),
                    deviceNameRes =
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                    deviceImage = parcel.readInt(),
                    drawableEnd =
                        if (parcel.readInt() == 0) null
                        else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }
}
