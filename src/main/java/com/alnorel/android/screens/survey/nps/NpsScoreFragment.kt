/*
 * Shows one NPS score screen: a seek bar picks a number, a text view mirrors it live, and the
 * primary button reports the current value to the host. The title, image, button text and starting
 * score come in as a parcelable NpsDetails in the fragment arguments. newInstance writes these
 * arguments, and the fragment reads them lazily on first use. The host must implement Listener,
 * which onAttach checks. Views are bound in onViewCreated, so getSelectedScore works only after
 * that.
 */
package com.alnorel.android.screens.survey.nps

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alnorel.android.R
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider
import com.alnorel.android.screens.navigation.appbarcustomisation.TransparentToolbarAndTitleCustomisation
import kotlinx.parcelize.Parcelize

class NpsScoreFragment : Fragment() {

    private lateinit var currentScoreTextView: TextView

    private lateinit var seekBar: SeekBar

    private lateinit var primaryButton: AppCompatButton

    /**
     * The details are read from the arguments once and then cached. NONE skips locking, since only
     * onViewCreated reads them, on the main thread.
     */
    private val npsDetailsLazy: Lazy<NpsDetails> = lazy(mode = LazyThreadSafetyMode.NONE) {
        readNpsDetailsArgument()
    }

    /**
     * Set to the host in onAttach and never cleared here.
     */
    private var listener: Listener? = null

    /**
     * The host is cast to AppBarCustomizableInstanceProvider without a check. A host that
     * implements AppBarCustomizable but not that interface makes this throw ClassCastException.
     */
    private fun applyTransparentToolbar() {
        (activity as? AppBarCustomizable)?.applyCustomisation(
            TransparentToolbarAndTitleCustomisation(activity as AppBarCustomizableInstanceProvider)
        )
    }

    private fun getNpsDetails(): NpsDetails {
        return npsDetailsLazy.value
    }

    /**
     * Reads the seek bar directly, so calling this before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    fun getSelectedScore(): Int {
        return seekBar.progress
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host lacks Listener, so a score click always has someone to notify.
        listener = if (context is Listener) {
            context
        } else {
            throw IllegalArgumentException("Host is required to implement NpsScoreFragment.Listener!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_nps_score, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTransparentToolbar()

        currentScoreTextView = view.findViewById<TextView>(R.id.tv_nps_current_score).also {
            it.text = getNpsDetails().initialScore.toString()
        }

        seekBar = view.findViewById<SeekBar>(R.id.seek_nps_score).also {
            // The progress is set before the change listener is registered, so the callback does
            // not fire for it, and the label gets its starting text explicitly above.
            it.progress = getNpsDetails().initialScore
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Runs for both user drags and programmatic changes, which keeps the label
                    // equal to the bar's progress.
                    currentScoreTextView.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

        view.findViewById<TextView>(R.id.tv_nps_text).also {
            it.text = getNpsDetails().title
        }

        view.findViewById<ImageView>(R.id.iv_nps).also {
            it.setImageResource(getNpsDetails().imageRes)
        }

        primaryButton = view.findViewById<AppCompatButton>(R.id.btn_primary).also {
            it.text = getNpsDetails().primaryButtonText
            it.setOnClickListener { onPrimaryButtonClicked() }
        }
    }

    private fun readNpsDetailsArgument(): NpsDetails {
        // Throws if the arguments are missing or hold no details, for example when the fragment
        // was built without newInstance.
        return requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_NPS_DETAILS, NpsDetails::class.java)
        )
    }

    private fun onPrimaryButtonClicked() {
        listener?.onScoreSelected(getSelectedScore())
    }

    @StabilityInferred(parameters = 1)
    @Parcelize
    data class NpsDetails(
        val initialScore: Int,
        val title: String,
        @DrawableRes val imageRes: Int,
        val primaryButtonText: String
    ) : Parcelable

    interface Listener {
        fun onScoreSelected(userScore: Int)
    }

    companion object {

        @JvmStatic
        fun newInstance(npsDetails: NpsDetails): NpsScoreFragment {
            // Fragment arguments survive recreation, so a rebuilt fragment gets the same details
            // back.
            return NpsScoreFragment().also {
                it.arguments = bundleOf(
                    KEY_NPS_DETAILS to npsDetails
                )
            }
        }

        private const val KEY_NPS_DETAILS = "KEY_NPS_DETAILS"
    }
}
