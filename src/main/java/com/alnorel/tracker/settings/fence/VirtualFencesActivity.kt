/*
 * Shows the virtual fences of one tracker device and turns user actions into events for
 * VirtualFencesViewModel. onTrackerComponentReady builds the injector and fills vieModelProvider,
 * and the lazy viewModel reads that provider when it is first used. onActivityReady then sends
 * Load and collects states and effects. A Loading state disables the add button and shows a
 * spinner. A VirtualFences state fills the list or shows the empty-state group. Effects show the
 * limit dialog, open the management screen using extras written by createIntent, or show an error
 * with a retry.
 */
package com.alnorel.tracker.settings.fence

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.DividerDecoration
import com.symetec.ErrorReporter
import com.symetec.FenceAdapter
import com.symetec.MeasurementUnit
import com.alnorel.android.R.string as StringRes2
import com.symetec.ToolbarHelper
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.VirtualFence
import com.symetec.VirtualFencesBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.settings.fence.management.VirtualFenceManagementActivity
import javax.inject.Inject

class VirtualFencesActivity :
    BaseActivity<VirtualFencesBinding>() {

    /**
     * Set by component.attach in onTrackerComponentReady, and it must be set before viewModel is
     * first read, because the factory lambda returns it.
     */
    @Inject
    internal lateinit var vieModelProvider: Provider<VirtualFencesViewModel>

    /**
     * Lazy: the ViewModel is built on first access through the saved-state factory, whose lambda
     * ignores the SavedStateHandle and hands back the injected provider.
     */
    private val viewModel by viewModels<VirtualFencesViewModel> {
        createSavedStateFactory(this, null) { _: SavedStateHandle ->
            vieModelProvider
        }
    }

    /**
     * Holds the component built in onTrackerComponentReady.
     */
    private lateinit var fenceComponent: VirtualFencesInjector

    /**
     * Created with the activity, and it reports the position of a tapped row, which onFenceClicked
     * forwards as a FenceClicked event.
     */
    private val fenceAdapter = FenceAdapter(
        onFenceClicked = { position -> onFenceClicked(position) }
    )

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        val factory = VirtualFencesComponent.create()
        // requireNotNull throws IllegalArgumentException if deviceId is null, so the component is
        // only ever built for a known device.
        val component = factory.create(
            trackerComponent = trackerComponent,
            deviceId = requireNotNull(this.deviceId),
        )
        // Injects this activity's fields, vieModelProvider among them.
        component.attach(this)
        fenceComponent = component
    }

    override fun onViewReady() {
        super.onViewReady()
        // Lets content draw behind the system bars, so the two Insetter builders below pad the
        // toolbar by the status bar height and the bottom buttons by the navigation bar height,
        // keeping both clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter
            .builder()
            .paddingTop(
                WindowInsetsCompat.Type.statusBars()
            )
            .applyToView(binding.toolbar)

        Insetter
            .builder()
            .paddingBottom(
                WindowInsetsCompat.Type.navigationBars()
            )
            .applyToView(binding.vBottomButtons)
    }

    override fun createBinding(): VirtualFencesBinding = VirtualFencesBinding.inflate(layoutInflater)

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(
            activity = this,
            toolbar = binding.toolbar,
            title = null,
            showHome = true
        )
        // The toolbar's up arrow closes the screen.
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // Load is sent before the state and effect collectors start.
        viewModel.sendEvent(VirtualFencesEvent.Load)
        observeStates()
        observeEffects()
    }

    override fun onResume() {
        super.onResume()
        // The add listener is set here and removed in onPause, so add taps reach the ViewModel
        // only while the screen is resumed.
        binding.vBottomButtons.setPositiveActionClickListener {
            onAddFenceClicked()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.vBottomButtons.setPositiveActionClickListener(
            listener = null
        )
    }

    private fun observeStates() {
        collectUiState(viewModel) {
            // The when is exhaustive over the sealed state: Loading disables adding and shows the
            // spinner, while VirtualFences renders the list.
            when (val state = it) {
                is VirtualFencesState.VirtualFences -> {
                    showFences(state.items)
                }
                VirtualFencesState.Loading -> {
                    with(binding) {
                        vBottomButtons.setButtonEnabled(
                            buttonType = BottomButtonsView.ButtonType.POSITIVE,
                            enabled = false,
                        )
                        // The list and title keep their last visibility during loading; only the
                        // empty-state group is hidden.
                        vLoading.container.setVisibleOrGone(true)
                        vFirstFenceGroup.isGone = true
                    }
                }
            }
        }
    }

    private fun observeEffects() {
        collectUiEffect(viewModel) {
            when (val effect = it) {
                VirtualFencesEffect.FencesLimitReached -> {
                    // The dialog only informs the user, and its OK button just dismisses it.
                    AlertDialog.Builder(this@VirtualFencesActivity)
                        .setTitle(StringRes2.virtual_fences_fences_limit_reached_dialog_title)
                        .setMessage(StringRes2.virtual_fences_fences_limit_reached_dialog_message)
                        .setPositiveButton(
                            StringRes2.ok
                        ) { _: DialogInterface, _: Int ->
                            // ignore
                        }.show()
                }

                is VirtualFencesEffect.OpenFenceManagement -> {
                    // The pet name and measurement unit come from the extras createIntent put on
                    // this activity's intent. If either is absent, requireNotNull throws. A unit
                    // extra of another type fails the cast with ClassCastException. The fence
                    // config is passed on unchanged and may be null.
                    startActivity(
                        VirtualFenceManagementActivity.createIntent(
                            ctx = this@VirtualFencesActivity,
                            deviceId = requireNotNull(this@VirtualFencesActivity.deviceId),
                            virtualFenceConfig = effect.virtualFenceConfig,
                            measurementUnit = requireNotNull(intent.getSerializableExtra("KEY_MEASUREMENT_UNIT")) as MeasurementUnit,
                            petName = requireNotNull(intent.getStringExtra("KEY_PET_NAME")),
                        )
                    )
                }
                is VirtualFencesEffect.ShowErrorOnLoadVirtualFences -> {
                    // Retry resends whatever event the effect carries, for example Load, and
                    // cancel closes the screen.
                    ErrorReporter.showError(
                        error = effect.exception,
                        context = this@VirtualFencesActivity,
                        onRetry = {
                            viewModel.sendEvent(
                                event = effect.retryEvent
                            )
                        },
                        onCancel = this@VirtualFencesActivity::finish
                    )
                }
            }
        }
    }

    private fun showFences(items: List<VirtualFence>) {
        with(binding) {
            // Any list state, even an empty one, re-enables adding and hides the spinner.
            vBottomButtons.setButtonEnabled(
                buttonType = BottomButtonsView.ButtonType.POSITIVE,
                enabled = true,
            )
            vLoading.container.setVisibleOrGone(false)
            // The RecyclerView is set up only on the first list state, so later states do not
            // stack extra divider decorations.
            if (rvFences.adapter == null) {
                rvFences.apply {
                    layoutManager = LinearLayoutManager(this@VirtualFencesActivity)
                    adapter = fenceAdapter
                    val decorator = DividerDecoration(
                        requireNotNull(
                            ContextCompat.getDrawable(
                                this@VirtualFencesActivity,
                                BatteryIconRes.divider
                            )
                        ),
                        false
                    )
                    addItemDecoration(decorator)
                }
            }
            // Once the adapter has taken the new list, the callback redraws the decorations so the
            // dividers follow the new item positions.
            fenceAdapter.submitList(items) {
                binding.rvFences.invalidateItemDecorations()
            }
            // With 0 items, only the first-fence group shows. With 3 items, the list and title
            // show and the group is hidden.
            vFirstFenceGroup.setVisibleOrGone(items.isEmpty())
            rvFences.setVisibleOrGone(items.isNotEmpty())
            tvTitle.setVisibleOrGone(items.isNotEmpty())
        }
    }

    private fun onAddFenceClicked() {
        viewModel.sendEvent(VirtualFencesEvent.AddFence)
    }

    private fun onFenceClicked(position: Int) {
        viewModel.sendEvent(VirtualFencesEvent.FenceClicked(position))
    }

    private fun onNavigationClick() {
        finish()
    }

    companion object {
        /**
         * The pet name and measurement unit extras are read back when the management screen is
         * opened, so callers must supply both.
         */
        fun createIntent(
            ctx: Context,
            deviceId: String,
            petName: String,
            measurementUnit: MeasurementUnit,
        ): Intent {
            return Intent(ctx, VirtualFencesActivity::class.java)
                .putExtra("KEY_DEVICE_ID", deviceId)
                .putExtra("KEY_PET_NAME", petName)
                .putExtra("KEY_MEASUREMENT_UNIT", measurementUnit)
        }
    }
}
