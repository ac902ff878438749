/*
 * Hosts the device selection screen. It reads its Arguments from the launching intent and builds a
 * SetupInfo from them, then injects its fields through a Dagger component that receives that
 * SetupInfo. It then renders the Compose screen with the view model and the lazily resolved
 * SuperappManager. Because injection reads arguments, the intent must carry the extra written by
 * buildIntent.
 */
package com.alnorel.android.setup.screens.selection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import dagger.Lazy
import javax.inject.Provider
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.setup.configuration.SetupMode
import com.alnorel.android.superapp.SuperappManager
import java.util.Random
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * Lets the user select the device type for which to start a new setup.
 *
 * It receives the setup mode and an optional cube id.
 */
internal class SetupDeviceSelectionActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<SetupDeviceSelectionViewModel>

    @Inject
    lateinit var superappManagerLazy: Lazy<SuperappManager>

    /**
     * Built on first access through the injected provider, so viewModelProvider must already be
     * injected when this is first read.
     */
    private val viewModel: SetupDeviceSelectionViewModel by viewModels {
        createSavedStateFactory { viewModelProvider }
    }

    /**
     * Unparcelled once, on first access; requireNotNull throws if the intent lacks the extra, for
     * example when the activity is started without buildIntent.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(IntentCompat.getParcelableExtra(intent, "key_arguments", Arguments::class.java))
    }

    @Parcelize
    data class Arguments(
        val setupMode: SetupMode,
        val cubeId: Long?,
    ) : Parcelable

    override fun injectDependencies() {
        // Each call stamps the current time and a fresh random session id, and sets the cube id
        // only when it is non-null.
        val setupInfo = SetupInfo.Builder()
            .setMode(arguments.setupMode)
            .setSetupStartTs(System.currentTimeMillis())
            .setSetupSessionId(Random().nextInt())
            .apply { arguments.cubeId?.let(::setCubeId) }
            .build()

        DaggerSetupDeviceSelectionComponent.factory()
            .create(
                alnorelApplicationComponent,
                setupInfo,
            )
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AlnorelTheme {
                // A back request from the screen simply finishes this activity.
                SetupDeviceSelectionScreen(
                    viewModel = viewModel,
                    superappManagerLazy = superappManagerLazy,
                    onBackPressed = ::finish,
                )
            }
        }
    }

    companion object {

        /**
         * The extra key here must match the one read by arguments.
         */
        @JvmStatic
        fun buildIntent(context: Context, arguments: Arguments) =
            Intent(context, SetupDeviceSelectionActivity::class.java)
                .putExtra("key_arguments", arguments)
    }
}
