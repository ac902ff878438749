/*
 * Shows the fountain setup screen in Compose. onCreate injects the view model provider through a
 * Dagger component built from the device's fountain component, then renders the themed setup
 * screen with the view model.
 */
package com.alnorel.fountain.setup.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.symetec.DaggerFountainSetupComponent
import com.symetec.FountainSetupScreen
import com.symetec.SetupViewModel
import javax.inject.Provider
import com.symetec.getFountainDevice
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import javax.inject.Inject

class FountainSetupActivity : ComponentActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<SetupViewModel>


    /**
     * Created lazily on first access. That access happens inside setContent, after
     * injectDependencies has set the lateinit provider.
     */
    private val viewModel: SetupViewModel by viewModels {
        createSavedStateFactory {
            viewModelProvider
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, because the content reads viewModel, which needs the
        // injected provider.
        injectDependencies()
        setContent {
            AlnorelTheme{
                FountainSetupScreen(viewModel)
            }
        }

    }

    private fun injectDependencies(){
        // The factory receives the fountain component as its dependency, then fills this
        // activity's @Inject fields.
        DaggerFountainSetupComponent
            .factory()
            .create(getFountainDevice().fountainComponent)
            .inject(this)
    }
}
