/*
 * Shows a list of care devices with an optional upgrade section, built on a view model that emits
 * states and one-off effects. Dependencies come from a Dagger component created with the
 * navigation URL taken from the launching intent, and the view model is built from the injected
 * provider. While the screen is at least STARTED, states are drawn as loading, error or success,
 * and effects open a web view or the main navigation screen. Device card clicks and upgrade clicks
 * go back to the view model as events.
 */
package com.alnorel.android.screens.petservices.caremanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Provider
import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.R
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.navigation.MainNavigationActivity
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationAction
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.petservices.caremanagement.di.DaggerCareManagementComponent
import com.alnorel.android.screens.petservices.core.ui.OnPetServiceClickListener
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel
import com.alnorel.android.screens.preview.timeline.TimelineItemType
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CareManagementActivity : BaseActivity() {

    /**
     * The viewModel delegate reads this provider on first access, so injectDependencies must have
     * run before viewModel is first used.
     */
    @Inject
    lateinit var viewModelProvider: Provider<CareManagementViewModel>

    private lateinit var progressBar: LottieAnimationView
    private lateinit var recyclerView: RecyclerView
    private lateinit var upgradeSection: View
    private lateinit var upgradeButton: AppCompatButton

    // View model is created through the injected provider
    private val viewModel: CareManagementViewModel by ViewModelLazy(
        CareManagementViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(this, null) { _: SavedStateHandle -> viewModelProvider } },
        { defaultViewModelCreationExtras }
    )

    /**
     * Only Card clicks are forwarded; other click types, and cards whose itemId is null, are
     * ignored. The id is converted to Long for the event.
     */
    private val petServiceClickListener = object : OnPetServiceClickListener {
        override fun onPetServiceClick(model: PetServiceUiModel, itemType: OnPetServiceClickListener.ClickItemType) {
            when (itemType) {
                OnPetServiceClickListener.ClickItemType.Card -> {
                    model.itemId?.let { id ->
                        viewModel.sendEvent(CareManagementContract.Event.OnDeviceClicked(id.toLong()))
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The adapter is built when the activity is constructed, but the listener reaches viewModel
     * only when a card is clicked, so this does not resolve the view model early.
     */
    private val adapter = CareDevicesAdapter(petServiceClickListener)

    override fun injectDependencies() {
        // This may be null when the intent carries no URL, and it is passed to the component
        // factory unchanged.
        val navigationUrl = intent.getStringExtra(EXTRA_NAVIGATION_URL)
        val applicationComponent: AlnorelApplicationComponent = alnorelApplicationComponent

        DaggerCareManagementComponent
            .factory()
            .create(applicationComponent, navigationUrl)
            .inject(this)
    }

    /**
     * bindViews must follow setContentView because findViewById needs the inflated layout.
     * OnUiReady is sent last, after both collectors have been launched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_care_management)
        bindViews()
        setupToolbar()
        collectUiStates()
        collectUiEffects()
        viewModel.sendEvent(CareManagementContract.Event.OnUiReady)
    }

    private fun bindViews() {
        progressBar = findViewById(R.id.progressBar)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView).also {
            it.adapter = adapter
        }
        upgradeSection = findViewById(R.id.upgradeSection)
        upgradeButton = findViewById<AppCompatButton>(R.id.upgradeButton).also {
            it.setOnClickListener {
                viewModel.sendEvent(CareManagementContract.Event.OnUpgradeButtonClicked)
            }
        }
    }

    /**
     * Collection stops when the screen drops below STARTED and restarts on return. collectLatest
     * cancels the handling of a state when a newer one arrives.
     */
    private fun collectUiStates() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeState().collectLatest { state ->
                    when (state) {
                        is CareManagementContract.State.Loading -> {
                            showLoading()
                        }

                        is CareManagementContract.State.Error -> {
                            showError(state.throwable)
                        }

                        is CareManagementContract.State.Success -> {
                            showSuccess(state.uiModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Effects use plain collect, so each one is handled in order and none is dropped because a
     * newer one arrived.
     */
    private fun collectUiEffects() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeEffects().collect {
                    handleEffect(it)
                }
            }
        }
    }

    private fun handleEffect(effect: CareManagementContract.Effect) {
        when (effect) {
            is CareManagementContract.Effect.NavigateToBundleRenewUrl -> {
                BrowserHelper.startInteractiveWebView(
                    this,
                    UrlHelper.parseRestoreUri(effect.renewUrl)
                )
            }

            is CareManagementContract.Effect.NavigateToMainScreenWithCube -> {
                // Opens the main screen for this cube on the Home device preview, with the
                // CARE_VIDEO timeline type selected.
                val previewTab =
                    DevicePreviewNavigationAction.DevicePreview(TimelineItemType.CARE_VIDEO)
                startActivity(
                    MainNavigationActivity.createNavigationActionIntentForCube(
                        this@CareManagementActivity,
                        effect.cubeId,
                        NavigationAction.Home.DevicePreview(previewTab)
                    )
                )
            }

            is CareManagementContract.Effect.NavigateToUpgradeSubscriptionScreen -> {
                BrowserHelper.startInteractiveWebView(this, effect.subscriptionUrl)
            }
        }
    }

    /**
     * The device list is left as it was. If the throwable has no message, String?.toString() makes
     * the snackbar show "null".
     */
    private fun showError(throwable: Throwable) {
        progressBar.setVisibleOrGone(false)
        upgradeSection.setVisibleOrGone(false)
        SnackbarHelper.showSnackbar(
            progressBar,
            throwable.message.toString()
        )
    }

    private fun showLoading() {
        // Replaces any earlier device items with just the header, so stale devices are not shown
        // while loading.
        adapter.submitList(listOf(CareDevicesAdapter.Item.CareHeaderItem))
        upgradeSection.setVisibleOrGone(false)
        progressBar.setVisibleOrGone(true)
    }

    private fun showSuccess(uiModel: CareManagementUiModel) {
        adapter.submitList(uiModel.careDeviceItems)
        progressBar.setVisibleOrGone(false)
        // The upgrade section is shown only when the model allows it, and it stays hidden in the
        // loading and error states.
        upgradeSection.setVisibleOrGone(uiModel.isUpgradeButtonVisible)
    }

    /**
     * Back navigation falls through to the default back handling of the activity.
     */
    override fun onNavigateBack() {
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_NAVIGATION_URL = "extra_navigation_url"
        /**
         * A null navigationUrl is stored as a null extra and read back as null in
         * injectDependencies.
         */
        fun createIntent(context: Context, navigationUrl: String?): Intent =
            Intent(context, CareManagementActivity::class.java).apply {
                putExtra(EXTRA_NAVIGATION_URL, navigationUrl)
            }
    }
}
