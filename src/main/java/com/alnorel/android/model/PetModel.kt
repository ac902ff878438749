/*
 * Holds a pet's profile and moves it through Android Parcels. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order. Each nullable enum
 * or number is preceded by a 0/1 presence flag, and enums are stored by their name. The kind is a
 * sealed, itself Parcelable Kind with Cat and Dog singletons and an Other case for any other
 * string, chosen by Kind.fromValue.
 */
package com.alnorel.android.model

import android.os.Parcel
import android.os.Parcelable
import com.alnorel.android.core.network.entity.pet.Pet
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * Only name, kind and breed are non-null, and the parcel reader asserts exactly those three with
 * !!.
 */
data class PetModel internal constructor(
        val weightGroup: Pet.WeightGroup?,
        val id: Long?,
        val name: String,
        val avatarUrl: String?,
        val gender: PetGenderModel?,
        val weightInGrams: Int?,
        val birthday: Date?,
        val kind: PetModel.Kind,
        val breed: String,
        val webLink: String?) : Parcelable {

    /**
     * Zero means no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order in Creator.createFromParcel, or every later
     * read is misaligned. Example: a null id writes just 0, while id 42 writes 1 then 42.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (weightGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is written by name and read back with valueOf, which throws if the name is
            // no longer a WeightGroup constant.
            parcel.writeString(weightGroup.name)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        // avatarUrl and webLink need no flag, because writeString records null itself and
        // readString returns it.
        parcel.writeString(avatarUrl)
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(gender.name)
        }
        if (weightInGrams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weightInGrams)
        }
        // The Date goes through Java serialization, and a null date is read back as null by the
        // cast to Date?.
        parcel.writeSerializable(birthday)
        // writeParcelable records Kind's concrete class before its content. readParcelable then
        // finds that class's static CREATOR, which is why every Kind subclass declares one.
        parcel.writeParcelable(kind, flags)
        parcel.writeString(breed)
        parcel.writeString(webLink)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PetModel> = Creator()
    }


    /**
     * name is the fixed constant for Cat and Dog and the caller's text for Other.
     */
    sealed class Kind private constructor(val name: String) : Parcelable {

        /**
         * Other writes only its text, and its Creator reads it back with !!, so the text must be
         * non-null.
         */
        data class Other(private val _name: String) : Kind(_name) {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(_name)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Other> {
                override fun createFromParcel(parcel: Parcel) = Other(parcel.readString()!!)
                override fun newArray(size: Int): Array<Other?> = arrayOfNulls(size)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Other> = Creator()
            }
        }

        /**
         * Cat writes one placeholder int 1. Its Creator reads and discards that int and returns
         * the singleton, so identity and equality with Kind.Cat survive a round trip.
         */
        data object Cat : Kind(VALUE_CAT) {

            @Suppress("ClassName")
            class Creator : Parcelable.Creator<Cat> {
                override fun createFromParcel(parcel: Parcel): Cat {
                    parcel.readInt()
                    return Cat
                }

                override fun newArray(size: Int): Array<Cat?> {
                    return arrayOfNulls(size)
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * As a static field on the Cat class, this is what readParcelable uses to read back a
             * Cat.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Cat> = Creator()
        }

        /**
         * Dog follows the same scheme as Cat: one placeholder int on write, discarded on read, and
         * the singleton returned.
         */
        data object Dog : Kind(VALUE_DOG) {

            @Suppress("ClassName")
            class Creator : Parcelable.Creator<Dog> {
                override fun createFromParcel(parcel: Parcel): Dog {
                    parcel.readInt()
                    return Dog
                }

                override fun newArray(size: Int): Array<Dog?> {
                    return arrayOfNulls(size)
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Dog> = Creator()
        }

        @Suppress("unused")
        companion object {

            private const val VALUE_CAT = "Cat"
            private const val VALUE_DOG = "Dog"

            @JvmStatic
            fun fromValue(value: String): Kind = when (value) {
                VALUE_CAT -> Kind.Cat
                VALUE_DOG -> Kind.Dog
                else -> Kind.Other(value)
            }
        }
    }

    class Creator : Parcelable.Creator<PetModel> {
        /**
         * Each nullable argument first consumes its flag and reads a value only when the flag is
         * nonzero. Example: the bytes 1, 42 give id 42, while a lone 0 gives a null id and the
         * next read starts at name.
         */
        override fun createFromParcel(parcel: Parcel): PetModel {
            return PetModel(
                    if (parcel.readInt() == 0) null else Pet.WeightGroup.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PetGenderModel.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as Date?,
                    parcel.readParcelable<Kind>(PetModel::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PetModel?> {
            return arrayOfNulls(size)
        }
    }
}
