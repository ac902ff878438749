/*
 * Builds the ordered list of step UI models for the pet add or update flow. Both public entry
 * points walk the same fixed field list through one builder for each field. The add path leaves
 * every value blank. The update path keeps only the fields the config asks for and fills each step
 * from the existing pet.
 */
package com.alnorel.android.screens.pets.flow.steps

import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.flow.PetFlowConfig

internal object PetFlowStepsFactory {
    /**
     * Sets the order of the steps. Both public methods walk this list, so reordering it reorders
     * the flow.
     */
    private val fields = listOf(
        PetField.NAME,
        PetField.KIND,
        PetField.GENDER,
        PetField.BREED,
        PetField.WEIGHT,
        PetField.BIRTHDAY
    )

    /**
     * OTHER is appended last, so MALE and FEMALE keep indices 0 and 1 whether or not the flag is
     * set.
     */
    private fun genders(isOtherGenderAllowed: Boolean): List<PetModel.Gender> {
        return buildList {
            add(PetModel.Gender.MALE)
            add(PetModel.Gender.FEMALE)
            if (isOtherGenderAllowed) add(PetModel.Gender.OTHER)
        }
    }

    private fun kinds(isCustomKindAllowed: Boolean): List<PetModel.Kind> {
        return buildList {
            add(PetModel.Kind.DOG)
            add(PetModel.Kind.CAT)
            if (isCustomKindAllowed) add(PetModel.Kind.OTHER)
        }
    }

    private fun createStep(
        field: PetField,
        config: PetFlowConfig,
        petModel: PetModel? = null
    ): PetFlowStepUiModel {
        val isRequired = config.requiredFields.contains(field)
        return when (field) {
            PetField.NAME -> {
                val name = petModel?.name.orEmpty()
                // Only the add flow gets the avatar variant of the name step.
                when (config) {
                    is PetFlowConfig.Add -> PetFlowStepUiModel.Name.WithAvatar(
                        isRequired = isRequired,
                        name = name,
                    )

                    is PetFlowConfig.Update -> PetFlowStepUiModel.Name(
                        isRequired = isRequired,
                        name = name,
                    )
                }
            }

            PetField.KIND -> {
                val availableKinds = kinds(config.allowCustomKind)
                // indexOf gives -1 when no pet is passed or when the pet's kind is not in the
                // list, for example OTHER with custom kinds switched off.
                PetFlowStepUiModel.Kind(
                    isRequired = isRequired,
                    selectedKindIndex = availableKinds.indexOf(petModel?.kind),
                    availableKinds = availableKinds,
                )
            }

            // The breed list always starts empty; only the current breed text is carried over as
            // the query.
            PetField.BREED -> PetFlowStepUiModel.Breed(
                isRequired = isRequired,
                query = petModel?.breed.orEmpty(),
                breeds = emptyList(),
            )

            PetField.GENDER -> {
                val availableGenders = genders(config.allowOtherGender)
                PetFlowStepUiModel.Gender(
                    isRequired = isRequired,
                    selectedGenderIndex = availableGenders.indexOf(petModel?.gender),
                    availableGenders = availableGenders,
                )
            }

            // The pet's kind is passed alongside the weight; both are null on the add path.
            PetField.WEIGHT -> PetFlowStepUiModel.Weight(
                isRequired = isRequired,
                kind = petModel?.kind,
                weight = petModel?.weight,
            )

            PetField.BIRTHDAY -> PetFlowStepUiModel.Birthday(
                isRequired = isRequired,
                date = petModel?.birthday,
            )
        }
    }

    /**
     * No pet is passed, so every step starts blank and every selection index is -1.
     */
    fun addSteps(config: PetFlowConfig.Add): List<PetFlowStepUiModel> {
        return fields.map { createStep(it, config) }
    }

    fun updateSteps(
        config: PetFlowConfig.Update,
        petModel: PetModel
    ): List<PetFlowStepUiModel> {
        // Filtering the fixed list keeps its order, whatever order fieldsToUpdate has. A field
        // listed twice there still yields one step.
        return fields
            .filter { config.fieldsToUpdate.contains(it) }
            .map { createStep(it, config, petModel) }
    }
}
