/*
 * Holds one device's details plus a few values derived from them, and flattens the whole object
 * into an Android Parcel and rebuilds it from one. writeToParcel writes each constructor field in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together. Enums travel as their name strings. Each nullable enum, Boolean or list is
 * preceded by an int flag, 0 for null and 1 for present.
 */
package com.alnorel.android.model

import android.os.Parcel
import android.os.Parcelable
import com.alnorel.android.core.network.entity.cube.Relation
import com.alnorel.android.model.types.Capability
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.screens.newsetup.DeviceType

/**
 * Status, privacy mode and Wi-Fi signal are var, so a parcel captures whatever values they hold at
 * the moment writeToParcel runs.
 */
data class CubeModel(
    val id: Long,
    val owner: UserModel,
    val user: UserModel,
    val isCanPlay: Boolean,
    val isCanUseLaser: Boolean,
    val isCanUseSound: Boolean,
    val isCanUseTreats: Boolean,
    val isCanUsePanTilt: Boolean,
    val isInitiallyLaserEnabled: Boolean,
    val isInitiallyTreatsEnabled: Boolean,
    val name: String,
    val softVersion: String,
    val prodVersion: String,
    val deviceIdentifier: String?,
    val coverPhotoUrl: String,
    var cubeStatusType: CubeStatusType,
    var privacyModeStatus: PrivacyModeStatus,
    var wifiNetworkQualitySignal: CubeWifiNetworkQualitySignal?,
    val deviceType: DeviceType,
    val deviceSubtype: DeviceSubtype?,
    val capabilities: Set<Capability>,
    val webLink: String?,
    val firmwareUpdateStatus: FirmwareUpdateStatus?,
    val isWaitingForForceUpdate: Boolean?,
    val encryptedShangYunData: String?,
    val relations: List<Relation>?
) : Parcelable {

    /**
     * False only for the tracker and fountain device types; every other DeviceType yields true.
     */
    val shouldUsePetcForStatus: Boolean
        get() = deviceType != DeviceType.AlnorelTracker && deviceType != DeviceType.AlnorelFountain

    val isCareSupported: Boolean
        get() = Capability.CARE in capabilities

    /**
     * The first element of relations wins. A null or empty list falls back to comparing the id
     * with owner.id: for example, id 7 with owner.id 7 gives OWNER, and any other id gives FAMILY.
     */
    fun getRelation(currentUserId: Long): Relation {
        return relations?.firstOrNull()
            ?: if (currentUserId == owner.id.toLong()) Relation.OWNER else Relation.FAMILY
    }

    /**
     * A null isWaitingForForceUpdate counts as false. DOWNLOADING or HAS_NEW_FW_UPDATE alone does
     * not make this true; only UPDATING or a true force-update wait does.
     */
    val isUpdatingInProgress: Boolean
        get() {
            return firmwareUpdateStatus == FirmwareUpdateStatus.UPDATING || true == isWaitingForForceUpdate
        }

    /**
     * The write order here is the read contract for Creator. Inserting, removing or swapping one
     * write shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(owner, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeInt(if (isCanPlay) 1 else 0)
        parcel.writeInt(if (isCanUseLaser) 1 else 0)
        parcel.writeInt(if (isCanUseSound) 1 else 0)
        parcel.writeInt(if (isCanUseTreats) 1 else 0)
        parcel.writeInt(if (isCanUsePanTilt) 1 else 0)
        parcel.writeInt(if (isInitiallyLaserEnabled) 1 else 0)
        parcel.writeInt(if (isInitiallyTreatsEnabled) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(softVersion)
        parcel.writeString(prodVersion)
        parcel.writeString(deviceIdentifier)
        parcel.writeString(coverPhotoUrl)
        parcel.writeString(cubeStatusType.name)
        parcel.writeString(privacyModeStatus.name)
        // A null signal takes one int (0); a present one takes two entries, 1 and then its name.
        wifiNetworkQualitySignal.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(deviceType.name)
        deviceSubtype.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        // Writes the count first so the reader knows how many names follow. An empty set writes
        // just 0.
        parcel.writeInt(capabilities.size)
        capabilities.forEach { parcel.writeString(it.name) }
        parcel.writeString(webLink)
        firmwareUpdateStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        // A present Boolean costs two ints, for example true is written as 1 then 1, and false as
        // 1 then 0.
        isWaitingForForceUpdate.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (false == it) 0 else 1)
            }
        }
        parcel.writeString(encryptedShangYunData)
        // Null and empty lists stay distinct: null writes 0, while an empty list writes 1 followed
        // by a size of 0.
        relations.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { relation -> parcel.writeString(relation.name) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class FirmwareUpdateStatus {
        UP_TO_DATE,
        HAS_NEW_FW_UPDATE,
        DOWNLOADING,
        UPDATING
    }

    /**
     * Reads must mirror writeToParcel exactly. valueOf throws IllegalArgumentException for a name
     * the enum does not contain, and the !! reads throw if a null was written where a value is
     * expected.
     */
    class Creator : Parcelable.Creator<CubeModel> {
        override fun createFromParcel(parcel: Parcel): CubeModel = CubeModel(
            parcel.readLong(),
            parcel.readParcelable(CubeModel::class.java.classLoader)!!,
            parcel.readParcelable(CubeModel::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            CubeStatusType.valueOf(parcel.readString()!!),
            PrivacyModeStatus.valueOf(parcel.readString()!!),
            parcel.readInt().let { set ->
                if (set == 0) return@let null
                CubeWifiNetworkQualitySignal.valueOf(parcel.readString()!!)
            },
            DeviceType.valueOf(parcel.readString()!!),
            parcel.readInt().let { set ->
                if (set == 0) return@let null
                DeviceSubtype.valueOf(parcel.readString()!!)
            },
            LinkedHashSet<Capability>().apply {
                repeat(parcel.readInt()) {
                    add(Capability.valueOf(parcel.readString()!!))
                }
            },
            parcel.readString(),
            parcel.readInt().let { set ->
                if (set == 0) return@let null
                FirmwareUpdateStatus.valueOf(parcel.readString()!!)
            },
            parcel.readInt().let { set ->
                if (set == 0) return@let null
                parcel.readInt() != 0
            },
            parcel.readString(),
            parcel.readInt().let { set ->
                if (set == 0) return@let null
                ArrayList<Relation>().apply {
                    repeat(parcel.readInt()) {
                        add(Relation.valueOf(parcel.readString()!!))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<CubeModel?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CubeModel> = Creator()
    }

}
