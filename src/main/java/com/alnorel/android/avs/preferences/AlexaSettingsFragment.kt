/*
 * Shows the listening-sound switch and the sign-out button for one cube, backed by
 * AlexaSettingsViewModel. onCreate obtains the view model and starts loading the cube's state.
 * onViewCreated then binds the switch to the state LiveData and shows a snackbar for each error
 * event. User toggles go to setListening, and a state that reports Alexa as off finishes the
 * hosting activity. The cube id lives in the fragment arguments written by newInstance.
 */
package com.alnorel.android.avs.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.alnorel.android.avs.authentication.AlexaSignOutActivity
import com.alnorel.android.common.old.BundleBuilder
import com.alnorel.android.core.network.entity.avs.AlexaState
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.ui.settings.OnCheckedChangeListener
import com.alnorel.android.ui.settings.SwitchSetting

class AlexaSettingsFragment: BaseFragment() {

    private lateinit var viewModel: AlexaSettingsViewModel

    /**
     * requireArguments throws if no arguments were set, and getLong returns 0 when the key is
     * absent.
     */
    val cubeId: Long get() = requireArguments().getLong("CUBE_ID_KEY")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the view.
        viewModel = ViewModelProvider(this).get(AlexaSettingsViewModel::class.java)
        viewModel.loadCube(cubeId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_alexa_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeListeningSwitch(view)
        bindSignOutButton(view)
    }

    private fun observeListeningSwitch(view: View){
        val setting = view.findViewById<SwitchSetting>(R.id.switchSetting)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Inside the lambda, this is the fragment.
        viewModel.state.observe(viewLifecycleOwner) { updateSwitchState(setting, this, it) }
        setting.setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(state: Boolean) {
                viewModel.setListening(state)
            }
        })
        viewModel.events.observe(viewLifecycleOwner) { showErrorSnackbar(view, this, it) }
    }

    private fun bindSignOutButton(view: View) {
        view.findViewById<View>(R.id.signOutButton).setOnClickListener {
            openSignOut(this, it)
        }
    }

    companion object {

        /**
         * Null state is ignored. When Alexa is off, the whole hosting activity is finished, not
         * just this fragment.
         */
        private fun updateSwitchState(setting: SwitchSetting, fragment: AlexaSettingsFragment, state: AlexaState?) {
            if (state != null) {
                setting.isChecked = state.isListeningSoundOn()
                if (!state.isAlexaOn()) {
                    fragment.activity?.finish()
                }
            }
        }

        /**
         * The event payload o is ignored, so every error shows the same header and text.
         */
        private fun showErrorSnackbar(view: View, fragment: AlexaSettingsFragment, o: Any?) {
            SnackbarHelper.showSnackbar(
                view,
                fragment.getString(R.string.avs_error_listening_switch_failed_header),
                fragment.getString(R.string.avs_error_listening_switch_failed_text),
                Snackbar.LENGTH_SHORT)
        }

        /**
         * Passes this fragment's cube id on to the sign-out screen.
         */
        private fun openSignOut(fragment: AlexaSettingsFragment, view: View) {
            val context = fragment.requireContext()
            fragment.startActivity(
                AlexaSignOutActivity.createIntent(context, fragment.cubeId)
            )
        }

        /**
         * Stores the id under CUBE_ID_KEY, which the cubeId property reads back.
         */
        fun newInstance(cubeId: Long): AlexaSettingsFragment {
            return AlexaSettingsFragment().apply {
                arguments = BundleBuilder()
                    .putLong("CUBE_ID_KEY", cubeId)
                    .build()
            }
        }
    }


}
