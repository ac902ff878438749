/*
 * Shows the pet journal feed screen. initialize builds the Dagger component and fills the injected
 * fields. The viewModels delegate then creates the view model from the injected provider the first
 * time it is read. onCreateView returns a ComposeView that draws the feed inside the app theme.
 */
package com.alnorel.android.screens.petjournal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.Lazy
import javax.inject.Provider
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.petjournal.di.DaggerPetJournalComponent
import com.alnorel.android.superapp.SuperappManager
import javax.inject.Inject

class PetJournalFragment : BaseFragment() {
    @Inject
    lateinit var viewModelProvider: Provider<PetJournalViewModel>
    @Inject
    lateinit var superappManagerLazy: Lazy<SuperappManager>

    // The view model is created from the injected provider
    private val viewModel: PetJournalViewModel by viewModels {
        createSavedStateFactory(this, null) { viewModelProvider }
    }

    /**
     * This must run before viewModel or onCreateView read the lateinit fields, which otherwise
     * throw UninitializedPropertyAccessException.
     */
    override fun initialize() {
        DaggerPetJournalComponent
            .factory()
            .create(alnorelApplicationComponent2)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AlnorelTheme {
                PetJournalFeedScreen(
                    viewModel = viewModel,
                    superappManager = superappManagerLazy.get()
                )
            }
        }
    }
}
