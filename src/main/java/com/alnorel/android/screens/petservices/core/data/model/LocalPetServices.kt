package com.alnorel.android.screens.petservices.core.data.model

import com.google.gson.annotations.SerializedName
import com.alnorel.android.core.network.entity.services.Entry
import com.alnorel.android.core.network.entity.services.PetServices

/**
 * The pet services list bundled with the app (res/raw), shown before the remote list arrives.
 */
internal data class LocalPetServices(
    @SerializedName("entries")
    val entries: List<Entry>?
) {
    fun toPetServices(): PetServices = PetServices(entries = entries.orEmpty())
}
