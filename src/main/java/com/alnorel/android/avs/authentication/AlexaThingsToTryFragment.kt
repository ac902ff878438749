/*
 * Shows a "things to try" screen with Alexa app link text and a Next button. Tapping Next reports
 * thingsToTryCompleted to the activity-scoped view model, which it shares with the other sign-in
 * screens of the same activity. The view model, not this fragment, decides what comes next.
 */
package com.alnorel.android.avs.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alnorel.android.R
import com.alnorel.android.avs.AlexaUtils

class AlexaThingsToTryFragment : Fragment() {

    private lateinit var viewModel: AlexaAuthenticationViewModel

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using requireActivity() as the store returns the same view model instance as the other
        // fragments in this activity.
        viewModel = ViewModelProvider(requireActivity()).get(AlexaAuthenticationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alexa_things_to_try, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click is handled through viewModel, which is assigned in onActivityCreated.
        view.findViewById<View>(R.id.nextButton).setOnClickListener(::onNextClicked)
        AlexaUtils.setupAlexaAppLinkText(view.findViewById(R.id.descriptionTextView) as TextView)
    }

    private fun onNextClicked(view: View) {
        continueToNextStep()
    }

    private fun continueToNextStep() {
        // The fragment passes completion to the shared view model and does no navigation of its
        // own.
        viewModel.thingsToTryCompleted()
    }

    companion object {
        fun newInstance(): AlexaThingsToTryFragment {
            return AlexaThingsToTryFragment()
        }
    }
}
