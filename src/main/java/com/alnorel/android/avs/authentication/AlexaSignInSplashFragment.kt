/*
 * Runs the Login with Amazon authorization for the Alexa Voice Service on behalf of one device,
 * identified by the cube id in the fragment arguments. Tapping sign-in records a setup metric and
 * asks the activity-scoped view model to load product metadata. Each metadata emission comes back
 * through LiveData and is turned into an authorization-code request with proof-key parameters,
 * which is handed to AuthorizationManager. The outcome arrives at the inner listener registered on
 * the RequestContext in onCreate. On success it forwards the code, client id and redirect URI to
 * the view model; on error or cancellation it shows a snackbar. Errors the view model publishes
 * are shown the same way.
 */
package com.alnorel.android.avs.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.google.android.material.snackbar.Snackbar
import com.symetec.PlottLogger
import com.amazon.identity.auth.device.api.workflow.RequestContext
import com.amazon.identity.auth.device.api.authorization.ScopeFactory
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.R
import com.alnorel.android.common.old.BundleBuilder
import com.alnorel.android.core.network.entity.avs.AlexaAuthorizationData
import com.alnorel.android.core.network.entity.avs.AlexaProductMetadata
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class AlexaSignInSplashFragment : Fragment() {

    /**
     * Created in onCreate and bound to this fragment; authorization results reach the registered
     * listener only through this context.
     */
    private lateinit var requestContext: RequestContext
    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance.
     */
    private lateinit var viewModel: AlexaAuthenticationViewModel
    private lateinit var signInButton: Button

    /**
     * Read from the arguments on every access; yields -1 when there are no arguments or the key is
     * absent.
     */
    private val cubeId: Long
        get() = arguments?.getLong(ARG_CUBE_ID_KEY, -1L) ?: -1L
    /**
     * Defaults to false, which keeps the decline button hidden.
     */
    private val isSkipable: Boolean
        get() = arguments?.getBoolean(ARG_IS_SKIPABLE, false) ?: false

    @Inject
    lateinit var setupMetricsFactory: SetupMetricsFactory

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cube id is pushed into the shared view model each time the activity is created,
        // before any metadata load can start.
        viewModel = ViewModelProvider(requireActivity()).get(AlexaAuthenticationViewModel::class.java)
            .also { it.setCubeId(cubeId) }
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // attach again for a new view.
        viewModel.getError().observe(viewLifecycleOwner, Observer(::onLiveError))
        // Every metadata value delivered here starts a new authorization, so each successful load
        // in the view model opens the sign-in flow once.
        viewModel.getProductMetadata().observe(viewLifecycleOwner, Observer(::onMetadataChanged))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before any click handler uses setupMetricsFactory.
        DaggerAlexaSignInSplashComponent.factory()
            .createComponent(AlnorelApplication.getInstance().applicationComponent)
            .inject(this)

        requestContext = RequestContext.create(this)
        // Registered once per fragment instance; onSuccess, onError and onCancel of this listener
        // receive the results of authorize calls made with this context.
        requestContext.registerListener(AmazonAuthorizeListenerImpl())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alexa_sign_in_splash, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Forwarding onResume lets the request context deliver a result that completed while the
        // fragment was in the background.
        requestContext.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        signInButton = view.findViewById<Button>(R.id.signInButton).apply {
            setOnClickListener(::onSignInClicked)
        }
        view.findViewById<Button>(R.id.declineButton).apply {
            // The decline path is offered only when newInstance was called with isSkipableDialog =
            // true.
            isVisible = isSkipable
            setOnClickListener(::onDeclineClicked)
        }
    }

    private fun onMetadataChanged(alexaProductMetadata: AlexaProductMetadata) {
        startAuthorization(alexaProductMetadata)
    }

    private fun startAuthorization(alexaProductMetadata: AlexaProductMetadata) {
        AuthorizationManager.authorize(buildAuthorizeRequest(alexaProductMetadata))
    }

    private fun buildAuthorizeRequest(alexaProductMetadata: AlexaProductMetadata): AuthorizeRequest {
        PlottLogger.debug(AlexaSignInFragment_TAG) {
            "mapMetadataToAuthorizeRequest() alexaProductMetadata = $alexaProductMetadata"
        }
        // The scope data takes the form
        // {"productInstanceAttributes":{"deviceSerialNumber":dsn},"productID":productId}, built
        // from the loaded metadata.
        val builder = AuthorizeRequest.Builder(requestContext)
        val scopeData = JSONObject()
        val productInstanceAttributes = JSONObject()
        try {
            productInstanceAttributes.put(
                DEVICE_SERIAL_NUMBER_KEY,
                alexaProductMetadata.dsn
            )
            scopeData.put(PRODUCT_INSTANCE_ATTRIBUTES_KEY, productInstanceAttributes)
            scopeData.put(PRODUCT_ID_KEY, alexaProductMetadata.productId)

            // Two scopes are requested, the pre-auth scope without data and alexa:all carrying the
            // product data. The authorization-code grant returns a code rather than a token, and
            // the code challenge and method come from the metadata.
            return builder
                .addScopes(
                    ScopeFactory.create(SCOPE_ALEXA_PRE_AUTH),
                    ScopeFactory.createWithData(SCOPE_ALEXA_ALL, scopeData)
                )
                .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                .withProofKeyParameters(alexaProductMetadata.codeChallenge, alexaProductMetadata.codeChallengeMethod)
                .build()
        } catch (e: JSONException) {
            // A JSON failure is rethrown, not swallowed, so no request with partial scope data is
            // ever built.
            throw AlexaSignInActivity.CanNotBuildAuthorizeRequestException(e)
        }
    }

    private fun onSignInClicked(view: View) {
        // Only the metric and the metadata load happen here; authorization itself starts when
        // onMetadataChanged receives the result.
        setupMetricsFactory.sendSetupEvent(MetricType.alexa_setup_started, alnorelId = cubeId)
        viewModel.loadProductMetadata()
    }

    private fun onDeclineClicked(view: View) {
        setupMetricsFactory.sendSetupEvent(MetricType.alexa_setup_declined, alnorelId = cubeId)
        // The shared view model decides what follows a skip.
        viewModel.skipAuthorization()
    }

    private fun onLiveError(throwable: Throwable) {
        showInternalError(throwable)
    }

    private fun showInternalError(throwable: Throwable) {
        PlottLogger.error(AlexaSignInFragment_TAG, throwable) { "showErrorInternalError" }

        // The view is null when the error arrives after the view is destroyed; the snackbar is
        // then skipped, but the error is still logged.
        view?.let {
            SnackbarHelper.showSnackbar(
                it,
                getString(R.string.avs_authentication_error_internal),
                getString(R.string.avs_authentication_try_again),
                Toast.LENGTH_SHORT
            )
        }
    }

    companion object {
        private const val AlexaSignInFragment_TAG = "AlexaSignInFragment"
        private const val ARG_CUBE_ID_KEY = "cube_id_key"
        private const val ARG_IS_SKIPABLE = "is_skipable_key"
        private const val SCOPE_ALEXA_PRE_AUTH = "alexa:voice_service:pre_auth"
        private const val SCOPE_ALEXA_ALL = "alexa:all"
        private const val DEVICE_SERIAL_NUMBER_KEY = "deviceSerialNumber"
        private const val PRODUCT_INSTANCE_ATTRIBUTES_KEY = "productInstanceAttributes"
        private const val PRODUCT_ID_KEY = "productID"

        /**
         * Values travel in the fragment arguments, so cubeId and isSkipable are still readable
         * after the framework re-creates the fragment.
         */
        fun newInstance(cubeId: Long, isSkipableDialog: Boolean): AlexaSignInSplashFragment {
            val bundle = BundleBuilder()
                .putLong(ARG_CUBE_ID_KEY, cubeId)
                .putBoolean(ARG_IS_SKIPABLE, isSkipableDialog)
                .build()
            return AlexaSignInSplashFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Inner so the callbacks can reach the fragment's viewModel, view and string resources.
     */
    inner class AmazonAuthorizeListenerImpl: AuthorizeListener() {
        private val errorTag: String
            get() = "AmazonAuthorizeListenerImpl#onError"

        override fun onSuccess(result: AuthorizeResult?) {
            // A null result is treated as an error and throws instead of sending empty
            // authorization data.
            if (result == null) throw IllegalArgumentException("AuthorizeResult is null")

            PlottLogger.debug(AlexaSignInFragment_TAG) { successMessage(result) }
            viewModel.authorize(
                AlexaAuthorizationData(
                    authorizationCode = result.authorizationCode,
                    clientId = result.clientId,
                    redirectUri = result.redirectURI
                )
            )
        }

        override fun onError(error: AuthError?) {
            // The message falls back to the generic failure string when the error or its localized
            // message is null.
            PlottLogger.error(AlexaSignInFragment_TAG, error) { errorTag }
            view?.let {
                SnackbarHelper.showSnackbar(
                    it,
                    error?.localizedMessage ?: getString(R.string.alexa_error_failed_to_authorize_message),
                    getString(R.string.avs_authentication_try_again),
                    Toast.LENGTH_SHORT
                )
            }
        }

        override fun onCancel(cancellation: AuthCancellation?) {
            PlottLogger.debug(AlexaSignInFragment_TAG) { cancellationMessage(cancellation) }
            // Cancellation gets the same view-null guard as errors, so a cancel after the view is
            // gone only logs.
            view?.let {
                SnackbarHelper.showSnackbar(
                    it,
                    getString(R.string.alexa_authorization_cancelled),
                    getString(R.string.avs_authentication_try_again),
                    Snackbar.LENGTH_SHORT
                )
            }
        }

        private fun successMessage(result: AuthorizeResult?): String {
            return "onSuccess($result)"
        }

        private fun cancellationMessage(cancellation: AuthCancellation?): String {
            // A null cancellation prints "null" for both the object and its description.
            return "onCancel($cancellation) ${cancellation?.description}"
        }
    }
}
