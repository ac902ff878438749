/*
 * Runs one proxy flow. It reads the SuperappProxyFlow from its intent, binds it into a
 * per-activity Dagger component, and renders the view model's states and effects. Effects open the
 * interactive web view through one of two result launchers, and each launcher turns its result
 * into an event for the view model. A Finish effect closes the screen, starting the main
 * navigation screen first if asked. injectDependencies reads the flow through proxyFlow, so an
 * intent without the extra fails at injection.
 */
package com.alnorel.android.superapp.ui.proxy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import com.symetec.PlottLogger
import javax.inject.Provider
import com.alnorel.android.databinding.ActivitySuperappProxyFlowBinding
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.navigation.MainNavigationActivity
import javax.inject.Inject

class SuperappProxyFlowActivity : BaseActivity() {
    @Inject
    lateinit var viewModelProvider: Provider<SuperappProxyFlowViewModel>

    private lateinit var binding: ActivitySuperappProxyFlowBinding

    /**
     * The factory only reads viewModelProvider when the view model is first created, so injection
     * must have run before viewModel is first used in onCreate.
     */
    private val viewModel: SuperappProxyFlowViewModel by viewModels(
        factoryProducer = {
            createSavedStateFactory(this, null) {
                viewModelProvider
            }
        }
    )

    /**
     * Read from the intent once, on first use. NONE skips locking, which assumes access from a
     * single thread.
     */
    private val proxyFlow: SuperappProxyFlow by lazy(LazyThreadSafetyMode.NONE) {
        readProxyFlow()
    }

    /**
     * Both launchers are registered in field initializers, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val subscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSubscriptionResult(result)
        }

    private val webPageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onWebPageResult(result)
        }

    /**
     * Throws IllegalArgumentException when the extra is missing or is not a SuperappProxyFlow;
     * createIntent is what puts it there.
     */
    private fun readProxyFlow(): SuperappProxyFlow =
        requireNotNull(
            IntentCompat.getParcelableExtra(
                intent,
                EXTRA_PROXY_FLOW,
                SuperappProxyFlow::class.java
            )
        )

    private fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.OpenSubscription -> {
                // Same builder as for web pages but with true as the last argument; the result
                // goes to onSubscriptionResult.
                val intent = InteractiveWebViewActivity.buildIntent(
                    this,
                    effect.uri,
                    true
                )

                subscriptionLauncher.launch(intent)
            }
            is Effect.OpenWebPage -> {
                val intent = InteractiveWebViewActivity.buildIntent(
                    this,
                    effect.uri,
                    false
                )

                webPageLauncher.launch(intent)
            }
            is Effect.Finish -> {
                // Home is started before finish() so the new screen is already launched when this
                // one closes.
                if (effect.navigateToHomeScreen) {
                    startActivity(MainNavigationActivity.createIntent(this))
                }

                finish()
            }
        }
    }

    private fun renderState(state: State) {
        when (state) {
            State.Loading -> {
                binding.animationView.isVisible = true
            }
        }
    }

    private fun onSubscriptionResult(result: ActivityResult) {
        // RESULT_OK (-1) and RESULT_FIRST_USER (1) both count as updated; a back press giving
        // RESULT_CANCELED (0), or any other code, gives false.
        val isUpdated = result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_FIRST_USER
        PlottLogger.debugLazy(TAG) { subscriptionResultMessage(isUpdated) }
        viewModel.sendEvent(Event.SubscriptionFinished(isUpdated))
    }

    private fun subscriptionResultMessage(isUpdated: Boolean) =
        "Subscription flow result: isUpdated=$isUpdated"

    /**
     * The result code is ignored: any return from the web page, however it closed, reports
     * WebPageClosed.
     */
    private fun onWebPageResult(result: ActivityResult) {
        viewModel.sendEvent(Event.WebPageClosed)
    }

    override fun injectDependencies() {
        super.injectDependencies()

        // First access of proxyFlow happens here, so the intent extra is read when the component
        // is built.
        DaggerSuperappProxyFlowComponent.factory()
            .create(alnorelApplicationComponent, proxyFlow)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySuperappProxyFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both collectors start after setContentView, because renderState writes to binding.
        collectUiState(viewModel, ::renderState)
        collectUiEffect(viewModel, ::handleEffect)
    }

    companion object {
        private const val TAG = "SuperappProxyFlowActivity"

        private const val EXTRA_PROXY_FLOW = "EXTRA_PROXY_FLOW"

        /**
         * The only shown way to put the flow extra that readProxyFlow requires.
         */
        fun createIntent(context: Context, proxyFlow: SuperappProxyFlow): Intent =
            Intent(context, SuperappProxyFlowActivity::class.java).apply {
                putExtra(EXTRA_PROXY_FLOW, proxyFlow)
            }
    }
}
