/*
 * Hosts the screen that lists devices for pet services and passes the user's choice on to the view
 * model. onCreate binds the loader, error indicator and device list to the layout, hands the
 * navigation URL from the launching intent to the view model, and subscribes to state and effects.
 * It then signals that the UI is ready. Loading, Error and Success states drive the loader, the
 * error message and the list. The single effect opens the subscription page in an interactive web
 * view.
 */
package com.alnorel.android.screens.petservices.deviceselector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelLazy
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.helpers.ErrorIndicator
import com.alnorel.android.helpers.LoaderIndicator
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.petservices.deviceselector.di.DaggerDeviceChooserComponent
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DeviceSelectorActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<DeviceSelectorViewModel>

    /**
     * The factory returns the injected provider, so viewModelProvider must already be set when
     * viewModel is first read, and that first read happens in onCreate.
     */
    private val viewModel: DeviceSelectorViewModel by ViewModelLazy(
        DeviceSelectorViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(this, null) { _: SavedStateHandle -> viewModelProvider } },
        { defaultViewModelCreationExtras },
    )

    private val loaderIndicator: LoaderIndicator = LoaderIndicator.Factory.create()
    private val errorIndicator: ErrorIndicator = ErrorIndicator.Factory.create()
    private lateinit var deviceSelectorView: DeviceSelectorView

    override fun injectDependencies() {
        DaggerDeviceChooserComponent.factory()
            .create(getAlnorelApplicationComponent(), getMappersComponent())
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_selector)

        setTitle(R.string.base_care_pet_services)
        bindViews()
        setupToolbar()

        // The URL event is sent before OnUiReady, so the template is stored before devices load.
        // Without this extra no template is set, and later clicks are only logged.
        intent.getStringExtra(EXTRA_NAVIGATION_URL)?.also { careUpgradeUrl ->
            viewModel.sendEvent(Event.OnBaseCareUrlAvailable(careUpgradeUrl))
        }

        collectUiState(viewModel, ::handleState)
        collectUiEffect(viewModel, ::handleEffect)

        viewModel.sendEvent(Event.OnUiReady)
    }

    private fun bindViews() {
        val root: View = findViewById(R.id.deviceSelectorRoot)

        loaderIndicator.bindView(root)
        errorIndicator.bindView(root)
        // List clicks are not handled here; each one becomes an OnDeviceClicked event for the view
        // model.
        deviceSelectorView = findViewById<DeviceSelectorView>(R.id.devicesRecyclerView).apply {
            onDeviceClickListener = object : DeviceSelectorView.OnDeviceClickListener {
                override fun onDeviceClick(device: Device) {
                    viewModel.sendEvent(Event.OnDeviceClicked(device))
                }
            }
        }
    }

    /**
     * The list is submitted before the loader is hidden, so the loader stays up until the list has
     * its data.
     */
    private fun showDevices(devices: List<Device>) {
        deviceSelectorView.submitDevices(devices)
        hideLoader()
    }

    /**
     * A throwable with no message shows an empty error text.
     */
    private fun showError(throwable: Throwable) {
        hideLoader()
        showErrorMessage(throwable.message.orEmpty())
    }

    private fun handleState(state: State) {
        when (state) {
            State.Loading -> showLoader()
            is State.Error -> showError(state.error)
            is State.Success -> showDevices(state.devices)
        }
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.NavigateToSubscription -> {

                BrowserHelper.startInteractiveWebView(this, effect.uri)
            }
        }
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
        super.onBackPressed()
    }

    fun showErrorMessage(message: String) {
        errorIndicator.showError(message)
    }

    fun hideLoader() {
        loaderIndicator.hide()
    }

    fun showLoader() {
        loaderIndicator.show()
    }

    companion object {
        private const val EXTRA_NAVIGATION_URL = "extra_navigation_url"

        /**
         * Builds the launch intent. navigationUrl is read back in onCreate and used as the
         * subscription URL template.
         */
        fun createIntent(
            context: Context,
            navigationUrl: String,
        ): Intent = Intent(context, DeviceSelectorActivity::class.java).apply {
            putExtra(EXTRA_NAVIGATION_URL, navigationUrl)
        }
    }
}
