/*
 * Hosts the user profile Compose screen. injectDependencies builds a DaggerUserProfileComponent
 * from the application and mapper components and fills the three injected fields. The view model
 * is created lazily through a saved-state factory that returns the injected provider, so injection
 * has to run before viewModel is first read. onCreate then draws edge to edge and shows
 * UserProfileScreen inside AlnorelTheme.
 */
package com.alnorel.android.screens.profile.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.SavedStateHandle
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.profile.di.DaggerUserProfileComponent
import com.alnorel.android.superapp.SuperappManager
import javax.inject.Provider
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class UserProfileActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, UserProfileActivity::class.java)
        }

        /**
         * Ignores the SavedStateHandle and returns the activity's injected provider, so view model
         * creation depends on viewModelProvider already being set.
         */
        private fun createViewModelProvider(
            activity: UserProfileActivity,
            handle: SavedStateHandle,
        ): Provider<UserProfileViewModel> = activity.viewModelProvider
    }

    @Inject lateinit var superappManager: SuperappManager
    @Inject lateinit var sharedPreferences: SharedPreferences
    /**
     * Reading this lateinit field before injectDependencies runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelProvider: Provider<UserProfileViewModel>

    /**
     * viewModels creates this on first access, not at construction.
     */
    private val viewModel: UserProfileViewModel by viewModels(
        factoryProducer = {
            this.createSavedStateFactory(null) { handle -> createViewModelProvider(this, handle) }
        }
    )

    override fun injectDependencies() {
        DaggerUserProfileComponent.factory()
            .create(getAlnorelApplicationComponent(), getMappersComponent())
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, leaving insets for the Compose screen to
        // handle.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AlnorelTheme {
                // Reading viewModel here during composition creates the view model if it does not
                // exist yet.
                UserProfileScreen(
                    viewModel = viewModel,
                    fragmentManager = supportFragmentManager,
                    superappManager = superappManager,
                    sharedPreferences = sharedPreferences
                )
            }
        }
    }
}
