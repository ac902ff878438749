/*
 * Opens the profile of one pet whose id arrives as an Intent extra set by createIntent. Injection
 * builds a Dagger component from that id, and the component fills viewModelProvider. The view
 * model is created on first use through that provider and is then handed to the Compose screen.
 */
package com.alnorel.android.screens.pets.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import javax.inject.Provider
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import javax.inject.Inject

class PetProfileActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<PetProfileViewModel>

    /**
     * Created on first read, so viewModelProvider must already be injected or the lateinit access
     * throws.
     */
    private val viewModel: PetProfileViewModel by viewModels(
        factoryProducer = {
            createSavedStateFactory(this, null) { viewModelProvider }
        }
    )
    private val petId: Long by lazy(LazyThreadSafetyMode.NONE) {
        // A missing extra gives -1, which is still passed on to the component unchanged.
        intent.getLongExtra(EXTRA_PET_ID, INVALID_PET_ID)
    }

    companion object {
        private const val EXTRA_PET_ID = "EXTRA_PET_ID"
        private const val INVALID_PET_ID = -1L

        @JvmStatic
        fun createIntent(context: Context, petId: Long) = Intent(context, PetProfileActivity::class.java).apply {
            putExtra(EXTRA_PET_ID, petId)
        }
    }

    override fun injectDependencies() {
        // Passing petId here triggers the lazy lookup in the intent.
        DaggerPetProfileComponent.factory()
            .create(
                alnorelApplicationComponent = getAlnorelApplicationComponent(),
                mappersComponent = getMappersComponent(),
                petId = petId
            )
            .inject(activity = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AlnorelTheme {
                PetProfileScreen(viewModel = viewModel)
            }
        }
    }
}
