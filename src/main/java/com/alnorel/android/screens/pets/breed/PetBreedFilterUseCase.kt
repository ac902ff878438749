/*
 * Runs one breed filtering pass as a Single built from two mutable properties that callers set
 * before each run. buildUseCaseSingle2 validates both inputs through pairFilterInputs, clears the
 * properties, and hands the filtering itself to BreedFilterCallable through SingleFromCallable.
 */
package com.alnorel.android.screens.pets.breed

import com.hl.symetec.BreedFilterCallable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.Single
import io.reactivex.Scheduler
import com.alnorel.android.model.BreedModel
import com.alnorel.android.screens.rx.SingleUseCase2

class PetBreedFilterUseCase(threadExecutor: Scheduler, postExecutionThread: Scheduler) :
    SingleUseCase2<List<BreedModel>>(threadExecutor, postExecutionThread) {

    var breedModels: List<BreedModel>? = null
    var filterCondition: String? = null

    override fun buildUseCaseSingle2(): Single<List<BreedModel>> {
        // Throws IllegalArgumentException before the properties are cleared, so a failed build
        // leaves both values as they were.
        val inputs = pairFilterInputs(filterCondition, breedModels)

        val filteredBreedModels = inputs.first
        val filter = inputs.second

        // Inputs are consumed by a single run and have to be set again before the next one
        breedModels = null
        filterCondition = null

        // SingleFromCallable invokes the callable on subscription, so the filtering runs then and
        // not while the Single is built.
        return SingleFromCallable(BreedFilterCallable(filteredBreedModels, filter))
    }

    companion object {

        // Validates the filter inputs and pairs them up
        @JvmStatic
        fun pairFilterInputs(
            filterCondition: String?,
            breedModels: List<BreedModel>?
        ): Pair<List<BreedModel>, String> {
            if (breedModels == null) {
                throw IllegalArgumentException("List of breed models can't be null")
            }
            // An empty string is rejected here as well as null.
            if (filterCondition.isNullOrEmpty()) {
                throw IllegalArgumentException("Filter condition can't be null or empty")
            }

            // The isNullOrEmpty contract smart-casts filterCondition to a non-null String, so the
            // Pair's second value is never null.
            return breedModels to filterCondition
        }
    }
}
