/*
 * Parcelable pairing of a CubeModel with the viewer's ownership flag, with the id, short type name
 * and owner id read from the model.
 */
package com.alnorel.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceInfoShort(
        val isCubeOwner: Boolean,
        val cubeModel: CubeModel
) : Parcelable {

    val cubeId: Long
        get() = cubeModel.id

    val name: String
        get() = cubeModel.deviceType.shortName

    val ownerUserId: Long
        get() = cubeModel.owner.id.toLong()
}
