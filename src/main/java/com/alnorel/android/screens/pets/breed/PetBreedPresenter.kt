/*
 * Drives the breed picking screen, where a kind entered by the user is loaded into a breed list
 * that can then be filtered by text. onCustomBreedEntered stores the kind, and onConfirmClicked
 * hands it to PetBreedUseCase. DisplayBreedsAndSaveSubscriber then shows the result and caches it
 * in breedModels. filterBreeds runs PetBreedFilterUseCase over that cache, or shows the cache
 * directly when the filter is empty. Both subscribers skip view updates once isAlive() is false,
 * and destroy disposes both use cases.
 */
package com.alnorel.android.screens.pets.breed

import android.text.TextUtils

import com.alnorel.logger.Logger
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.model.BreedModel
import com.alnorel.android.screens.BasePresenter
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.rx.SingleUseCase2

import java.util.Locale

internal class PetBreedPresenter(
    private val petBreedUseCase: PetBreedUseCase,
    private val petBreedFilterUseCase: PetBreedFilterUseCase,
    private val errorHandler: ErrorHandler
) : BasePresenter<PetBreedContract.View>(), PetBreedContract.Presenter {

    /**
     * Set only by onCustomBreedEntered; onConfirmClicked throws until this holds a non-empty
     * value.
     */
    private var kind: String? = null
    /**
     * Cache of the last loaded breeds. It stays empty until a confirm succeeds, so filtering
     * before that runs over an empty list without failing validation.
     */
    private val breedModels: MutableList<BreedModel> = ArrayList()

    override fun onCustomBreedEntered(kind: String) {
        if (TextUtils.isEmpty(kind)) {
            throw IllegalArgumentException("Kind can't be null")
        }
        this.kind = kind
    }

    override fun filterBreeds(filter: String?) {
        // TextUtils.isEmpty is true for null and "", so either value shows the whole cache
        // synchronously without running the filter use case.
        if (TextUtils.isEmpty(filter)) {
            this.showBreeds(breedModels)
            return
        }

        view.showProgress()
        petBreedFilterUseCase.dispose()
        // Validates the inputs before they are handed to the use case
        PetBreedFilterUseCase.pairFilterInputs(filter, breedModels)
        petBreedFilterUseCase.apply {
            breedModels = this@PetBreedPresenter.breedModels
            // The filter is non-null here because the empty check returned early, so !! cannot
            // throw. It is lowercased with the default locale before filtering.
            filterCondition = filter!!.lowercase(Locale.getDefault())
        }.execute2(DisplayBreedsSubscriber())
    }

    override fun onConfirmClicked() {
        view.showProgress()
        petBreedUseCase.dispose()
        // The property is copied to a local so the smart cast to non-null String still holds after
        // the null-or-empty check.
        val kind = this.kind
        if (kind.isNullOrEmpty()) {
            throw IllegalArgumentException("Kind can't be null or empty")
        }
        petBreedUseCase.apply {
            // The presenter keeps its own kind, so pressing confirm again reloads the same kind.
            this.kind = kind
        }.execute2(DisplayBreedsAndSaveSubscriber())
    }

    fun showBreeds(breedModels: List<BreedModel>) {
        // Each breed is wrapped so its selection flag travels with it, and the view receives a
        // fresh ArrayList copy of the wrappers.
        val breedWrappers = breedModels.map { breedModel ->
            BreedModelWrapper().apply {
                if (breedModel == null) {
                    throw IllegalArgumentException("BreedModel can't be null")
                }
                this.breedModel = breedModel
                // Breeds without a code are marked as selected
                if (TextUtils.equals(null, breedModel.code)) {
                    // Reached only when code is null, because TextUtils.equals with a null first
                    // argument matches null alone; a breed with an empty code stays unselected.
                    selected = true
                }
            }
        }
        view.apply {
            hideProgress()
            showBreeds(ArrayList(breedWrappers))
        }
    }

    override fun destroy() {
        petBreedUseCase.dispose()
        petBreedFilterUseCase.dispose()
        super.destroy()
    }

    /**
     * Declared open so DisplayBreedsAndSaveSubscriber can extend it. onError is final, so both
     * subscribers report failures the same way.
     */
    open inner class DisplayBreedsSubscriber : SingleUseCase2.Subscriber<List<BreedModel>> {

        override fun onSuccess(breeds: List<BreedModel>) {
            if (!isAlive()) return

            showBreeds(breeds)
        }

        final override fun onError(e: Throwable) {
            // Logging happens before the isAlive() check, so a failure is recorded even when the
            // view is no longer updated.
            Logger.error(LogScopes.profileScope, "PetBreedPresenter", "Fail to load breeds list", e)
            if (!isAlive()) return

            val error = errorHandler.handleError(e)
            view.apply {
                hideProgress()
                showErrorMessage(error.message)
            }
        }
    }

    inner class DisplayBreedsAndSaveSubscriber : DisplayBreedsSubscriber() {

        final override fun onSuccess(breeds: List<BreedModel>) {
            // super shows the breeds first. The cache is then replaced even when isAlive() is
            // false, because only the display step checks it, so later filters run over the latest
            // kind's breeds.
            super.onSuccess(breeds)
            breedModels.clear()
            breedModels.addAll(breeds)
        }
    }

}
