/*
 * Shows a tutorial page about putting the device into setup mode: a device image, a title, a
 * description and two buttons, whose texts depend on whether setupInfo uses a QR connection.
 * newInstance packs the arguments, onCreate unpacks them and onViewCreated fills the views.
 * onResume wires the buttons and onPause unwires them. The positive button advances through the
 * host's listener, and the negative one opens help.
 */
package com.alnorel.android.setup.screens.tutorial.btqr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.libstyle.span.boldRangeWithColor
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.setup.faq.SupportLauncher
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import com.alnorel.android.setup.screens.help.HowEnableSetupModeActivity
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.tutorial.TutorialNextClickListener
import com.alnorel.android.support.SupportScreenType

import javax.inject.Inject

private const val TAG = "QrTutorialPageFragment"
private const val EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO"
private const val EXTRA_DEVICE_RESOURCES = "EXTRA_DEVICE_RESOURCES"

class NewTutorialPageFragment : BaseFragment()
{
    @Inject
    lateinit var setupMetricsFactory: SetupMetricsFactory
    /**
     * Set in onAttach. It stays null when neither the parent fragment nor the activity implements
     * TutorialNextClickListener; the positive button then only sends its metric.
     */
    private var listener: TutorialNextClickListener? = null
    private lateinit var setupInfo: SetupInfo
    private lateinit var deviceResources: DeviceResources

    private lateinit var ivDevice: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var vBottomButtonsView: BottomButtonsView

    /**
     * When true, the next onStart locks the buttons. onStart clears it after locking, and a
     * positive click sets it again. The flag is not saved in the state Bundle, so a recreated
     * fragment starts with true.
     */
    private var timerPending = true

    /**
     * Needs setupInfo from onCreate and the views bound in onViewCreated. Both are lateinit and
     * throw if read earlier.
     */
    private fun updateTexts()
    {
        if(setupInfo.connectionType == AlnorelConnectionType.QR)
        {
            // CAM, CAM_360 and PLAY_2_LITE get one title; every other type, including a null
            // deviceType, gets the other.
            val titleResId = when(setupInfo.deviceType)
            {
                DeviceType.CAM, DeviceType.CAM_360, DeviceType.PLAY_2_LITE ->
                    2131953085
                else ->
                    2131953084
            }
            tvTitle.setText(titleResId)

            // linkStart is the first index of one marker, and linkEnd is one past the start of the
            // last occurrence of another. Example: in "Tap [here] now" with markers "[" and "]",
            // linkStart is 4 and linkEnd is 9 + 1 = 10, so the bold range covers "[here]". A
            // missing start marker gives -1, and a missing end marker gives 0.
            val resString = requireContext().getString(2131953081)
            val linkStart = resString.indexOf(requireContext().getString(2131953092))
            val linkEnd = resString.lastIndexOf(requireContext().getString(2131953091)) + 1
            val stylizedText = boldRangeWithColor(requireContext(), resString, linkStart, linkEnd)
            tvDescription.setText(stylizedText)

            vBottomButtonsView.setPositiveButtonText(2131953083)
            vBottomButtonsView.setNegativeButtonText(2131953082)
        }
        else
        {
            tvTitle.setText(2131951730)
            tvDescription.setText(2131951727)
            vBottomButtonsView.setPositiveButtonText(2131951729)
            vBottomButtonsView.setNegativeButtonText(2131951728)
        }
    }

    /**
     * Fills setupMetricsFactory, which onCreate and the click listeners read. Being lateinit, it
     * throws if read before this runs.
     */
    override fun initialize() {
        DaggerNewTutorialPageComponent.newFactory()
                .create(alnorelApplicationComponent2)
                .inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When both the parent fragment and the activity implement the listener, the parent
        // fragment is used.
        listener = (parentFragment as? TutorialNextClickListener)
                ?: (activity as? TutorialNextClickListener)

        if (listener == null) {
            PlottLogger.debugLazy(TAG) { "Fragment parent doesn't have the next click listener" }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the fragment was not built through newInstance or
        // either entry is missing. The cast below throws ClassCastException if the stored value is
        // not a DeviceResources.
        val args = arguments ?: throw IllegalArgumentException("Required value was null.")
        setupInfo = BundleCompat.getParcelable(args, EXTRA_SETUP_INFO, SetupInfo::class.java)
                ?: throw IllegalArgumentException("Required value was null.")
        deviceResources = (args.getSerializable(EXTRA_DEVICE_RESOURCES)
                ?: throw IllegalArgumentException("Required value was null.")) as DeviceResources

        // The viewed metric is sent only on first creation, so recreation from saved state does
        // not repeat it.
        if (savedInstanceState == null) {
            setupMetricsFactory.sendSetupEvent(
                    MetricType.viewed_initial_instructions,
                    setupInfo,
                    SetupMetricsFactory.MetricsSetupStep.INITIAL_INSTRUCTIONS
            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131558641, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivDevice = view.findViewById(R.id.image)
        tvTitle = view.findViewById(R.id.content_title)
        tvDescription = view.findViewById(R.id.text1)
        vBottomButtonsView = view.findViewById(R.id.actions_buttons)

        ivDevice.setImageResource(deviceResources.imageResId)
        updateTexts()
    }

    override fun onStart() {
        super.onStart()
        // disableTemporarily(3000) runs only while timerPending is set, so later onStart calls
        // leave the buttons enabled.
        if (timerPending) {
            vBottomButtonsView.disableTemporarily(3000)
            timerPending = false
        }
    }

    override fun onResume()
    {
        super.onResume()
        // Clicks are handled only between onResume and onPause.
        vBottomButtonsView.setNegativeActionClickListener {
            setupMetricsFactory.sendSetupEvent(
                MetricType.not_in_setup_mode,
                setupInfo,
                SetupMetricsFactory.MetricsSetupStep.IS_DEVICE_IN_SETUP_MODE
            )
            context?.let { hostContext ->
                val intent = HowEnableSetupModeActivity.createIntent(hostContext, setupInfo)
                // For these four types, the help intent goes to SupportLauncher with the NO_SOUND
                // error code; other types start HowEnableSetupModeActivity directly.
                if(
                    setupInfo.deviceType == DeviceType.CAM ||
                    setupInfo.deviceType == DeviceType.CAM_360 ||
                    setupInfo.deviceType == DeviceType.BITES_3 ||
                    setupInfo.deviceType == DeviceType.PLAY_2_LITE
                )
                {
                    SupportLauncher.launchSupportOrChat(
                        hostContext,
                        FAQConstants.ErrorCode.NO_SOUND,
                        SupportScreenType.SETUP,
                        setupInfo.deviceType,
                        intent)
                }
                else
                {
                    hostContext.startActivity(intent)
                }
            }
        }

        vBottomButtonsView.setPositiveActionClickListener {
            setupMetricsFactory.sendSetupEvent(MetricType.entered_setup_mode, setupInfo)
            listener?.goToNextPage()
            timerPending = true
        }
    }

    override fun onPause() {
        super.onPause()
        vBottomButtonsView.setNegativeActionClickListener(null)
        vBottomButtonsView.setPositiveActionClickListener(null)
    }

    companion object {
        @JvmStatic
        fun newInstance(setupInfo: SetupInfo): Fragment {
            return NewTutorialPageFragment().apply {
                arguments = bundleOf(
                    EXTRA_SETUP_INFO to setupInfo,
                        EXTRA_DEVICE_RESOURCES to DeviceResources.getDeviceResourcesAlt(
                            setupInfo.deviceType ?: throw IllegalArgumentException("Required value was null."))
                )
            }
        }
    }
}
