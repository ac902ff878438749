/*
 * Holds a journal entry the user enters by hand: a category, free text and the pets it concerns.
 * It writes itself into a Parcel field by field, and CREATOR reads the fields back in exactly the
 * same order.
 */
package com.alnorel.android.screens.petjournal.domain.event

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.alnorel.android.screens.petjournal.domain.PetJournalPetInfo

data class PetJournalManualEvent(
    val category: PetJournalManualEventCategory,
    val description: String,
    val selectedPets: List<PetJournalPetInfo>
) : PetJournalEvent, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by constant name, so renaming a constant breaks older parcels;
        // valueOf on read throws for an unknown name.
        dest.writeString(category.name)
        dest.writeString(description)
        // The count goes first because the pets are written inline with no class tag, so the
        // reader needs it to know how many to rebuild.
        dest.writeInt(selectedPets.size)
        selectedPets.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PetJournalManualEvent> {
        override fun createFromParcel(source: Parcel): PetJournalManualEvent {
            val category = PetJournalManualEventCategory.valueOf(source.readString()!!)
            val description = source.readString()!!
            val selectedPetsCount = source.readInt()
            val selectedPets = ArrayList<PetJournalPetInfo>(selectedPetsCount)
            repeat(selectedPetsCount) {
                selectedPets.add(parcelableCreator<PetJournalPetInfo>().createFromParcel(source))
            }
            return PetJournalManualEvent(category, description, selectedPets)
        }

        override fun newArray(size: Int): Array<PetJournalManualEvent?> = arrayOfNulls(size)
    }
}
