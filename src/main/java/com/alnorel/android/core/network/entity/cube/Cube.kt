/*
 * Cube is a device record that Gson fills from JSON keys named by @SerializedName, and it is
 * Parcelable so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel form one encoding and must handle the fields in the same order.
 * Nullable nested objects and the relations list are preceded by a 0/1 presence flag, and booleans
 * travel as ints. getOwner returns owner, or user when owner is null, and throws when both are
 * null.
 */
package com.alnorel.android.core.network.entity.cube

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alnorel.android.core.network.entity.user.UserProfile

data class Cube(
    @SerializedName("id")
    val id: Long,
    @SerializedName("owner")
    private val owner: UserProfile? = null,

    @SerializedName("user")
    val user: UserProfile? = null,

    @SerializedName("i_can_play")
    val isICanPlay: Boolean,
    @SerializedName("i_can_use_laser")
    val isICanUseLaser: Boolean,
    @SerializedName("i_can_use_sound")
    val isICanUseSound: Boolean,
    @SerializedName("i_can_use_treat_dispenser")
    val isICanUseTreatDispenser: Boolean,
    @SerializedName("i_can_use_pan_tilt")
    val isICanUsePanTilt: Boolean,
    @SerializedName("initial_laser_state")
    val isInitialLaserState: Boolean,
    @SerializedName("initial_treat_dispenser_state")
    val isInitialTreatDispenserState: Boolean,

    @SerializedName("name")
    val name: String = "",
    @SerializedName("cover_photo")
    val coverPhoto: String,
    @SerializedName("soft_ver")
    val softVer: String,
    @SerializedName("prod_rev")
    val prodVer: String,
    @SerializedName("device_type")
    val deviceType: String,
    @SerializedName("device_subtype")
    val deviceSubtype: String?,
    @SerializedName("capabilities")
    val capabilities: List<String>,
    @SerializedName("web_link")
    val webLink: String? = null,
    @SerializedName("device_id_md5")
    val deviceIdentifier: String?,
    @SerializedName("shngn_token")
    val encryptedShangYunData: String? = null,
    @SerializedName("firmware_update_status")
    val firmwareUpdateStatus: FirmwareUpdate? = null,
    @SerializedName("relations")
    val relations: List<Relation>? = null
) : Parcelable {

    // Falls back to the user when no owner was sent.
    fun getOwner(): UserProfile = requireNotNull(owner ?: user)

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // The write order here must match the read order in Creator.createFromParcel exactly, because
    // a Parcel has no field names. One extra or missing write shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // An int flag of 0 or 1 comes before each optional nested Parcelable, so the reader knows
        // whether to call that type's CREATOR.
        if (owner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            owner.writeToParcel(dest, flags)
        }
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        // Each boolean is written as 1 or 0. The reader treats any nonzero value as true.
        dest.writeInt(if (isICanPlay) 1 else 0)
        dest.writeInt(if (isICanUseLaser) 1 else 0)
        dest.writeInt(if (isICanUseSound) 1 else 0)
        dest.writeInt(if (isICanUseTreatDispenser) 1 else 0)
        dest.writeInt(if (isICanUsePanTilt) 1 else 0)
        dest.writeInt(if (isInitialLaserState) 1 else 0)
        dest.writeInt(if (isInitialTreatDispenserState) 1 else 0)
        // writeString accepts null, so nullable strings such as deviceSubtype need no flag. They
        // come back from readString as null.
        dest.writeString(name)
        dest.writeString(coverPhoto)
        dest.writeString(softVer)
        dest.writeString(prodVer)
        dest.writeString(deviceType)
        dest.writeString(deviceSubtype)
        dest.writeStringList(capabilities)
        dest.writeString(webLink)
        dest.writeString(deviceIdentifier)
        dest.writeString(encryptedShangYunData)
        // firmwareUpdateStatus uses the same flag scheme as owner and user.
        if (firmwareUpdateStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firmwareUpdateStatus.writeToParcel(dest, flags)
        }
        // Relations are written as a flag, then a count, then each entry's name. For example, two
        // relations write 1, 2, name, name, while null writes only 0.
        if (relations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(relations.size)
            for (relation in relations) {
                dest.writeString(relation.name)
            }
        }
    }

    // The fields are rebuilt as named arguments. Kotlin evaluates the arguments in source order,
    // so the reads follow the order of writeToParcel.
    class Creator : Parcelable.Creator<Cube> {
        override fun createFromParcel(parcel: Parcel) = Cube(
            id = parcel.readLong(),
            owner = if (parcel.readInt() == 0) null else UserProfile.CREATOR.createFromParcel(parcel),
            user = if (parcel.readInt() == 0) null else UserProfile.CREATOR.createFromParcel(parcel),
            isICanPlay = (parcel.readInt() != 0),
            isICanUseLaser = (parcel.readInt() != 0),
            isICanUseSound = (parcel.readInt() != 0),
            isICanUseTreatDispenser = (parcel.readInt() != 0),
            isICanUsePanTilt = (parcel.readInt() != 0),
            isInitialLaserState = (parcel.readInt() != 0),
            isInitialTreatDispenserState = (parcel.readInt() != 0),
            name = parcel.readString()!!,
            coverPhoto = parcel.readString()!!,
            softVer = parcel.readString()!!,
            prodVer = parcel.readString()!!,
            deviceType = parcel.readString()!!,
            deviceSubtype = parcel.readString(),
            capabilities = parcel.createStringArrayList()!!,
            webLink = parcel.readString(),
            deviceIdentifier = parcel.readString(),
            encryptedShangYunData = parcel.readString(),
            firmwareUpdateStatus = if (parcel.readInt() == 0) null else FirmwareUpdate.CREATOR.createFromParcel(parcel),
            relations = if (parcel.readInt() == 0) {
                null
            } else {
                // The count written by writeToParcel sets the list capacity and the loop bound.
                val size = parcel.readInt()
                val list = ArrayList<Relation>(size)
                for (i in 0 until size) {
                    // Each stored name is turned back into a Relation with Relation.valueOf.
                    list.add(Relation.valueOf(parcel.readString()!!))
                }
                list
            }
        )

        /**
         * Returns an array of the requested size in which every element is null, as
         * Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<Cube>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Cube> = Creator()
    }
}
