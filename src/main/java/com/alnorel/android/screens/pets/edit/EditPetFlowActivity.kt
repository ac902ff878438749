package com.alnorel.android.screens.pets.edit

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.alnorel.android.R
import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig

/**
 * Edits the pet whose id comes in EXTRA_PET_ID. The editing itself is the pet flow in update mode
 * over every field; its result is handed back to the caller unchanged.
 */
class EditPetFlowActivity : AppCompatActivity() {

    private val petFlow = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the flow is already running and its result still comes back here.
        if (savedInstanceState != null) return
        val petId = intent.getLongExtra(EXTRA_PET_ID, -1L)
        if (petId < 0) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val config = PetFlowConfig.Update(
            petId = petId,
            fieldsToUpdate = PetField.entries,
            requiredFields = listOf(PetField.NAME, PetField.KIND),
            allowCustomKind = true,
            allowOtherGender = true,
            toolbarTitle = getString(R.string.edit_pet_flow_title),
        )
        petFlow.launch(PetFlowActivity.createIntent(this, config))
    }

    companion object {
        private const val EXTRA_PET_ID = "EXTRA_PET_ID"
    }
}
