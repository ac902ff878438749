/*
 * Shows the developer sandbox menu: four buttons open other sandbox screens, one opens a deeplink
 * tester dialog, and two throw or log a randomly chosen test exception. initialize injects the
 * deeplink handler. The view binding is created in onCreateView and cleared in onDestroyView, so
 * it may only be touched between the two. Navigation replaces a container in the parent fragment
 * manager and adds a back-stack entry. The deeplink test resolves a typed URI on an IO context,
 * then either starts the resulting intent or shows a snackbar.
 */
package com.alnorel.android.screens.settings.selector

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import com.alnorel.android.R
import com.alnorel.android.databinding.FragmentDeveloperSandboxSelectorBinding
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.settings.DevSettingsFragment
import com.alnorel.android.screens.settings.banners.DeveloperSandboxBannersFragment
import com.alnorel.android.screens.settings.composesandbox.JetpackComposeSandboxFragment
import com.alnorel.android.screens.settings.di.DaggerDeveloperSandboxSelectorComponent
import com.alnorel.android.screens.settings.sandbox.StageSandboxFragment
import javax.inject.Inject

internal class DeveloperSandboxSelectorFragment : BaseFragment() {

    private var _binding: FragmentDeveloperSandboxSelectorBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException when this is read outside the view's
     * lifetime, instead of returning null.
     */
    private val binding get() = requireNotNull(_binding)

    @Inject lateinit var alnorelDeeplinkHandler: AlnorelDeeplinkHandler

    /**
     * Injects alnorelDeeplinkHandler, which the deeplink tester dialog uses.
     */
    override fun initialize() {
        DaggerDeveloperSandboxSelectorComponent.factory()
            .create(alnorelApplicationComponent2)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDeveloperSandboxSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment sits
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each target fragment is created once here and captured by its click listener, so
        // repeated taps pass the same instance.
        setupNavigationButton(
            button = binding.option1Button,
            fragment = DevSettingsFragment(),
            tag = "DevSettingsFragment",
            rootLayout = R.id.dev_settings_host
        )

        setupNavigationButton(
            button = binding.option2Button,
            fragment = DeveloperSandboxBannersFragment(),
            tag = "DeveloperSandboxBannersFragment",
            rootLayout = R.id.dev_settings_host
        )

        setupNavigationButton(
            button = binding.option3Button,
            fragment = StageSandboxFragment(),
            tag = "StageSandboxFragment",
            rootLayout = R.id.dev_settings_host
        )

        // Unlike the other three, this screen replaces R.id.root instead of
        // R.id.dev_settings_host.
        setupNavigationButton(
            button = binding.option4Button,
            fragment = JetpackComposeSandboxFragment(),
            tag = "JetpackComposeSandboxFragment",
            rootLayout = R.id.root
        )

        binding.option5Button.setOnClickListener { onDeeplinkTesterClicked(it) }

        setupExceptionButtons()
    }

    private fun showDeeplinkTesterDialog() {
        val editTextView = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT
        }

        AlertDialog.Builder(requireContext())
            .setTitle("Deeplink Tester")
            .setPositiveButton("TEST") { _, _ ->
                lifecycleScope.launch(ServiceDefaults.ioContext) {
                    val intent = alnorelDeeplinkHandler.handle(
                        requireContext(),
                        Uri.parse(editTextView.text.toString())
                    )
                    // A null result leads to a snackbar pointing to Logcat instead of navigation.
                    if (intent != null) {
                        startActivity(intent)
                    } else {
                        SnackbarHelper.showMessage(
                            requireView(),
                            "An error occurred during a deeplink handling. Check Logcat for more information."
                        )
                    }
                }
            }
            .setNegativeButton("CANCEL", null)
            .setView(editTextView)
            .show()
    }

    private fun setupNavigationButton(button: Button, fragment: Fragment, tag: String, rootLayout: Int) {
        button.setOnClickListener { navigateToFragment(rootLayout, fragment, tag, it) }
    }

    private fun navigateToFragment(rootLayout: Int, fragment: Fragment, tag: String, view: View) {
        // replace removes the fragments currently in rootLayout, and the tag names the back-stack
        // entry, so Back returns to this menu.
        parentFragmentManager.beginTransaction()
            .replace(rootLayout, fragment)
            .addToBackStack(tag)
            .commit()
    }

    private fun setupExceptionButtons() {
        binding.option6Button.setOnClickListener { throwRandomException(it) }
        binding.option7Button.setOnClickListener { logRandomException(it) }
    }

    private fun throwRandomException(view: View) {
        // Nothing catches the exception in the click listener, so the app crashes with one of the
        // five shared instances.
        throw testExceptions.random()
    }

    private fun logRandomException(view: View) {
        // The message is passed as a lambda rather than a string, while the exception itself is
        // chosen before the call.
        PlottLogger.instance.errorLazy("DeveloperSandboxSelectorFragment", testExceptions.random()) { getRandomExceptionMessage() }
    }

    private fun getRandomExceptionMessage(): String {
        return "Random exception from dev settings"
    }

    private fun onDeeplinkTesterClicked(view: View) {
        showDeeplinkTesterDialog()
    }

    /**
     * The list is built once per process, and since a stack trace is filled in at construction,
     * each instance keeps the trace from this initializer every time it is thrown or logged.
     */
    companion object {
        // Shared instances, thrown or logged at random by the exception buttons
        private val testExceptions: List<RuntimeException> = listOf(
            IllegalStateException("IllegalStateException from dev settings"),
            IllegalArgumentException("IllegalArgumentException from dev settings"),
            NullPointerException("NullPointerException from dev settings"),
            NoSuchElementException("NoSuchElementException from dev settings"),
            IndexOutOfBoundsException("IndexOutOfBoundsException from dev settings")
        )
    }
}
