/*
 * Maps each DeviceType to a name string id and an image id, carried together as one Serializable
 * value so a fragment can pass it through its arguments Bundle. The two lookup tables share every
 * name id and differ only in some images. getDeviceName resolves the name text directly from a
 * Context. All three are exhaustive when expressions with no else branch, so a new DeviceType
 * value will not compile until each of them gets a branch.
 */
package com.alnorel.android.setup.screens.tutorial.btqr

import android.content.Context

import com.alnorel.android.model.types.DeviceType

import java.io.Serializable

/**
 * Serializable lets bundleOf store an instance and Bundle.getSerializable read it back. Because
 * the constructor is private, outside code cannot call DeviceResources(...) directly and must use
 * the companion lookups.
 */
data class DeviceResources private constructor(
    val nameResId: Int,
    val imageResId: Int
) : Serializable
{
    companion object
    {
        // Builds a new instance on every call, so two results for the same type are equal by
        // data-class equality but are separate objects. PLAY_2 and PLAY_2_LITE share one image id
        // here while keeping distinct names.
        fun getDeviceResources(
            deviceType: DeviceType
        ) = when(deviceType)
        {
            DeviceType.CAMERA -> DeviceResources(
                nameResId = 2131953014,
                imageResId = 2131231259
            )
            DeviceType.CAM -> DeviceResources(
                nameResId = 2131953010,
                imageResId = 2131231739
            )
            DeviceType.CAM_360 -> DeviceResources(
                nameResId = 2131953011,
                imageResId = 2131231735
            )
            DeviceType.BITES -> DeviceResources(
                nameResId = 2131953004,
                imageResId = 2131231257
            )
            DeviceType.BITES_2 -> DeviceResources(
                nameResId = 2131953005,
                imageResId = 2131231258
            )
            DeviceType.BITES_3 -> DeviceResources(
                nameResId = 2131953007,
                imageResId = 2131231727
            )
            DeviceType.PLAY -> DeviceResources(
                nameResId = 2131953016,
                imageResId = 2131231260
            )
            DeviceType.PLAY_2 -> DeviceResources(
                nameResId = 2131953017,
                imageResId = 2131231261
            )
            DeviceType.PLAY_2_LITE -> DeviceResources(
                nameResId = 2131953018,
                imageResId = 2131231261
            )
            DeviceType.TRACKER -> DeviceResources(
                nameResId = 2131952125,
                imageResId = 2131231760
            )
            DeviceType.FOUNTAIN -> DeviceResources(
                nameResId = 2131952124,
                imageResId = 2131231743
            )
        }

        // Uses the same name ids as getDeviceResources. The image differs for CAMERA, BITES,
        // BITES_2, PLAY, PLAY_2 and PLAY_2_LITE and is the same for the other types.
        // NewTutorialPageFragment.newInstance uses this variant, so changing an image here changes
        // the tutorial page picture.
        fun getDeviceResourcesAlt(
            deviceType: DeviceType
        ) = when(deviceType)
        {
            DeviceType.CAMERA -> DeviceResources(
                nameResId = 2131953014,
                imageResId = 2131231741
            )
            DeviceType.CAM -> DeviceResources(
                nameResId = 2131953010,
                imageResId = 2131231739
            )
            DeviceType.CAM_360 -> DeviceResources(
                nameResId = 2131953011,
                imageResId = 2131231735
            )
            DeviceType.BITES -> DeviceResources(
                nameResId = 2131953004,
                imageResId = 2131231720
            )
            DeviceType.BITES_2 -> DeviceResources(
                nameResId = 2131953005,
                imageResId = 2131231721
            )
            DeviceType.BITES_3 -> DeviceResources(
                nameResId = 2131953007,
                imageResId = 2131231727
            )
            DeviceType.PLAY -> DeviceResources(
                nameResId = 2131953016,
                imageResId = 2131231744
            )
            DeviceType.PLAY_2 -> DeviceResources(
                nameResId = 2131953017,
                imageResId = 2131231745
            )
            DeviceType.PLAY_2_LITE -> DeviceResources(
                nameResId = 2131953018,
                imageResId = 2131231752
            )
            DeviceType.TRACKER -> DeviceResources(
                nameResId = 2131952125,
                imageResId = 2131231760
            )
            DeviceType.FOUNTAIN -> DeviceResources(
                nameResId = 2131952124,
                imageResId = 2131231743
            )
        }

        // @JvmStatic exposes this as a static method for Java callers. It returns the text behind
        // the same name ids the two tables hold; for example, PLAY_2_LITE yields the string of its
        // nameResId. The text is read through context.getString, so it follows that context's
        // resource configuration.
        @JvmStatic
        fun getDeviceName(context: Context, deviceType: DeviceType): String {
            return when (deviceType) {
                DeviceType.CAMERA -> context.getString(2131953014)
                DeviceType.BITES -> context.getString(2131953004)
                DeviceType.BITES_2 -> context.getString(2131953005)
                DeviceType.BITES_3 -> context.getString(2131953007)
                DeviceType.PLAY -> context.getString(2131953016)
                DeviceType.PLAY_2 -> context.getString(2131953017)
                DeviceType.PLAY_2_LITE -> context.getString(2131953018)
                DeviceType.TRACKER -> context.getString(2131952125)
                DeviceType.FOUNTAIN -> context.getString(2131952124)
                DeviceType.CAM -> context.getString(2131953010)
                DeviceType.CAM_360 -> context.getString(2131953011)
            }
        }
    }
}
