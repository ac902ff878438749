/*
 * User profile that Gson fills from JSON and that implements Parcelable by hand, so it can be
 * passed through Android bundles and intents. writeToParcel writes the fields in a fixed order,
 * and the nested Creator reads them back in exactly that order, so any field change must be made
 * in both places. Two derived getters work from raw fields: one parses the birthday string into a
 * Calendar, the other checks the feature list for the legacy notifications flag.
 */
package com.alnorel.android.core.network.entity.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.symetec.PlottLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val LOG_TAG = "UserProfile"

class UserProfile(
    @SerializedName("id")
    val id: Int,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone")
    val phoneNumber: String? = null,
    @SerializedName("agreed_with_last_terms")
    val isTermsAccepted: Boolean,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("profile_picture")
    var profilePicture: String? = null,
    @SerializedName("cover_photo")
    var coverPhoto: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("features")
    val features: List<UserFeature?>? = null,
    @SerializedName("timezone")
    val timezone: String? = null
) : Parcelable {

    /**
     * Gson maps the JSON string "legacy_notifs" to this constant, but parcelling writes the
     * constant's Kotlin name and reads it back with valueOf.
     */
    enum class UserFeature {
        @SerializedName("legacy_notifs")
        LEGACY_NOTIFICATIONS
    }

    /**
     * Returns null when birthday is absent or cannot be parsed; for example, "1990-05-17" yields a
     * Calendar set to midnight of that day in the device's default time zone.
     */
    val birthdayAsCalendar: Calendar? get() {
        val birthdayStr = birthday
        if (birthdayStr == null) {
            return null
        }

        var calendar: Calendar? = null
        try {
            // A new parser is built on each call, and Locale.US keeps digit parsing independent of
            // the device locale.
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = parser.parse(birthdayStr)
            if (date != null) {
                calendar = Calendar.getInstance()
                calendar.time = date
            }
        } catch (e: ParseException) {
            // The error is only logged, so calendar stays null and the getter returns null.
            PlottLogger.warn(LOG_TAG, e, { "Fail to parse user birthday date" })
        }

        return calendar
    }

    /**
     * Null entries, which Gson produces for unrecognised enum strings, are dropped first, and a
     * missing list counts as false.
     */
    val isLegacyNotificationsEnabled get() = features?.filterNotNull()?.contains(UserFeature.LEGACY_NOTIFICATIONS) ?: false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(email)
            writeString(username)
            writeString(name)
            writeString(phoneNumber)
            // Boolean stored as 1 or 0; the reader treats any nonzero int as true.
            writeInt((if (isTermsAccepted) 1 else 0))
            writeString(gender)
            writeString(profilePicture)
            writeString(coverPhoto)
            writeString(location)
            writeString(birthday)
            // A 0/1 presence marker tells a null list apart from an empty one; for example,
            // [LEGACY_NOTIFICATIONS, null] writes 1, 2, 1, "LEGACY_NOTIFICATIONS", 0.
            if (features == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(features.size)
                features.forEach { item ->
                    if (item == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeString(item.name)
                    }
                }
            }
            writeString(timezone)
        }
    }

    class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(source: Parcel): UserProfile = UserProfile(
                source.readInt(),
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val array = ArrayList<UserFeature?>(size)
                    // Reads exactly size entries; when size is 0 the range is empty, so an empty
                    // list comes back empty rather than null.
                    for (i in 0..size - 1) {
                        // valueOf throws IllegalArgumentException for a name that matches no
                        // constant.
                        array.add(if (source.readInt() == 0) null else UserFeature.valueOf(source.readString()!!))
                    }
                    array
                },
                source.readString()
        )

        override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }
}
