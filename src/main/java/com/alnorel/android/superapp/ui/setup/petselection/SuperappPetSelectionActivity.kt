/*
 * Hosts the pet-selection Compose screen. Dagger fills a view model provider and a lazy
 * SuperappManager, then onCreate draws edge to edge and sets the themed screen. The view model is
 * built on first access through a saved-state factory that pulls from the injected provider, so
 * injectDependencies must have run before setContent first reads viewModel.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import dagger.Lazy
import javax.inject.Provider
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.superapp.SuperappManager
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class SuperappPetSelectionActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelProvider: Provider<SuperappPetSelectionViewModel>

    @Inject
    internal lateinit var superappManagerLazy: Lazy<SuperappManager>

    /**
     * The factory lambda captures the provider, so no view model exists until the delegate is
     * first read.
     */
    private val viewModel by viewModels<SuperappPetSelectionViewModel> {
        createSavedStateFactory(null) { viewModelProvider }
    }

    override fun injectDependencies() {
        DaggerSuperappPetSelectionComponent.factory()
            .createComponent(
                applicationComponent = alnorelApplicationComponent,
                mappersComponent = mappersComponent,
            )
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting off, content draws behind the system bars and the screen must handle
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AlnorelTheme {
                SuperappPetSelectionScreen(
                    viewModel = viewModel,
                    superappManager = superappManagerLazy.get(),
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SuperappPetSelectionActivity::class.java)
        }
    }
}
