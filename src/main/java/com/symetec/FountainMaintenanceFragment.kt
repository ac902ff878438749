/*
 * Shows a fountain maintenance screen written in Compose inside a fragment. newInstance puts the
 * maintenance state into the arguments. onCreate reads that state lazily and gives it, together
 * with the device's fountain component, to a Dagger factory that injects viewModelProvider. The
 * viewModels delegate uses that provider only when viewModel is first read in onViewCreated, so
 * injection must finish in onCreate before the view exists.
 */
package com.symetec

import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel

import javax.inject.Inject
import javax.inject.Provider

import kotlin.LazyThreadSafetyMode

class FountainMaintenanceFragment : Fragment(R.layout.fountain_maintenance_fragment) {

  @Inject
  lateinit var viewModelProvider: Provider<FountainMaintenanceViewModel>

  /**
   * The factory lambda returns the injected provider, so reading viewModel before onCreate throws
   * because the lateinit field is still unset.
   */
  private val viewModel: FountainMaintenanceViewModel by viewModels {
    createSavedStateFactory(this, null) { viewModelProvider }
  }

  /**
   * An unsynchronized lazy is enough because only fragment lifecycle callbacks read it. It throws
   * if the fragment has no arguments or was built without newInstance.
   */
  private val maintenanceState: FountainMaintenanceStateUiModel by lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(
      BundleCompat.getParcelable(
        requireArguments(),
        EXTRA_FOUNTAIN_MAINTENANCE_STATE,
        FountainMaintenanceStateUiModel::class.java
      )
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The state from the arguments is passed into the component, so classes it injects can receive
    // it without a bundle of their own.
    DaggerFountainMaintenanceComponent.factory()
      .create(requireContext().getFountainDevice().fountainComponent, maintenanceState)
      .inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<ComposeView>(R.id.compose_view).setContent {
      AlnorelTheme {
        FountainMaintenanceScreen(viewModel = viewModel, parentFragmentManager = parentFragmentManager)
      }
    }
  }

  companion object {
    /**
     * newInstance writes under this key and the maintenanceState delegate reads under it, so both
     * must use the same constant.
     */
    private const val EXTRA_FOUNTAIN_MAINTENANCE_STATE = "EXTRA_FOUNTAIN_MAINTENANCE_STATE"

    fun newInstance(maintenanceState: FountainMaintenanceStateUiModel): FountainMaintenanceFragment =
      FountainMaintenanceFragment().apply {
        arguments = bundleOf(EXTRA_FOUNTAIN_MAINTENANCE_STATE to maintenanceState)
      }
  }
}
