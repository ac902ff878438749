package com.hl.symetec

import com.alnorel.android.model.BreedModel
import java.util.concurrent.Callable

/**
 * Keeps the breeds whose localized name contains the filter, ignoring case, in their order.
 */
class BreedFilterCallable(
    private val breedModels: List<BreedModel>,
    private val filter: String
) : Callable<List<BreedModel>> {

    override fun call(): List<BreedModel> =
        breedModels.filter { it.localizedName?.contains(filter, ignoreCase = true) == true }
}
