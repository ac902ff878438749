/*
 * Collects a username, email and password for email sign-up, checks each field as the user types
 * and again on submit, and passes valid values to the injected login presenter. The presenter
 * answers through the view callbacks. It may ask for terms acceptance, which opens a dialog whose
 * accept or decline choice goes back to the presenter. It also reports the terms and sign-up
 * outcomes. After a successful sign-up the user is offered to add a pet, and either choice
 * forwards the result to the host's ActionListener. Injection and view binding happen in
 * onCreateView, and the click, watcher and dialog callbacks all read the fields set there.
 */
package com.alnorel.android.screens.login;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.alnorel.logger.Logger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.ActionListener;
import com.alnorel.android.helpers.CredentialValidator;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.login.terms.TermsRequestDialogFragment;
import com.alnorel.android.screens.pets.add.AddPetFlowActivity;

/**
 * Serves as the presenter's view and as the terms dialog's listener. The host context must
 * implement ActionListener, and onAttach enforces this.
 */
public class EmailSignUpFragment extends BaseFragment
                                 implements View.OnClickListener,
                                            ActionListener,
                                            LoginContract.View,
                                            TermsRequestDialogFragment.OnTermsRequestListener {

    /**
     * Filled by injectDependencies. Every click, watcher and dialog callback calls it, so it must
     * be set before the form is used.
     */
    public LoginContract.Presenter presenter;

    public TextInputLayout usernameLayout;
    public EditText        usernameEditText;
    public TextInputLayout emailLayout;
    public EditText        emailEditText;
    public TextInputLayout passwordLayout;
    public EditText        passwordEditText;
    public Button          signUpButton;
    public TextView        termsTextView;
    public View            formContainer;

    /**
     * Inflated layout root, also used as the anchor for snackbars and the loader overlay.
     */
    public View            rootView;

    /**
     * Host context cast in onAttach. It receives successful results so the host can move on.
     */
    public ActionListener  listener;
    public LoaderIndicator loaderIndicator;

    /**
     * Builds the login component from the app component and lets it fill this fragment's injected
     * fields, including presenter. onCreateView calls this first.
     */
    @Override
    public void injectDependencies() {
        ((DaggerLoginComponent.LoginComponentImpl) new DaggerLoginComponent.Factory()
                .create(getAppComponent()))
                .injectEmailSignUpFragment(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot take results, rather than later on a
        // successful sign-up.
        if (context instanceof ActionListener) {
            listener = (ActionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must ActionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_signup:
                // The checks run in order and short-circuit, so a rejected username skips the
                // email and password checks. Those fields keep whatever error state their watchers
                // last set.
                if (presenter.validateUsername(usernameEditText.getText().toString())
                        && validateEmail()
                        && validatePassword()) {
                    // Email and password are trimmed, just as validateEmail and validatePassword
                    // trim them, so the text that was checked is the text that is sent.
                    presenter.signUp(
                            emailEditText.getText().toString().trim(),
                            passwordEditText.getText().toString().trim(),
                            usernameEditText.getText().toString().trim(),
                            usernameEditText.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injectDependencies();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_signup_email, container, false);
        // The loader is attached before the presenter gets this view, so showLoading and
        // hideLoading work as soon as presenter callbacks start.
        loaderIndicator = LoaderIndicator.Factory.create();
        loaderIndicator.attach(rootView);
        formContainer = rootView.findViewById(R.id.signup_scrollview);
        usernameLayout = rootView.findViewById(R.id.input_username);
        usernameEditText = rootView.findViewById(R.id.username);
        emailLayout = rootView.findViewById(R.id.input_email);
        emailEditText = rootView.findViewById(R.id.email);
        passwordLayout = rootView.findViewById(R.id.input_password);
        passwordEditText = rootView.findViewById(R.id.password);
        signUpButton = rootView.findViewById(R.id.button_signup);
        termsTextView = rootView.findViewById(R.id.signup_terms);

        // Each field gets its own watcher that remembers the field, letting one watcher class
        // route by view id.
        usernameEditText.addTextChangedListener(new SignUpTextWatcher(usernameEditText));
        emailEditText.addTextChangedListener(new SignUpTextWatcher(emailEditText));
        passwordEditText.addTextChangedListener(new SignUpTextWatcher(passwordEditText));

        signUpButton.setOnClickListener(this);

        // Builds the terms line as HTML. The string resource's format slot receives the EULA
        // anchor, and the terms anchor is appended after it with a leading space. Both anchors
        // take their URLs and labels from resources.
        termsTextView.setText(Html.fromHtml(String.format(getString(R.string.signup_terms),
                "<a href=" + getString(R.string.url_eula) + ">" + getString(R.string.eula) + "</a>") +
                " <a href=" + getString(R.string.url_terms) + ">" + getString(R.string.terms) + "</a>"));
        // Without LinkMovementMethod the anchors would render but not respond to taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Registered last, so any presenter callback can rely on every field above being bound.
        presenter.setView(this);
        return rootView;
    }

    /**
     * Re-runs the matching field's check after every edit, so error messages appear and clear
     * while typing.
     */
    public class SignUpTextWatcher implements TextWatcher {

        public final View watchedView;

        public SignUpTextWatcher(View watchedView) {
            this.watchedView = watchedView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Routes by the id of the field it was built with. An unexpected id is only logged.
            switch (watchedView.getId()) {
                case R.id.email:
                    validateEmail();
                    break;
                case R.id.username:
                    presenter.validateUsername(usernameEditText.getText().toString());
                    break;
                case R.id.password:
                    validatePassword();
                    break;
                default:
                    Logger.warn(LogScopes.loginScope, "EmailSignUpFragment", "Unknown view id", null);
            }
        }
    }

    /**
     * Trims the text and asks CredentialValidator about it, so surrounding spaces never decide the
     * result. Clears the layout error and returns true when the email is valid. Otherwise it sets
     * the email error text and returns false.
     */
    public boolean validateEmail() {
        boolean valid = false;
        String email = emailEditText.getText().toString().trim();
        if (CredentialValidator.isValidEmail(email)) {
            valid = true;
            emailLayout.setError(null);
        } else {
            emailLayout.setError(getString(R.string.login_email_error));
        }
        return valid;
    }

    /**
     * Rejects only a password that is empty after trimming. For example, "   " fails while " x "
     * passes. No length or strength rule is applied here.
     */
    public boolean validatePassword() {
        boolean valid = false;
        String password = passwordEditText.getText().toString().trim();
        if (password.isEmpty()) {
            passwordLayout.setError(getString(R.string.password_empty_error));
        } else {
            valid = true;
            passwordLayout.setError(null);
        }
        return valid;
    }

    @Override
    public void onRegistrationRequested(LoginPresenter.RegistrationData userData) {
        //ignoring
    }

    /**
     * A success is forwarded to the host listener. A failure shows a fixed text rather than the
     * result's own message.
     */
    @Override
    public void onActionResult(ActionResult actionResult) {
        if (actionResult.isSucceed()) {
            // Guarded so that a result arriving while no listener is set is dropped instead of
            // throwing.
            if (listener != null) {
                listener.onActionResult(actionResult);
            }
        } else {
            showMessage("Sign-up failed");
        }
    }

    @Override
    public void onCancelled() {
        //ignoring
    }

    @Override
    public void onTermsAccepted() {
        // Called by the terms dialog. The presenter decides what happens next.
        presenter.acceptTerms();
    }

    @Override
    public void showMessage(String messageId) {
        // The argument is displayed as given, not looked up as a resource, and is also logged at
        // debug level.
        SnackbarHelper.show(rootView, messageId);
        Logger.debug(LogScopes.loginScope, "EmailSignUpFragment", messageId, null);
    }

    @Override
    public void showTermsRequest() {
        // The dialog is cancelable, so the user can dismiss it without choosing. The tag names it
        // within the child fragment manager.
        final TermsRequestDialogFragment dialog = new TermsRequestDialogFragment();
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), "tag:terms");
    }

    @Override
    public void onTermsResult(ActionResult actionResult) {
        // A success lets the presenter continue the pending sign-up. A failure shows the result's
        // message, falling back to the common error text when that message is null or empty.
        if (actionResult.isSucceed()) {
            presenter.continueSignUp();
        } else {
            if (TextUtils.isEmpty(actionResult.getMessage())){
                showMessage(getString(R.string.error_common_message));
            } else {
                showMessage(actionResult.getMessage());
            }
        }
    }

    @Override
    public void onSignUpResult(ActionResult actionResult) {
        // Both dialog buttons hold the successful result, so the host hears about the sign-up only
        // after the user taps add pet or not now. A failure uses the same message fallback as
        // onTermsResult.
        if (actionResult.isSucceed()) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.signup_pet_suggestion)
                    .setPositiveButton(R.string.add_pet, new AddPetOnClickListener(actionResult))
                    .setNegativeButton(R.string.not_now, new CancelSuggestionOnClickListener(actionResult))
                    .show();
        } else {
            if (TextUtils.isEmpty(actionResult.getMessage())){
                showMessage(getString(R.string.error_common_message));
            } else {
                showMessage(actionResult.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {
        loaderIndicator.show();
    }

    @Override
    public void hideLoading() {
        loaderIndicator.hide();
    }

    @Override
    public void showUsernameError(@Nullable String errorMessage) {
        // Null clears the username error, and any text sets it.
        usernameLayout.setError(errorMessage);
    }

    @Override
    public void showError(@NonNull String errorMessage, @Nullable Runnable onRetryAction) {
        showMessage(errorMessage);
    }

    @Override
    public void openEmailLogin(@NonNull String login, @Nullable String password) {
        //ignoring
    }

    @Override
    public void onTermsDeclined() {
        presenter.declineTerms();
    }

    @Override
    public void showRegistration(LoginPresenter.RegistrationData registrationData) {
        // Hides the form, then hands the registration data to the listener set in onAttach.
        formContainer.setVisibility(View.GONE);
        listener.onRegistrationRequested(registrationData);
    }

    @Override
    public void onLoginResult(ActionResult actionResult) {
        // ignoring
    }

    /**
     * Starts the add-pet flow with its default config, then forwards the stored sign-up result to
     * the host.
     */
    public class AddPetOnClickListener implements DialogInterface.OnClickListener {

        public final ActionResult actionResult;

        public AddPetOnClickListener(ActionResult actionResult) {
            this.actionResult = actionResult;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // requireContext throws if the fragment is no longer attached when the button is
            // tapped.
            Context context = requireContext();
            AddPetFlowActivity.Config config = AddPetFlowActivity.Config.DEFAULT;
            AddPetFlowActivity.Companion companion = AddPetFlowActivity.Companion;
            startActivity(companion.createIntent(context, config));
            if (listener != null) {
                listener.onActionResult(actionResult);
            }
        }
    }

    /**
     * Forwards the stored sign-up result to the host without opening the add-pet flow.
     */
    public class CancelSuggestionOnClickListener implements  DialogInterface.OnClickListener {

        public final ActionResult actionResult;

        public CancelSuggestionOnClickListener(ActionResult actionResult) {
            this.actionResult = actionResult;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (listener != null) {
                listener.onActionResult(actionResult);
            }
        }
    }
}
