/*
 * Shows one survey feedback step and reports the answer to the host through Listener. newInstance
 * stores the step as a parcelable, and the lazy step reads it back on first use in onViewCreated.
 * onAttach demands a Listener host, onCreateView and onDestroyView set and clear the binding, and
 * the positive click reads the text field and chip selection at click time.
 */
package com.alnorel.android.screens.survey.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.alnorel.android.databinding.FragmentQuestionnaireBinding
import com.alnorel.android.helpers.showDrawable
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.announcement.survey.SurveyStep
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider
import com.alnorel.android.screens.navigation.appbarcustomisation.InvisibleToolbarCustomisation
import com.alnorel.android.screens.survey.data.SurveyFeedback
import kotlin.jvm.JvmStatic

/**
 * Survey feedback step: the question, the topics to pick from as chips and a free-text answer.
 * The positive button hands the answer to the host, the negative one skips it.
 */
class QuestionnaireFragment : Fragment() {

    /**
     * The step is first read in onViewCreated, so a missing argument fails there rather than at
     * creation; the lazy value takes no lock.
     */
    private val step by lazy(LazyThreadSafetyMode.NONE) { loadStep() }
    private var listener: Listener? = null
    private var binding: FragmentQuestionnaireBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a Listener fails at attach, so the listener is set before any view
        // exists.
        listener = context as? Listener
            ?: throw IllegalArgumentException("Host is required to implement QuestionnaireFragment.Listener!")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentQuestionnaireBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppBarCustomizable)?.applyCustomisation(
            InvisibleToolbarCustomisation(activity as AppBarCustomizableInstanceProvider)
        )

        // The binding was set in onCreateView just before, so this throws only if the view came
        // from elsewhere.
        val binding = requireNotNull(binding)
        binding.headerImage.showDrawable(step.imageRes)
        binding.questionText.text = step.title
        val topics = step.topics
        // A null or empty topic list hides the chip group. Only the topic texts are added to it,
        // not the topic objects.
        binding.optionsGroup.setVisibleOrGone(!topics.isNullOrEmpty())
        topics?.let { binding.optionsGroup.addItems(it.map { topic -> topic.text }) }
        binding.nextButton.run {
            text = step.positiveButton.title
            setOnClickListener { handlePositiveClick() }
        }
        binding.previousButton.run {
            // A step without a negative button gets null text and a hidden button.
            text = step.negativeButton?.title
            setOnClickListener { listener?.onSecondaryButtonClick() }
            setVisibleOrGone(step.negativeButton != null)
        }
    }

    override fun onDestroyView() {
        // Clearing it lets the view tree go; a click that arrives afterwards finds null and sends
        // nothing.
        binding = null
        super.onDestroyView()
    }

    private fun handlePositiveClick() {
        val binding = binding ?: return
        // Whitespace-only input trims to empty and is sent as null, e.g. "  " gives null while "
        // ok " gives "ok".
        val text = binding.answerInputLayout.editText?.text?.toString()?.trim()
        listener?.onFeedbackGiven(
            SurveyFeedback(
                text = if (text.isNullOrEmpty()) null else text,
                selectedItems = binding.optionsGroup.getSelectedItems(),
            )
        )
    }

    private fun loadStep(): SurveyStep.Feedback {
        return BundleCompat.getParcelable(requireArguments(), KEY_STEP, SurveyStep.Feedback::class.java)
            ?: throw IllegalArgumentException("QuestionnaireFragment step should not be null.")
    }

    interface Listener {
        fun onFeedbackGiven(surveyFeedback: SurveyFeedback)

        fun onSecondaryButtonClick()
    }

    companion object {

        private const val KEY_STEP = "key_step"

        @JvmStatic
        fun newInstance(step: SurveyStep.Feedback): QuestionnaireFragment {
            val fragment = QuestionnaireFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_STEP, step)
            fragment.arguments = bundle
            return fragment
        }
    }
}
