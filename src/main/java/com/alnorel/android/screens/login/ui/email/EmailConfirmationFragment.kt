/*
 * Shows a screen where the user types a four-digit code sent by email, echoes each digit into its
 * own box and sends the number to an injected LoginContract presenter. The presenter calls back
 * through the LoginContract.View methods: progress toggles the loader and buttons, and errors and
 * info notices go to the state label. A successful confirmation opens a dialog offering to add a
 * pet, and both dialog choices pass the result to the host activity, which must implement
 * ActionListener. Injection and presenter.setView run in onCreateView, before onViewCreated binds
 * the views and hands the arguments' RegistrationData to the presenter.
 */
package com.alnorel.android.screens.login.ui.email

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.helpers.ActionListener
import com.alnorel.android.helpers.LoaderIndicator
import com.alnorel.android.model.ActionResult
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.login.ui.DaggerLoginComponent
import com.alnorel.android.screens.login.ui.LoginContract
import com.alnorel.android.screens.login.ui.LoginPresenter.RegistrationData
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import javax.inject.Inject

class EmailConfirmationFragment : BaseFragment(), View.OnClickListener, ActionListener, LoginContract.View {

    /**
     * Host activity captured in onAttach; the success dialog's buttons report the confirmation
     * result to it.
     */
    private lateinit var actionListener: ActionListener
    private lateinit var rootView: View

    private lateinit var emailDetailsView: TextView
    /**
     * Its tag holds a MessageType name so the text watcher can tell whether an error is currently
     * shown.
     */
    private lateinit var stateView: TextView
    private lateinit var submitButton: Button
    private lateinit var resendButton: Button
    private lateinit var codeFirstDigitView: TextView
    private lateinit var codeSecondDigitView: TextView
    private lateinit var codeThirdDigitView: TextView
    private lateinit var codeFourthDigitView: TextView
    /**
     * Input that actually receives the typed code; the four digit views only mirror its
     * characters.
     */
    private lateinit var codeInput: EditText

    private lateinit var loaderIndicator: LoaderIndicator

    @Inject
    lateinit var presenter: LoginContract.Presenter

    /**
     * Returns a non-null Context, so calling it while the fragment is detached throws;
     * AlertDialog.Builder in onEmailConfirmationResult uses it.
     */
    override fun getContext(): Context = super.getContext()!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than later, when a dialog button is tapped and
        // actionListener is needed.
        if (context !is ActionListener) {
            throw IllegalArgumentException("${context.toString()} must ActionListener")
        }
        actionListener = context
    }

    /**
     * Builds the login component from coreComponent2 and fills presenter; it is called at the
     * start of onCreateView, so presenter exists before setView and before onViewCreated uses it.
     */
    override fun initialize() {
        DaggerLoginComponent.factory()
            .create(coreComponent2)
            .injectEmailConfirmationFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        initialize()
        rootView = inflater.inflate(R.layout.fragment_email_confirmation, container, false)
        // Registers this fragment for the presenter's callbacks, which touch views that are bound
        // only later in onViewCreated.
        presenter.setView(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the root stored in onCreateView, which is the same view passed in here.
        initViews(rootView)
        showRegistrationDetails()
    }

    private fun initViews(rootView: View) {
        loaderIndicator = LoaderIndicator.Factory.create()
        loaderIndicator.bindView(rootView)
        emailDetailsView = rootView.findViewById(R.id.email_details)
        stateView = rootView.findViewById(R.id.state_text)
        submitButton = rootView.findViewById(R.id.btn_submit)
        resendButton = rootView.findViewById(R.id.btn_resend)
        codeFirstDigitView = rootView.findViewById(R.id.code_digit_first)
        codeSecondDigitView = rootView.findViewById(R.id.code_digit_second)
        codeThirdDigitView = rootView.findViewById(R.id.code_digit_third)
        codeFourthDigitView = rootView.findViewById(R.id.code_digit_fourth)
        codeInput = rootView.findViewById(R.id.code_input)

        // Starts in the info state so the first keystrokes do not trigger the error reset in
        // beforeTextChanged.
        stateView.tag = MessageType.INFO.name
        // Focuses the code input and asks for the soft keyboard so the user can type at once.
        showKeyboard()
        submitButton.setOnClickListener(this)
        resendButton.setOnClickListener(this)

        // Tapping any digit box refocuses the code input and reopens the keyboard.
        codeFirstDigitView.setOnClickListener(this)
        codeSecondDigitView.setOnClickListener(this)
        codeThirdDigitView.setOnClickListener(this)
        codeFourthDigitView.setOnClickListener(this)

        codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
                // s is the text before the edit, so this fires when the user starts typing into an
                // empty field while an error is shown: the label becomes invisible and the boxes
                // return to the default background.
                if ((s?.length ?: 0) == 0 && stateView.tag == MessageType.ERROR.name) {
                    stateView.tag = MessageType.INFO.name
                    stateView.visibility = View.INVISIBLE
                    setDigitsDrawable(R.drawable.bg_digit_password_default)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                val length = s?.length ?: 0
                // Submit is enabled only once at least four characters are present, e.g. "123"
                // keeps it disabled and "1234" enables it.
                if (length >= 4) {
                    submitButton.isEnabled = true
                    submitButton.isActivated = true
                } else {
                    submitButton.isEnabled = false
                    submitButton.isActivated = false
                }

                if (s != null) {
                    // Each box shows its character only while the length allows it; for "12" the
                    // boxes read "1", "2", "", "".
                    codeFirstDigitView.text = if (length in 1..4) s[0].toString() else ""
                    codeSecondDigitView.text = if (length in 2..4) s[1].toString() else ""
                    codeThirdDigitView.text = if (length in 3..4) s[2].toString() else ""
                    codeFourthDigitView.text = if (length == 4) s[3].toString() else ""
                } else {
                    codeFirstDigitView.text = ""
                    codeSecondDigitView.text = ""
                    codeThirdDigitView.text = ""
                    codeFourthDigitView.text = ""
                }
            }
        })
    }

    private fun showRegistrationDetails() {
        // Reads the RegistrationData stored by newInstance; without arguments or the key the value
        // is null and the email becomes empty.
        val registrationData = arguments?.let {
            BundleCompat.getParcelable(it, ARGUMENTS_SETUP_INFO, RegistrationData::class.java)
        }
        val email = registrationData?.username.orEmpty()
        val spannableString = SpannableString(getString(R.string.email_confirmation_message, email))
        // Finds where the email sits inside the formatted message so only that part is bolded.
        val emailIndex = spannableString.indexOf(email)
        val control = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(control, emailIndex, emailIndex + email.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        emailDetailsView.text = spannableString
        emailDetailsView.visibility = View.VISIBLE
        // Passes the data, possibly null, to the presenter after the message is shown.
        presenter.onRegistrationDataReady(registrationData)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                submitCode()
            }
            R.id.btn_resend -> {
                resendCode()
            }
            R.id.code_digit_first,
            R.id.code_digit_second,
            R.id.code_digit_third,
            R.id.code_digit_fourth -> {
                showKeyboard()
            }
        }
    }

    private fun resendCode() {
        presenter.onRetry()
    }

    private fun showKeyboard() {
        codeInput.requestFocus()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Parses the input as an Int before sending it; text that is not a number is only logged, and
     * no message is shown to the user.
     */
    private fun submitCode() {
        runCatching {
            codeInput.text.toString().toInt()
        }.onSuccess { code ->
            presenter.checkEmailConfirmationStatus(code)
        }.onFailure {
            PlottLogger.errorWithThrowable(TAG, IllegalStateException("Email confirmation code contains non-digit symbols!"), "Email confirmation code contains non-digit symbols!")
        }
    }


    override fun onActionResult(result: ActionResult) {
        // ignore
    }

    override fun showProgress(withSms: Boolean) {
        // ignore
    }

    /**
     * Re-enables resend but not submit: clearing input that had text fires onTextChanged with
     * length 0, which keeps submit disabled until four characters are typed again.
     */
    override fun hideProgress() {
        loaderIndicator.hide()
        resendButton.isEnabled = true
        codeInput.text.clear()
    }

    override fun onRegistrationData(data: RegistrationData?) {
        // ignore
    }

    override fun onRegistrationResult(data: RegistrationData?) {
        // ignore
    }

    /**
     * Shows an info notice built from the result message and resets the tag, so typing does not
     * clear it as if it were an error.
     */
    override fun onLoginResult(result: ActionResult) {
        stateView.tag = MessageType.INFO.name
        stateView.text = getString(R.string.email_confirmation_code_sent_successfully, result.message)
        stateView.setTextColor(resources.getColor(R.color.email_confirmation_status_info, null))
        stateView.visibility = View.VISIBLE
    }

    override fun showEmailError(errorMessage: String?) {
        // ignore
    }

    /**
     * On success the dialog buttons decide the next step; on failure an empty message maps to the
     * default error text and any other message to the wrong-code text, without showing the message
     * itself.
     */
    override fun onEmailConfirmationResult(result: ActionResult) {
        if (result.isSucceed) {
            AlertDialog.Builder(context)
                .setMessage(R.string.email_confirmation_success_message)
                .setPositiveButton(R.string.email_confirmation_add_pet, AddPetOnClickListener(result))
                .setNegativeButton(R.string.email_confirmation_skip, CancelSuggestionOnClickListener(result))
                .show()
        } else {
            if (result.message.isNullOrEmpty()) {
                showErrorMessage(getString(R.string.email_confirmation_default_error_message))
            } else {
                showErrorMessage(getString(R.string.email_confirmation_wrong_code_error_message))
            }
        }
    }

    /**
     * Locks both buttons while a request runs; hideProgress unlocks resend and leaves submit to
     * the text watcher.
     */
    override fun showProgress() {
        submitButton.isEnabled = false
        resendButton.isEnabled = false
        loaderIndicator.show()
    }

    /**
     * Hides any shown notice and removes error styling from the digit boxes.
     */
    override fun retry() {
        stateView.visibility = View.INVISIBLE
        setDigitsDrawable(R.drawable.bg_digit_password_default)
    }

    override fun showRetriableMessage(message: String, retryAction: Runnable?) {
        // ignore
    }

    /**
     * Marks the label as ERROR so the next fresh input resets it, and switches all four boxes to
     * the error background.
     */
    override fun showErrorMessage(message: String) {
        stateView.tag = MessageType.ERROR.name
        stateView.text = message
        stateView.setTextColor(resources.getColor(R.color.email_confirmation_status_error, null))
        stateView.visibility = View.VISIBLE
        setDigitsDrawable(R.drawable.bg_digit_password_error)
    }

    override fun startEmailSignIn(actionMessage: String, userEmail: String?) {
        // ignore
    }

    override fun onSignInResult(result: ActionResult) {
        // The confirmed code signs the user in: this is the confirmation's result.
        onEmailConfirmationResult(result)
    }

    /**
     * Sets only the bottom compound drawable of each box; zero leaves the other sides without a
     * drawable.
     */
    private fun setDigitsDrawable(drawable: Int) {
        codeFirstDigitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable)
        codeSecondDigitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable)
        codeThirdDigitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable)
        codeFourthDigitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable)
    }

    /**
     * Opens the pet-adding flow with the default config, then reports the result to the host.
     */
    private inner class AddPetOnClickListener(private val result: ActionResult) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            startActivity(PetFlowActivity.createIntent(requireContext(), PetFlowConfig.Add.DEFAULT))
            actionListener.onActionResult(result)
        }
    }

    /**
     * Skips adding a pet and only reports the result to the host.
     */
    private inner class CancelSuggestionOnClickListener(private val result: ActionResult) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            actionListener.onActionResult(result)
        }
    }

    /**
     * Its names are stored as stateView tags to track which kind of notice is shown.
     */
    private enum class MessageType {
        INFO, ERROR
    }

    companion object {
        private const val TAG = "EmailConfirmationFragment"
        private const val ARGUMENTS_SETUP_INFO = "ARGUMENTS_SETUP_INFO"

        /**
         * Puts the data in the arguments under ARGUMENTS_SETUP_INFO, the key
         * showRegistrationDetails reads back.
         */
        fun newInstance(data: RegistrationData): Fragment {
            return EmailConfirmationFragment().apply {
                arguments = bundleOf(ARGUMENTS_SETUP_INFO to data)
            }
        }
    }
}
