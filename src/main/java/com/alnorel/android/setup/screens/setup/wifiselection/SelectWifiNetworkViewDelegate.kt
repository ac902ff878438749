/*
 * Shows a Wi-Fi selection panel and redraws it through setState, one branch per sealed State:
 * hidden or shown, a loading animation, the scanned list, a manual SSID and password form, and a
 * signal-quality screen. The manual form and the quality screen are inflated from ViewStubs the
 * first time they are shown and then reused. A tap on a list row, handled by the adapter callback
 * in showNetworks, does one of three things: it sends an open network's credentials at once, opens
 * a password dialog, or switches to WifiQuality. The field selectedNetwork links these paths: a
 * tap sets it, and the quality screen's negative button, the incorrect-password dialog and
 * selectPreviousNetwork read it. Results go out only through OnSelectWifiViewDelegateListener.
 */
package com.alnorel.android.setup.screens.setup.wifiselection

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.alnorel.android.R
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.model.WifiNetworkModel
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.setup.faq.FAQActivity
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.setup.faq.SupportLauncher
import com.alnorel.android.setup.faq.FaqConstantsUtils
import com.alnorel.android.setup.screens.setup.SetupCredentialsTextWatcher
import com.alnorel.android.setup.screens.setup.configuration.SetupError
import com.alnorel.android.support.SupportScreenType
import com.alnorel.android.widgets.VerticalDividerItemDecoration

/**
 * The containerView argument is the outer layout; the delegate keeps and works on only its
 * panel_wifi child.
 */
class SelectWifiNetworkViewDelegate(containerView: View, delegateListener: OnSelectWifiViewDelegateListener) {
    sealed class State {
        data object Hidden : State()
        data object Shown : State()
        /**
         * Loading carries deviceType and has5GhzSupport so the action link can open the manual
         * form before any list has arrived.
         */
        data class Loading(val deviceType: DeviceType, val has5GhzSupport: Boolean) : State()
        /**
         * removeLastSelected set to true clears selectedNetwork before selectPreviousNetwork runs,
         * which stops the remembered network from being reselected.
         */
        data class WifiSelection(
            val networks: List<WifiNetworkModel>?,
            val deviceType: DeviceType,
            val has5GhzSupport: Boolean,
            val removeLastSelected: Boolean
        ) : State()

        data class ManualWifiSelection(
            val networks: List<WifiNetworkModel>?,
            val deviceType: DeviceType,
            val has5GhzSupport: Boolean,
        ) : State()

        /**
         * A null networkModel comes from selectPreviousNetwork when the remembered network is
         * missing from the new list; it shows the could-not-check text and a back-to-list button.
         */
        data class WifiQuality(val networkModel: WifiNetworkModel?) : State()
    }

    sealed class Event {
        data class WifiAuthError(
            val deviceType: DeviceType,
            val setupError: SetupError,
        ) : Event()
    }

    /**
     * The setter is private, so only setState changes this value.
     */
    var state: State? = null
        private set

    /**
     * The state is stored before drawing, so a nested setState inside a branch wins. For example,
     * a WifiSelection whose remembered network now has LOW quality ends with state set to
     * WifiQuality.
     */
    fun setState(value: State) {
        state = value
        when (value) {
            is State.Hidden -> {
                // Hidden and Shown change only the container's visibility; inner views stay as the
                // last state left them.
                containerView.visibility = View.GONE
            }

            is State.Shown -> {
                containerView.visibility = View.VISIBLE
            }

            is State.Loading -> {
                networksList.visibility = View.GONE
                manualWifiView?.visibility = View.GONE
                wifiQualityView?.visibility = View.GONE
                containerView.visibility = View.VISIBLE
                // During a pull-to-refresh the SwipeRefreshLayout draws its own spinner, so the
                // Lottie animation appears only when no refresh is running.
                if (!swipeRefreshLayout.isRefreshing) {
                    loadingAnimation.visibility = View.VISIBLE
                }
                setNegativeListener(value.deviceType)
                // The listener is registered again on each render so that it captures this state's
                // device type and 5 GHz flag.
                actionLink.setOnClickListener {
                    //Show manual wifi selection
                    setState(
                        State.ManualWifiSelection(
                        null,
                        value.deviceType,
                        value.has5GhzSupport
                    )
                    )
                }
            }

            is State.WifiSelection -> {
                containerView.visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.VISIBLE
                loadingAnimation.visibility = View.GONE
                manualWifiView?.visibility = View.GONE
                wifiQualityView?.visibility = View.GONE
                // Stops the spinner that the user's swipe started.
                swipeRefreshLayout.isRefreshing = false
                // When networks is null, the list and adapter already on screen stay as they are.
                value.networks?.let {
                    showNetworks(it, value.deviceType)
                }

                // This must run before selectPreviousNetwork below; otherwise the old selection
                // would trigger a dialog or the quality screen again.
                if (value.removeLastSelected) {
                    selectedNetwork = null
                }
                swipeRefreshLayout.setOnRefreshListener {
                    listener.onRefreshRequested()
                }
                actionLink.setOnClickListener {
                    //Show manual wifi selection
                    setState(State.ManualWifiSelection(
                        null,
                        value.deviceType,
                        value.has5GhzSupport
                    ))
                }
                setNegativeListener(value.deviceType)
                // CAM and BITES_3 skip automatic reselection when a list arrives. Other device
                // types look up the remembered network in the new list.
                if (value.deviceType != DeviceType.CAM && value.deviceType != DeviceType.BITES_3) {
                    selectPreviousNetwork(value.networks)
                }
            }

            is State.ManualWifiSelection -> {
                // The listener is told before the views are inflated or filled in.
                listener.onManualSelectionShown()
                containerView.visibility = View.VISIBLE
                wifiQualityView?.visibility = View.GONE
                value.networks?.let {
                    showNetworks(it, value.deviceType)
                }
                // A ViewStub can be inflated only once, so the inflated form is cached in
                // manualWifiView and reused each time the form is shown again.
                if (manualWifiView == null) {
                    manualWifiView = containerView.findViewById<ViewStub>(R.id.stub_manual_wifi_input).inflate()
                }

                manualWifiView?.visibility = View.VISIBLE
                requireNotNull(manualWifiView).run {
                    // When has5GhzSupport is false, the icon and header switch to the 5
                    // GHz-unsupported versions.
                    findViewById<ImageView>(R.id.iv_wifi_icon).setImageResource(
                        if (value.has5GhzSupport) {
                            R.drawable.ic_setup_wifi_large
                        } else {
                            R.drawable.ic_wifi_5ghz_unsupported
                        }
                    )
                    findViewById<TextView>(R.id.tv_dialog_header).setText(
                        if (value.has5GhzSupport) {
                            R.string.setup_connect_to_wifi_title
                        } else {
                            R.string.setup_wifi_5ghz_unsupported_title
                        }
                    )
                    val buttons = findViewById<BottomButtonsView>(R.id.buttons)
                    buttons.setNegativeActionClickListener { btnView ->
                        listener.onBackRequested()
                        openSupportFor(btnView.context, value.deviceType)
                    }
                    buttons.setPositiveActionClickListener {
                        // Both inputs are assigned by setupCredentialsInputs at the end of this
                        // block, which runs before any click can happen.
                        val ssid = requireNotNull(networkNameInput).text.toString()
                        val password = requireNotNull(passwordInput).text.toString()
                        // The flag true marks a manual entry; list-based submissions pass false.
                        // The security is null because the form does not ask for it.
                        listener.onWifiCredentialsSubmitted(
                            WifiInfoInput(
                                ssid,
                                null,
                                password
                            ), true)
                    }
                    // Kept so that toggleButtonAvailability can enable or disable this form's
                    // positive button from the validators.
                    manualButtons = buttons
                    setupCredentialsInputs(this)
                }
            }

            is State.WifiQuality -> {
                // Only the manual form is hidden here; the container and the list keep their
                // current visibility.
                manualWifiView?.visibility = View.GONE
                if (wifiQualityView == null) {
                    wifiQualityView =
                        containerView.findViewById<ViewStub>(R.id.stub_wifi_quality).inflate()
                }
                requireNotNull(wifiQualityView).run {
                    visibility = View.VISIBLE
                    // HIGH and MEDIUM share the success icon and texts, LOW gets the error
                    // versions, and a null quality, including a null model, gets the
                    // could-not-check versions.
                    val quality: WifiNetworkModel.Quality? = value.networkModel?.quality
                    findViewById<ImageView>(R.id.iv_wifi_signal).setImageResource(
                        when (quality) {
                            WifiNetworkModel.Quality.HIGH,
                            WifiNetworkModel.Quality.MEDIUM -> R.drawable.ic_correct_wifi_quality

                            WifiNetworkModel.Quality.LOW -> R.drawable.ic_incorrect_wifi_quality
                            null -> R.drawable.ic_unknown_wifi_quality
                        }
                    )
                    findViewById<TextView>(R.id.tv_dialog_title).setText(
                        when (quality) {
                            WifiNetworkModel.Quality.HIGH,
                            WifiNetworkModel.Quality.MEDIUM -> R.string.setup_wifi_quality_success_title

                            WifiNetworkModel.Quality.LOW -> R.string.setup_wifi_quality_error_title
                            null -> R.string.setup_wifi_quality_could_not_check_title
                        }
                    )
                    findViewById<TextView>(R.id.tv_description).setText(
                        when (quality) {
                            WifiNetworkModel.Quality.HIGH,
                            WifiNetworkModel.Quality.MEDIUM -> R.string.setup_wifi_quality_success_desc

                            WifiNetworkModel.Quality.LOW -> R.string.setup_wifi_quality_error_desc
                            null -> R.string.setup_wifi_quality_could_not_check_desc
                        }
                    )
                    val buttons = findViewById<BottomButtonsView>(R.id.quality_buttons)
                    // Asks to connect to the shown network and then requests a new scan straight
                    // away.
                    buttons.setPositiveActionClickListener {
                        listener.onNetworkConnectRequested(value.networkModel)
                        listener.onRefreshRequested()
                    }
                    // When both a remembered selection and a model are present, the model is
                    // forgotten through the listener and the password dialog opens for
                    // selectedNetwork. Otherwise the quality view is hidden and the selection is
                    // cleared, which returns to the list.
                    buttons.setNegativeActionClickListener {
                        //User tapped on a network with low or unknown quality, show password dialog for it
                        if (selectedNetwork != null && value.networkModel != null) {
                            listener.onNetworkForgotten(value.networkModel)
                            selectedNetwork?.let { showPasswordDialog(it) }
                        } else {
                            wifiQualityView?.visibility = View.GONE
                            selectedNetwork = null
                        }
                    }
                    // The label follows the same null test: a missing network offers going back to
                    // the list, and a known one offers trying anyway.
                    buttons.setNegativeButtonText(
                        if (value.networkModel == null) {
                            R.string.setup_back_to_wifi_list
                        } else {
                            R.string.setup_wifi_quality_try_anyways
                        }
                    )

                    // The dismissal is reported with the still-remembered selection, before the
                    // negative button can clear it.
                    if (value.networkModel == null) {
                        listener.onNetworkDismissed(selectedNetwork)
                    }
                    listener.onNetworkQualityShown(value.networkModel)
                }
            }
        }
    }

    //region ------ headerValue --------

    var headerValue: String? = null
        set(value) {
            // The title comes from the setup_select_wifi string formatted with this value, which
            // may be null.
            field = value
            titleView.text = containerView.context.getString(R.string.setup_select_wifi, value)
        }
    //endregion

    private var selectedNetwork: WifiNetworkModel? = null

    /**
     * These three fields stay null until the first ManualWifiSelection inflates the form.
     */
    private var networkNameInput: EditText? = null
    private var passwordInput: EditText? = null
    private var manualButtons: BottomButtonsView? = null
    private var manualWifiView: View? = null
    private var wifiQualityView: View? = null


    private val listener: OnSelectWifiViewDelegateListener = delegateListener
    /**
     * This property hides the constructor parameter of the same name. The initializers below use
     * this.containerView to reach the panel_wifi child, and all methods see only the panel.
     */
    private val containerView = containerView.findViewById<View>(R.id.panel_wifi)
    private val titleView = this.containerView.findViewById<TextView>(R.id.tv_dialog_title)
    private val loadingAnimation = this.containerView.findViewById<LottieAnimationView>(R.id.iv_loading)
    private val actionLink = this.containerView.findViewById<TextView>(R.id.action_link)
    /**
     * These are the panel's own buttons; the manual form finds its separate R.id.buttons inside
     * manualWifiView.
     */
    private val bottomButtons = this.containerView.findViewById<BottomButtonsView>(R.id.buttons)
    private val swipeRefreshLayout = this.containerView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
    private val networksList = this.containerView.findViewById<RecyclerView>(R.id.rv_networks)

    /**
     * The dialog names selectedNetwork's SSID, or an empty string when nothing is selected, and
     * its action callback handles retry, help and dismiss.
     */
    fun showAuthError(event: Event) {
        return when (event) {
            is Event.WifiAuthError -> {
                val dialog = IncorrectWifiPasswordDialog.create(
                    containerView.context,
                    selectedNetwork?.ssid ?: "",
                    event.setupError
                ) { action ->
                    when (action) {
                        IncorrectWifiPasswordDialog.Action.TRY_AGAIN -> {
                            // The password dialog reopens only if a network is still selected.
                            selectedNetwork?.let(::showPasswordDialog)
                        }
                        IncorrectWifiPasswordDialog.Action.HELP -> {
                            //Go back to the wifi selection screen and open FAQ
                            selectedNetwork = null
                            listener.onBackRequested()
                            // ERROR_AUTH_FAILED maps to the incorrect-password article, and every
                            // other SetupError maps to could-not-connect-to-the-router. A
                            // device-specific URL is used first, with getUrl(null) as the
                            // fallback.
                            val errorCode = if (event.setupError == SetupError.ERROR_AUTH_FAILED) {
                                FAQConstants.ErrorCode.INCORRECT_PASSWORD
                            } else {
                                FAQConstants.ErrorCode.COULD_NOT_CONNECT_TO_THE_ROUTER
                            }
                            //If there is an individual article for this device type, use it
                            val url = errorCode.getUrl(FaqConstantsUtils.toFaqDeviceType(event.deviceType))
                                ?: errorCode.getUrl(null)
                            SupportLauncher.launchSupportOrChat(
                                containerView.context,
                                errorCode,
                                SupportScreenType.SETUP,
                                event.deviceType,
                                BrowserHelper.createBrowserIntent(
                                    containerView.context,
                                    Uri.parse(url)
                                )
                            )
                        }
                        // Dismissing keeps selectedNetwork, so a later error dialog can still
                        // offer a retry.
                        IncorrectWifiPasswordDialog.Action.DISMISS -> {}
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * Callbacks the delegate sends out. onNetworkSelectedForSetup can receive null when a
     * remembered network is missing from a new list.
     */
    interface OnSelectWifiViewDelegateListener {
        fun onRefreshRequested()
        fun onNetworkClicked(network: WifiNetworkModel)
        fun onNetworkForgotten(networkModel: WifiNetworkModel?)
        fun onNetworkDismissed(networkModel: WifiNetworkModel?)
        fun onNetworkSelectedForSetup(networkModel: WifiNetworkModel?)
        fun onBackRequested()
        fun onWifiCredentialsSubmitted(wifiInfo: WifiInfoInput, manually: Boolean)
        fun onNetworkConnectRequested(networkModel: WifiNetworkModel?)
        fun onManualSelectionShown()
        fun onNetworkQualityShown(networkModel: WifiNetworkModel?)
    }

    private fun setNegativeListener(deviceType: DeviceType) {
        // Replaces the panel's negative listener so that it captures the given device type.
        // Pressing it goes back and then opens the 5 GHz support article.
        bottomButtons.setNegativeActionClickListener{ btnView ->
            listener.onBackRequested()
            openSupportFor(btnView.context, deviceType)
        }
    }

    /**
     * The parameter hides the field; the submission uses the SSID and security of the network
     * passed in, with manually set to false.
     */
    private fun showPasswordDialog(selectedNetwork: WifiNetworkModel) {
        val passwordDialog =
            WifiPasswordDialog.create(containerView.context, selectedNetwork.ssid) { password ->
                listener.onWifiCredentialsSubmitted(
                    WifiInfoInput(
                        selectedNetwork.ssid,
                        selectedNetwork.security,
                        password
                    ),
                    false
                )
            }
        // The dialog is not dismissed by a tap outside it, so only its own actions close it.
        passwordDialog.setCanceledOnTouchOutside(false)
        passwordDialog.show()
    }

    private fun toggleButtonAvailability(isEnabled: Boolean) {
        // This does nothing until the manual form exists, because manualButtons is null before
        // then.
        manualButtons?.setButtonEnabled(BottomButtonsView.ButtonType.POSITIVE, isEnabled)
    }

    private fun selectPreviousNetwork(networks: List<WifiNetworkModel>?) {
        // The match is on the first network whose address equals the selection's, ignoring letter
        // case. A HIGH match opens the password dialog. A MEDIUM or LOW match, or no match (null),
        // switches to WifiQuality. Without a selection or a list, nothing happens.
        selectedNetwork?.let { selected ->
            networks?.run {
                firstOrNull {
                    selected.address.equals(
                        other = it.address,
                        ignoreCase = true
                    )
                }.let {
                    if (it?.quality == WifiNetworkModel.Quality.HIGH) {
                        showPasswordDialog(it)
                    } else {
                        setState(State.WifiQuality(it))
                    }
                    listener.onNetworkSelectedForSetup(it)
                }
            }
        }
    }

    private fun openSupportFor(ctx: Context, deviceType: DeviceType) {
        // The error code here is always NETWORK_5GHZ_NOT_SUPPORTED, whichever negative button
        // calls this.
        val errorCode = FAQConstants.ErrorCode.NETWORK_5GHZ_NOT_SUPPORTED
        //If there is an individual article for this device type, use it
        val url = errorCode.getUrl(FaqConstantsUtils.toFaqDeviceType(deviceType))
            ?: errorCode.getUrl(null)
        SupportLauncher.launchSupportOrChat(
            ctx,
            errorCode,
            SupportScreenType.SETUP,
            deviceType,
            BrowserHelper.createBrowserIntent(
                ctx,
                Uri.parse(url)
            )
        )
    }

    //region ui.wifi_credentials
    private fun setupCredentialsInputs(parent: View) {
        val loginInputView = parent.findViewById<SetupCredentialsInputView>(R.id.wifi_login_input)
        val passwordInputView = parent.findViewById<SetupCredentialsInputView>(R.id.wifi_password_input)
        // The password validator below accepts empty text, unlike the name validator.
        passwordInputView.emptyInputValid = true

        loginInputView.run {
            val wifiLoginText = containerView.context.getString(R.string.setup_sign_in_invalid_login)
            // Each watcher is given the other field as a related input, and
            // toggleButtonAvailability, so validation can drive the form's positive button.
            SetupCredentialsTextWatcher(
                tilCredentials = tilInput,
                relatedInputViews = listOf(passwordInputView),
                validateString = fun(text: String): Pair<Boolean, String?> {
                    // The rules for the network name: empty text is invalid with no message, and
                    // more than 32 characters is invalid with the login message. For example, 32
                    // characters pass and 33 fail. The length is String.length, which counts
                    // UTF-16 units, not bytes.
                    return when {
                        text.isEmpty() -> {
                            false to null
                        }
                        text.length > 32 -> {
                            false to wifiLoginText
                        }
                        else -> {
                            true to null
                        }
                    }
                },
                toggleButtonAvailability = ::toggleButtonAvailability
            ).run {
                etInput.addTextChangedListener(this)
            }
            networkNameInput = etInput
        }

        passwordInputView.run {
            val wifiPasswordText =
                containerView.context.getString(R.string.setup_sign_in_invalid_password)
            SetupCredentialsTextWatcher(
                tilCredentials = tilInput,
                relatedInputViews = listOf(loginInputView),
                validateString = fun(password: String): Pair<Boolean, String?> {
                    // The password may be empty and may have up to 64 characters; 65 characters
                    // fail with the password message.
                    return if (password.length > 64) {
                            false to wifiPasswordText
                        }
                        else {
                            true to null
                        }
                },
                toggleButtonAvailability = ::toggleButtonAvailability
            ).run {
                etInput.addTextChangedListener(this)
            }
            passwordInput = etInput
        }
    }
    //endregion

    private fun showNetworks(
        networkModels: List<WifiNetworkModel>,
        deviceType: DeviceType
    ) {
        networksList.visibility = View.VISIBLE
        // The layout manager is replaced on each call, while the guard below adds the divider only
        // once, because item decorations pile up when added again.
        networksList.layoutManager = LinearLayoutManager(
            networksList.context,
            RecyclerView.VERTICAL,
            false
        )

        if (networksList.itemDecorationCount == 0) {
            networksList.addItemDecoration(
                VerticalDividerItemDecoration(
                    requireNotNull(ContextCompat.getDrawable(networksList.context, R.drawable.divider_wifi_list))
                )
            )
        }
        // A new adapter is built on each call; its click callback captures this call's deviceType.
        val adapter = SetupWifiListAdapter { networkModel ->
            listener.onNetworkClicked(networkModel)
            if (networkModel.supportedByDevice()) {
                // For CAM and BITES_3, and for any HIGH network, the tap goes straight to the
                // password dialog. For example, MEDIUM on CAM opens the password dialog, and
                // MEDIUM on another device type opens the quality screen.
                val needPasswordAndQualityDialogs: Boolean = networkModel.quality == WifiNetworkModel.Quality.HIGH || deviceType == DeviceType.CAM || deviceType == DeviceType.BITES_3
                when {
                    // Open networks are checked first and submitted at once with an empty password
                    // and null security, without changing selectedNetwork.
                    !networkModel.isHasEncryption -> {
                        listener.onWifiCredentialsSubmitted(
                            WifiInfoInput(
                                networkModel.ssid,
                                null,
                                ""
                            ),
                            false
                        )
                    }
                    needPasswordAndQualityDialogs -> {
                        selectedNetwork = networkModel
                        showPasswordDialog(networkModel)
                    }
                    else -> {
                        selectedNetwork = networkModel
                        setState(State.WifiQuality(networkModel))
                    }
                }
                // Reported for every supported network that is tapped, including open ones.
                listener.onNetworkSelectedForSetup(networkModel)
            } else {
                // A network that the device does not support opens the 5 GHz FAQ with no device
                // type and selects nothing.
                SupportLauncher.launchSupportOrChat(
                    networksList.context,
                    FAQConstants.ErrorCode.NETWORK_5GHZ_NOT_SUPPORTED,
                    SupportScreenType.SETUP,
                    null,
                    FAQActivity.createIntent(
                        networksList.context,
                        FAQConstants.ErrorCode.NETWORK_5GHZ_NOT_SUPPORTED,
                        null
                    )
                )
            }
        }
        // The list is submitted before the adapter is attached to the RecyclerView.
        adapter.submitList(networkModels)
        networksList.adapter = adapter
    }
}
