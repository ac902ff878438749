/*
 * A screen where the user enters a four-digit email confirmation code after registration. Typed
 * characters go into a single EditText, and a TextWatcher copies them into four digit boxes and
 * turns the submit button on once four characters are present. Submit sends the parsed code to the
 * presenter, and resend calls presenter.signUp. The presenter reports back through the
 * LoginContract.View methods, which toggle loading, error and success states. A successful result
 * opens a dialog whose buttons report dismissal to the hosting activity's ActionListener. The
 * state label's tag, "INFO" or "ERROR", records whether error styling is on, so the next input
 * after an error can undo it.
 */
package com.alnorel.android.screens.login

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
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

import com.alnorel.logger.Logger
import com.alnorel.android.R
import com.alnorel.android.helpers.ActionListener
import com.alnorel.android.helpers.LoaderIndicator
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.model.ActionResult
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.pets.add.AddPetFlowActivity

import javax.inject.Inject

/**
 * Its own ActionListener callbacks have empty bodies; the dialog button listeners forward results
 * to the host's listener in the listener field instead.
 */
class EmailConfirmationFragment : BaseFragment(), View.OnClickListener, ActionListener, LoginContract.View {
    lateinit var rootView: View
    lateinit var tvEmailConfirmationDetails: TextView
    lateinit var tvEmailConfirmationState: TextView
    lateinit var bEmailConfirmationSubmit: Button
    lateinit var bEmailConfirmationResend: Button

    /**
     * The four boxes only display the code; their text is rewritten from the EditText on every
     * change and is never read back.
     */
    lateinit var tvCodeFirstDigit: TextView
    lateinit var tvCodeSecondDigit: TextView
    lateinit var tvCodeThirdDigit: TextView
    lateinit var tvCodeFourthDigit: TextView

    /**
     * Holds the code that is actually submitted.
     */
    lateinit var etEmailConfirmationCode: EditText
    lateinit var loaderIndicator: LoaderIndicator
    /**
     * Assigned in onAttach from the host context, so it is available before any dialog button can
     * fire.
     */
    lateinit var listener: ActionListener
    @Inject
    lateinit var presenter: LoginContract.Presenter

    /**
     * Non-null override: it throws if called while the fragment is not attached to a context.
     */
    override fun getContext(): Context = super.getContext()!!

    override fun injectDependencies() {
        DaggerLoginComponent.factory().create(coreComponent).injectEmailConfirmationFragment(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ActionListener; any other host makes attach fail with
        // IllegalArgumentException.
        if (context !is ActionListener) {
            throw IllegalArgumentException("$context must ActionListener")
        }

        listener = context as ActionListener
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.activity_registration_email_confirmation_confirm_btn -> {
                // The text is parsed with toInt, so "0421" is sent as 421 with its leading zero
                // lost. Non-digit text fails to parse, is only logged, and nothing is sent to the
                // presenter.
                val code = runCatching { etEmailConfirmationCode.text.toString().toInt() }
                if (code.isSuccess) presenter.confirmEmail(code.getOrThrow())
                if (code.isFailure) {
                    Logger.log(LogScopes.loginScope,
                        "EmailConfirmationFragment", "Email confirmation code contains non-digit symbols!")
                }
            }
            // Tapping any digit box moves focus back to the EditText and asks for the keyboard.
            R.id.activity_registration_email_confirmation_code_entry_first_digit ->
                focusCodeInput()
            R.id.activity_registration_email_confirmation_code_entry_second_digit ->
                focusCodeInput()
            R.id.activity_registration_email_confirmation_code_entry_third_digit ->
                focusCodeInput()
            R.id.activity_registration_email_confirmation_code_entry_fourth_digit ->
                focusCodeInput()
            // Resend repeats the sign-up call through the presenter rather than using a separate
            // resend request.
            R.id.activity_registration_email_confirmation_resend_btn -> presenter.signUp()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection has to come before presenter.setView, because presenter is a lateinit field
        // filled by injection; the other order throws UninitializedPropertyAccessException.
        injectDependencies()
        rootView = inflater.inflate(R.layout.fragment_registration_email_confirmation, container, false)
        presenter.setView(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader is attached to rootView, which onCreateView must already have inflated.
        loaderIndicator = LoaderIndicator.Factory.provideProgressBarLoaderIndicator()
        loaderIndicator.attach(rootView)

        tvEmailConfirmationDetails = rootView.findViewById(R.id.activity_registration_email_confirmation_info_details)
        tvEmailConfirmationState = rootView.findViewById(R.id.activity_registration_email_confirmation_info_state)
        bEmailConfirmationSubmit = rootView.findViewById(R.id.activity_registration_email_confirmation_confirm_btn)
        bEmailConfirmationResend = rootView.findViewById(R.id.activity_registration_email_confirmation_resend_btn)

        tvCodeFirstDigit = rootView.findViewById(R.id.activity_registration_email_confirmation_code_entry_first_digit)
        tvCodeSecondDigit = rootView.findViewById(R.id.activity_registration_email_confirmation_code_entry_second_digit)
        tvCodeThirdDigit = rootView.findViewById(R.id.activity_registration_email_confirmation_code_entry_third_digit)
        tvCodeFourthDigit = rootView.findViewById(R.id.activity_registration_email_confirmation_code_entry_fourth_digit)
        etEmailConfirmationCode = rootView.findViewById(R.id.activity_registration_email_confirmation_code_edittext)
        // The state label starts as "INFO"; only showError switches it to "ERROR".
        tvEmailConfirmationState.tag = "INFO"
        // Focuses the code field and requests the keyboard as soon as the screen opens.
        focusCodeInput()
        bEmailConfirmationSubmit.setOnClickListener(this)
        bEmailConfirmationResend.setOnClickListener(this)
        tvCodeFirstDigit.setOnClickListener(this)
        tvCodeSecondDigit.setOnClickListener(this)
        tvCodeThirdDigit.setOnClickListener(this)
        tvCodeFourthDigit.setOnClickListener(this)
        etEmailConfirmationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            // The input here is the text before the edit. Example: an error is showing and
            // hideLoading has cleared the field. When the user types "5", the old length is 0 and
            // the tag is "ERROR", so the message is hidden and the normal box drawables come back.
            override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {
                (input?.length ?: 0).let {
                    if (it == 0 && tvEmailConfirmationState.tag == "ERROR") {
                        tvEmailConfirmationState.tag = "INFO"
                        tvEmailConfirmationState.visibility = View.INVISIBLE
                        setDigitDrawables(R.drawable.bkgrnd_code_fragment_code_selector)
                    }
                }
            }

            override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                val length = input?.length ?: 0
                // Submit stays disabled below four characters, so short codes can never be
                // confirmed.
                if (length >= 4) {
                    bEmailConfirmationSubmit.isEnabled = true
                    bEmailConfirmationSubmit.isActivated = true
                } else {
                    bEmailConfirmationSubmit.isEnabled = false
                    bEmailConfirmationSubmit.isActivated = false
                }
                // With length n, the first n boxes show those characters and the rest are blanked.
                // For example, "37" gives "3", "7", "", "".
                when (length) {
                    4 -> {
                        tvCodeFirstDigit.text = input?.get(0).toString()
                        tvCodeSecondDigit.text = input?.get(1).toString()
                        tvCodeThirdDigit.text = input?.get(2).toString()
                        tvCodeFourthDigit.text = input?.get(3).toString()
                    }
                    3 -> {
                        tvCodeFirstDigit.text = input?.get(0).toString()
                        tvCodeSecondDigit.text = input?.get(1).toString()
                        tvCodeThirdDigit.text = input?.get(2).toString()
                        tvCodeFourthDigit.text = ""
                    }
                    2 -> {
                        tvCodeFirstDigit.text = input?.get(0).toString()
                        tvCodeSecondDigit.text = input?.get(1).toString()
                        tvCodeThirdDigit.text = ""
                        tvCodeFourthDigit.text = ""
                    }
                    1 -> {
                        tvCodeFirstDigit.text = input?.get(0).toString()
                        tvCodeSecondDigit.text = ""
                        tvCodeThirdDigit.text = ""
                        tvCodeFourthDigit.text = ""
                    }
                    else -> {
                        tvCodeFirstDigit.text = ""
                        tvCodeSecondDigit.text = ""
                        tvCodeThirdDigit.text = ""
                        tvCodeFourthDigit.text = ""
                    }
                }
            }
        })
        // The registration data comes from the arguments under ARGUMENTS_SETUP_INFO and is null
        // when no arguments were set.
        val setupInfo: LoginPresenter.RegistrationData? = arguments
            ?.let { BundleCompat.getParcelable(it, ARGUMENTS_SETUP_INFO, LoginPresenter.RegistrationData::class.java) }

        // Falls back to an empty email when no registration data was passed.
        val email = setupInfo?.username ?: ""
        val info = SpannableString(getString(R.string.screen_registration_email_confirmation_details, email))
        // Bolds the first occurrence of the email in the formatted text. For example, an email of
        // 15 characters starting at index 20 is bolded from 20 up to, but not including, 35.
        info.setSpan(StyleSpan(Typeface.BOLD), info.indexOf(email), info.indexOf(email).plus(email.length), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvEmailConfirmationDetails.text = info
        tvEmailConfirmationDetails.visibility = View.VISIBLE
        // Passes the data to the presenter even when it is null.
        presenter.setRegistrationData(setupInfo)
    }

    fun focusCodeInput() {
        etEmailConfirmationCode.requestFocus()
        // The activity is null when the fragment is detached, and then focus is still requested
        // but no keyboard is shown.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(etEmailConfirmationCode, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onResendComplete() {

    }

    override fun onResultDismissed(result: ActionResult) {

    }

    override fun showActionMessage(actionMessage: String, data: String?) {

    }

    /**
     * On success, a dialog offers to continue to the add-pet flow. On failure, an empty message
     * shows the default error string and a non-empty one shows the code error string; the message
     * text itself is never displayed.
     */
    override fun showActionResult(result: ActionResult) {
        if (result.isSucceed) {
            AlertDialog.Builder(context)
                    .setMessage(R.string.activity_settings_email_change_confirm)
                    .setPositiveButton(R.string.activity_settings_email_change_yes,
                            AddPetOnClickListener(result))
                    .setNegativeButton(
                            R.string.activity_settings_email_change_cancel,
                            CancelSuggestionOnClickListener(result))
                    .show()
        } else {
            if (TextUtils.isEmpty(result.message)) {
                val error = getString(R.string.activity_settings_email_change_error_default)
                showError(error)
            } else {
                val error = getString(R.string.activity_settings_email_change_code_error)
                showError(error)
            }
        }
    }

    override fun showErrorResult(result: ActionResult) {
    }

    /**
     * Sets only the bottom drawable of each box, and passing 0 clears the left, top and right
     * drawables.
     */
    fun setDigitDrawables(resId: Int) {
        tvCodeFirstDigit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId)
        tvCodeSecondDigit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId)
        tvCodeThirdDigit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId)
        tvCodeFourthDigit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId)
    }

    /**
     * Setting the "ERROR" tag is what lets the TextWatcher restore the normal state on the next
     * input into an empty field.
     */
    override fun showError(message: String) {
        tvEmailConfirmationState.tag = "ERROR"
        tvEmailConfirmationState.text = message
        tvEmailConfirmationState.setTextColor(resources.getColor(R.color.color_red, null))
        tvEmailConfirmationState.visibility = View.VISIBLE
        setDigitDrawables(R.drawable.bkgrnd_code_fragment_code_selector_error)
    }

    override fun showHint(hint: String?) {
    }

    override fun showMessageWithAction(message: String, action: Runnable?) {

    }

    /**
     * Formats the sent message with result.message and leaves the digit drawables unchanged.
     */
    override fun showSuccess(result: ActionResult) {
        tvEmailConfirmationState.tag = "INFO"
        tvEmailConfirmationState.text = getString(R.string.screen_registration_email_confirmation_sent, result.message)
        tvEmailConfirmationState.setTextColor(resources.getColor(R.color.color_green, null))
        tvEmailConfirmationState.visibility = View.VISIBLE
    }

    /**
     * Hides the label and restores the normal drawables but leaves the tag as it was.
     */
    override fun hideState() {
        tvEmailConfirmationState.visibility = View.INVISIBLE
        setDigitDrawables(R.drawable.bkgrnd_code_fragment_code_selector)
    }

    /**
     * Clearing the code triggers the TextWatcher, which blanks all four boxes and disables submit.
     * Resend is re-enabled directly.
     */
    override fun hideLoading() {
        loaderIndicator.hide()
        bEmailConfirmationResend.isEnabled = true
        etEmailConfirmationCode.text.clear()
    }

    /**
     * Both buttons are disabled while a request runs, so a second submit or resend can't start.
     */
    override fun showLoading() {
        bEmailConfirmationSubmit.isEnabled = false
        bEmailConfirmationResend.isEnabled = false
        loaderIndicator.show()
    }

    override fun showRegistrationInfo(data: LoginPresenter.RegistrationData) {
    }

    override fun showRegistrationData(data: LoginPresenter.RegistrationData?) {

    }

    /**
     * The negative dialog button only reports the result as dismissed to the host.
     */
    inner class CancelSuggestionOnClickListener(val result: ActionResult) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            listener.onResultDismissed(result)
        }
    }

    /**
     * The positive button starts the add-pet flow with the default config and then reports
     * dismissal, in that order.
     */
    inner class AddPetOnClickListener(val result: ActionResult) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            startActivity(AddPetFlowActivity.createIntent(context, AddPetFlowActivity.Config.DEFAULT))
            listener.onResultDismissed(result)
        }
    }

    companion object {

        /**
         * The argument key that onViewCreated reads the registration data from.
         */
        private const val ARGUMENTS_SETUP_INFO = "ARGUMENTS_SETUP_INFO"
    }
}
