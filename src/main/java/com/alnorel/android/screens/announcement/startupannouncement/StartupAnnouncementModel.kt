/*
 * Carries an announcement, with its bullets and action, as a Parcelable so it can travel in
 * fragment arguments. Each writeToParcel is hand-written, and each createFromParcel must read the
 * same fields in the same order. Nested models are written inline through their own writeToParcel
 * rather than as tagged parcelables. The outer CREATOR reads them back by calling the nested
 * CREATORs directly.
 */
package com.alnorel.android.screens.announcement.startupannouncement

import android.os.Parcel
import android.os.Parcelable

data class StartupAnnouncementModel(
    val id: String,
    val lottieAnimationUrl: String,
    val imageUrl: String,
    val title: String,
    val startTime: String,
    val endTime: String,
    val bullets: List<StartupAnnouncementBulletModel>,
    val action: StartupAnnouncementActionModel
) : Parcelable {

    data class StartupAnnouncementActionModel(
        val text: String,
        val url: String
    ) : Parcelable {

        /**
         * Zero means the parcel holds no file descriptors; the same holds for the other models.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(text)
                writeString(url)
            }
        }

        companion object CREATOR : Parcelable.Creator<StartupAnnouncementActionModel> {
            /**
             * Reads in write order, text then url. The non-null assertions hold because only
             * non-null strings are written.
             */
            override fun createFromParcel(source: Parcel): StartupAnnouncementActionModel = source.run {
                StartupAnnouncementActionModel(
                    text = readString()!!,
                    url = readString()!!
                )
            }

            override fun newArray(size: Int): Array<StartupAnnouncementActionModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class StartupAnnouncementBulletModel(
        val iconUrl: String,
        val description: String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(iconUrl)
                writeString(description)
            }
        }

        companion object CREATOR : Parcelable.Creator<StartupAnnouncementBulletModel> {
            override fun createFromParcel(source: Parcel): StartupAnnouncementBulletModel = source.run {
                StartupAnnouncementBulletModel(
                    iconUrl = readString()!!,
                    description = readString()!!
                )
            }

            override fun newArray(size: Int): Array<StartupAnnouncementBulletModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel format: six strings, the bullet count, each bullet, then the
     * action.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(lottieAnimationUrl)
            writeString(imageUrl)
            writeString(title)
            writeString(startTime)
            writeString(endTime)
            // The count goes before the bullets so the reader knows how many to read. For example,
            // two bullets write the int 2 followed by four strings.
            writeInt(bullets.size)
            bullets.forEach { it.writeToParcel(this, flags) }
            action.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<StartupAnnouncementModel> {
        /**
         * Mirrors writeToParcel step by step. List(readInt()) reads the count and then builds that
         * many bullets in order, and the action is read last. A count of zero gives an empty list.
         */
        override fun createFromParcel(source: Parcel): StartupAnnouncementModel = source.run {
            StartupAnnouncementModel(
                id = readString()!!,
                lottieAnimationUrl = readString()!!,
                imageUrl = readString()!!,
                title = readString()!!,
                startTime = readString()!!,
                endTime = readString()!!,
                bullets = List(readInt()) { StartupAnnouncementBulletModel.CREATOR.createFromParcel(this) },
                action = StartupAnnouncementActionModel.CREATOR.createFromParcel(this)
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays. Its slots stay null until they are
         * filled.
         */
        override fun newArray(size: Int): Array<StartupAnnouncementModel?> {
            return arrayOfNulls(size)
        }
    }

}
