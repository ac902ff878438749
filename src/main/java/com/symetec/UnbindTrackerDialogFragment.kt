/*
 * Asks for confirmation and then disconnects a tracker, identified by the id, name and relation
 * that newInstance stores in the arguments. Dependencies are injected in onCreate. The view model
 * is first touched in onStart, where the buttons get their click handlers and the state and effect
 * collectors start. A friend relation gets a bare transparent dialog and sends the disconnect
 * action at once, while any other relation sees a titled dialog and sends it only on confirm.
 * Loading state locks the buttons, and the view model's effects either show an offline snackbar or
 * dismiss the dialog.
 */
package com.symetec

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels

import com.airbnb.lottie.LottieAnimationView
import com.alnorel.android.libstyle.dialog.AlnorelDialogFragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.SnackbarHelper
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory

import javax.inject.Inject
import javax.inject.Provider

class UnbindTrackerDialogFragment : AlnorelDialogFragment<DialogDisconnectTrackerBinding>() {

    /**
     * Set by the Dagger component in onCreate; the viewModels factory reads it only when viewModel
     * is first used, so earlier access would throw for an uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelProvider: Provider<DisconnectTrackerViewModel>

    private val viewModel: DisconnectTrackerViewModel by viewModels {
        createSavedStateFactory { viewModelProvider }
    }

    /**
     * Read from the arguments once, on first use; requireArguments throws if the fragment has no
     * arguments, and a missing key yields 0.
     */
    private val alnorelId: Long by lazy(LazyThreadSafetyMode.NONE) {
        readAlnorelId()
    }

    private val trackerName: String? by lazy(LazyThreadSafetyMode.NONE) {
        readTrackerName()
    }

    /**
     * requireNotNull throws if no relation was stored in the arguments.
     */
    private val relation: DeviceRelation by lazy(LazyThreadSafetyMode.NONE) {
        readRelation()
    }

    /**
     * Null until the dialog exists or when it isn't an AlertDialog, so callers use safe calls.
     */
    private fun getNegativeButton(): Button? {
        return dialog.let { it as? AlertDialog }?.getButton(AlertDialog.BUTTON_NEGATIVE)
    }

    private fun getPositiveButton(): Button? {
        return dialog.let { it as? AlertDialog }?.getButton(AlertDialog.BUTTON_POSITIVE)
    }

    private fun onNegativeClicked(di: DialogInterface, which: Int) {
    }

    private fun onConfirmClicked(v: View) {
        viewModel.sendEvent(UnbindAction.Disconnect(alnorelId))
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * While isLoading is true, both buttons are disabled and the animation is shown, so confirm
     * can't be sent twice; false reverses both.
     */
    private fun renderState(data: LoadingState) {
        getPositiveButton()?.isEnabled = !data.isLoading
        getNegativeButton()?.isEnabled = !data.isLoading
        dialog?.findViewById<LottieAnimationView>(R.id.progress_bar)?.let {
            it.setVisibleOrGone(data.isLoading)
        }
    }

    private fun handleEvent(event: UnbindEvent) {
        when (event) {
            UnbindEvent.NoInternet -> dialog?.window?.decorView?.let { rootView ->
                SnackbarHelper.makeSnackbar(
                    rootView,
                    getString(R.string.mitracker_disconnect_error_no_internet),
                    0
                ).show()
            }
            UnbindEvent.Unbound -> {
                // The device is removed locally only after the view model reports success, and
                // then the dialog closes.
                requireContext().trackerAlnorelDevice().removeDevice(requireContext(), alnorelId)
                dismiss()
            }
            UnbindEvent.Closed -> dismiss()
        }
    }

    private fun readAlnorelId(): Long {
        return requireArguments().getLong(EXTRA_ALNOREL_ID)
    }

    private fun readTrackerName(): String? {
        return requireArguments().getString(EXTRA_TRACKER_NAME)
    }

    private fun readRelation(): DeviceRelation {
        return requireNotNull(
            BundleCompat.getSerializable(requireArguments(), EXTRA_RELATION, DeviceRelation::class.java)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerUnbindTrackerComponent.factory()
            .create(requireContext().trackerAlnorelDevice().requireComponent())
            .showDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches can't close the dialog; only the cancel button or an
        // effect dismisses it.
        isCancelable = false
        // A friend gets only the layout with a transparent window, since onStart disconnects
        // without asking.
        val friendDialog = if (relation == DeviceRelation.FRIEND) {
            AlertDialog.Builder(requireContext())
                .setView(R.layout.dialog_disconnect_tracker)
                .create()
                .apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
        } else {
            null
        }
        if (friendDialog != null) {
            return friendDialog
        } else {
            val builder = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.mitracker_disconnect_dialog_title, trackerName))
                .setPositiveButton(R.string.mitracker_disconnect_dialog_positive_button, null)
                .setNegativeButton(R.string.mitracker_disconnect_dialog_negative_button, ::onNegativeClicked)
                .setView(R.layout.dialog_disconnect_tracker)

            if (relation == DeviceRelation.OWNER) {
                builder.setMessage(R.string.mitracker_disconnect_dialog_message)
            }
            return builder.create()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so a friend's disconnect starts as soon as the dialog shows.
        if (relation == DeviceRelation.FRIEND) {
            viewModel.sendEvent(UnbindAction.Disconnect(alnorelId))
        }
        getPositiveButton()?.setOnClickListener(::onConfirmClicked)
        getNegativeButton()?.setOnClickListener(::onCancelClicked)
        collectUiState(viewModel, ::renderState)
        collectUiEffect(viewModel, ::handleEvent)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogDisconnectTrackerBinding {
        return DialogDisconnectTrackerBinding.inflate(inflater, container, false)
    }

    companion object {

        private const val EXTRA_ALNOREL_ID = "extra_alnorel_id"
        private const val EXTRA_TRACKER_NAME = "extra_tracker_name"
        private const val EXTRA_RELATION = "extra_relation"

        /**
         * Stores the three values that the lazy readers expect in the arguments bundle.
         */
        fun newInstance(alnorelId: Long, trackerName: String, relation: DeviceRelation): UnbindTrackerDialogFragment {
            val fragment = UnbindTrackerDialogFragment()
            val args = Bundle().apply {
                putLong(EXTRA_ALNOREL_ID, alnorelId)
                putString(EXTRA_TRACKER_NAME, trackerName)
                putSerializable(EXTRA_RELATION, relation)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
