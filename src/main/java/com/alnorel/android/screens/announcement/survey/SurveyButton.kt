/*
 * Describes a survey button with a title, optional app and URL links, and an Action. Both types
 * are parceled by hand rather than with @Parcelize. writeToParcel writes title, appLink, urlLink
 * and then the action's name. createFromParcel reads them back in that same order, so a change to
 * one side must be matched on the other.
 */
package com.alnorel.android.screens.announcement.survey

import android.os.Parcel
import android.os.Parcelable

class SurveyButton(
    val title: String,
    val appLink: String?,
    val urlLink: String?,
    val action: Action
) : Parcelable {

    enum class Action : Parcelable {
        BACK, NEXT, CANCEL, FINISH;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The constant's name is stored rather than its ordinal, so reordering constants is
            // harmless. Renaming one makes valueOf throw when it reads an older parcel.
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Action> {
            override fun createFromParcel(parcel: Parcel): Action {
                // A null string here fails the non-null assertion and throws.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyButton) return false
        if (title != other.title) return false
        if (appLink != other.appLink) return false
        if (urlLink != other.urlLink) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash covers all four fields compared in equals, so equal buttons hash alike.
        var result = title.hashCode()
        result = 31 * result + (appLink?.hashCode() ?: 0)
        result = 31 * result + (urlLink?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyButton(title=$title, appLink=$appLink, urlLink=$urlLink, action=$action)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(appLink)
        dest.writeString(urlLink)
        // The action is written inline into the same parcel, and createFromParcel reads it back
        // through Action.CREATOR.
        action.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SurveyButton> {
        override fun createFromParcel(parcel: Parcel): SurveyButton {
            // The read order must mirror writeToParcel. Title is asserted non-null, while both
            // links may come back null.
            return SurveyButton(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                Action.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SurveyButton?> {
            return arrayOfNulls(size)
        }
    }
}
