/*
 * Runs the add-or-update pet flow. The activity reads a PetFlowConfig from its launch intent and
 * passes it to a Dagger component, which injects a ViewModel provider. It then renders
 * PetFlowScreen in Compose, with a toolbar title chosen by the config variant. The config is read
 * lazily and cached, so injection and onCreate share one instance. Companion helpers build the
 * launch intent and a result intent carrying a pet id, and read that id back.
 */
package com.alnorel.android.screens.pets.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import javax.inject.Inject

class PetFlowActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<PetFlowViewModel>

    /**
     * The saved-state factory wraps the injected provider, so viewModelProvider must already be
     * injected when viewModel is first read, which here happens inside composition.
     */
    private val viewModel by viewModels<PetFlowViewModel> {
        createSavedStateFactory(this, null) {
            viewModelProvider
        }
    }

    /**
     * Not synchronized; the config is parsed on first read and the same object is reused
     * afterwards.
     */
    private val config by lazy(LazyThreadSafetyMode.NONE) { getConfigFromIntent() }

    override fun injectDependencies() {
        DaggerPetFlowComponent
            .factory()
            .create(
                alnorelApplicationComponent = alnorelApplicationComponent,
                mappersComponent = mappersComponent,
                petFlowConfig = config
            )
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, so the Compose screen has to handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Binding a local val enables the smart cast, which a delegated property cannot get; Add
        // uses a fixed string resource, while Update supplies its own title.
        val toolbarTitle =
            when (val config = config) {
                is PetFlowConfig.Add -> getString(R.string.FillInYourPetsInfo)
                is PetFlowConfig.Update -> config.toolbarTitle
            }

        setContent {
            AlnorelTheme {
                PetFlowScreen(
                    viewModel = viewModel,
                    toolbarTitle = toolbarTitle
                )
            }
        }
    }

    companion object {
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
        private const val EXTRA_PET_ID = "EXTRA_PET_ID"

        @JvmStatic
        fun createIntent(
            context: Context,
            config: PetFlowConfig
        ): Intent {
            return Intent(context, PetFlowActivity::class.java)
                .putExtra(EXTRA_CONFIG, config)
        }

        /**
         * The intent has no target component; it only carries the pet id as result data.
         */
        fun createPetIdIntent(petId: Long): Intent =
            Intent()
                .putExtra(EXTRA_PET_ID, petId)

        /**
         * Bundle.getLong returns 0 for a missing key, so null comes back only when the intent has
         * no extras at all.
         */
        fun Intent.getPetId(): Long? =
            extras?.getLong(EXTRA_PET_ID)

        /**
         * Throws IllegalArgumentException if the activity was started without a config extra.
         */
        private fun PetFlowActivity.getConfigFromIntent(): PetFlowConfig {
            return requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, PetFlowConfig::class.java))
        }
    }
}
