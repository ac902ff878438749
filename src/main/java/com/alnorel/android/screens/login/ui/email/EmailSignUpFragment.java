/*
 * Sign-up tab: collects name, e-mail, password and, when the presenter requires registration, a
 * phone number, validates them field by field, and asks the login presenter to register the user.
 * Text watchers run each field's check again as the user types, and the terms line gets tappable
 * links that open in a browser. Presenter callbacks drive the next step: a terms dialog, a
 * hand-off of registration data to the hosting ActionListener, or an add-pet suggestion after a
 * successful sign-in whose buttons both report the result to the host. The presenter is injected
 * on every onCreateView and given this fragment as its view.
 */
package com.alnorel.android.screens.login.ui.email;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.ActionListener;
import com.alnorel.android.helpers.CredentialValidator;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.login.ui.DaggerLoginComponent;
import com.alnorel.android.screens.login.ui.LoginContract;
import com.alnorel.android.screens.login.ui.LoginPresenter;
import com.alnorel.android.screens.login.ui.terms.LinkSpan;
import com.alnorel.android.screens.login.ui.terms.TermsRequestDialogFragment;
import com.alnorel.android.screens.pets.flow.PetFlowActivity;
import com.alnorel.android.screens.pets.flow.PetFlowConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class EmailSignUpFragment extends BaseFragment implements View.OnClickListener,
    ActionListener, LoginContract.View, TermsRequestDialogFragment.OnTermsRequestListener {

  /**
   * Set in onCreateView and never cleared in this class; showErrorMessage anchors snackbars on it.
   */
  private View rootView;
  private LoaderIndicator loaderIndicator;

  private TextInputLayout emailLayout;
  private EditText emailInput;

  private TextInputLayout nameLayout;
  private EditText nameInput;

  private TextInputLayout passwordLayout;
  private EditText passwordInput;

  private TextInputLayout phoneLayout;
  private EditText phoneInput;

  private TextView termsText;
  /**
   * Hidden once registration data arrives, so the form does not show while the host swaps in the
   * confirmation step.
   */
  private View formContainer;
  /**
   * Set in onAttach; this class never clears it.
   */
  private ActionListener listener;

  /**
   * Written by EmailSignUpFragment_MembersInjector and read by the validators, bindViews and the
   * callbacks below.
   */
  LoginContract.Presenter presenter;

  @Override
  protected void initialize() {
    DaggerLoginComponent.factory().create(getCoreComponent2()).injectEmailSignUpFragment(this);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof ActionListener) {
      listener = (ActionListener)context;
    } else {
      throw new RuntimeException(context + " must ActionListener");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.signup_button:
        onSignUpClicked();
        break;
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must come before bindViews, which already asks the presenter whether registration is
    // required; each view creation builds a new component and injects again.
    initialize();

    rootView = inflater.inflate(R.layout.fragment_email_sign_up, container, false);
    bindViews(rootView);
    presenter.setView(this);

    return rootView;
  }

  private void bindViews(@NonNull View fragmentRoot) {
    this.loaderIndicator = LoaderIndicator.Factory.create();
    this.loaderIndicator.bindView(fragmentRoot);

    formContainer = fragmentRoot.findViewById(R.id.form_container);

    nameLayout = (TextInputLayout) fragmentRoot.findViewById(R.id.name_layout);
    nameInput = (EditText) fragmentRoot.findViewById(R.id.name_input);

    emailLayout = (TextInputLayout) fragmentRoot.findViewById(R.id.sign_up_email_layout);
    emailInput = (EditText) fragmentRoot.findViewById(R.id.sign_up_email_input);

    passwordLayout = (TextInputLayout) fragmentRoot.findViewById(R.id.sign_up_password_layout);
    passwordInput = (EditText) fragmentRoot.findViewById(R.id.sign_up_password_input);

    phoneLayout = (TextInputLayout) fragmentRoot.findViewById(R.id.phone_layout);
    phoneInput = (EditText) fragmentRoot.findViewById(R.id.phone_input);

    termsText = (TextView) fragmentRoot.findViewById(R.id.terms_text);

    // Watchers validate on every edit, so errors appear or clear while typing rather than only on
    // submit.
    nameInput.addTextChangedListener(new SignUpTextWatcher(nameInput));
    emailInput.addTextChangedListener(new SignUpTextWatcher(emailInput));
    passwordInput.addTextChangedListener(new SignUpTextWatcher(passwordInput));

    // The phone watcher, focus hint and visibility depend on this flag; when the field is gone it
    // stays empty, and validatePhone passes empty input.
    if (presenter.isRegistrationRequired()) {
      phoneInput.addTextChangedListener(new SignUpTextWatcher(phoneInput));
      phoneInput.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
      phoneLayout.setVisibility(View.VISIBLE);
    } else {
      phoneLayout.setVisibility(View.GONE);
    }

    fragmentRoot.findViewById(R.id.signup_button).setOnClickListener(this);

    setupTermsText();
  }

  private void onPhoneFocusChanged(View v, boolean hasFocus) {
    // The helper text is shown only while the phone field has focus and removed when focus leaves.
    phoneLayout.setHelperText(hasFocus? getString(R.string.login_phone_helper_text) : null);
  }

  private void openTermsLink(String url, View view) {
    startActivity(BrowserHelper.createBrowserIntent(requireContext(), Uri.parse(url)));
  }

  private void openPrivacyLink(String url, View view) {
    startActivity(BrowserHelper.createBrowserIntent(requireContext(), Uri.parse(url)));
  }

  private void setupTermsText() {
    final String termsLinkText = getString(R.string.terms_link_text);
    final String termsUrl = getString(R.string.terms_link_url);

    final String privacyLinkText = getString(R.string.privacy_policy_link_text);
    final String privacyUrl = getString(R.string.privacy_policy_link_url);

    // The terms link text fills the pattern's placeholder and the privacy link text is appended
    // after it, so both link phrases appear in the final text; the map below keys on the same
    // strings.
    final String fullTermsText = String.format(
      getString(R.string.user_agreement_terms_with_short_links_pattern),
      termsLinkText
    ) + privacyLinkText;

    // Keys must equal the phrases inside fullTermsText; if both link texts were the same string,
    // the second put would replace the first.
    final Map<String, View.OnClickListener> links = new HashMap<String, View.OnClickListener>() {{
      put(termsLinkText, (v) -> openTermsLink(termsUrl, v));
      put(privacyLinkText, (v) -> openPrivacyLink(privacyUrl, v));
    }};

    LinkSpan.setTextWithLinks(termsText, fullTermsText, links);
  }

  private void onSignUpClicked() {
    // Fields are checked in screen order and the first failure stops submission; later fields keep
    // whatever error they showed before.
    if (!validateName()) {
      return;
    }

    if (!validateEmail()) {
      return;
    }

    if (!validatePassword()) {
      return;
    }

    if (!validatePhone()) {
      return;
    }

    // The phone number is converted to E.164 with the US as the default region before it is sent.
    presenter.registerUser(
        emailInput.getText().toString().trim(),
        passwordInput.getText().toString().trim(),
        nameInput.getText().toString().trim(),
        nameInput.getText().toString().trim(),
        PhoneNumberUtils.formatNumberToE164(phoneInput.getText().toString().trim(), Locale.US.getCountry())
    );
  }

  private boolean validateEmail() {
    boolean isValid = CredentialValidator.isValidEmail(emailInput.getText().toString().trim());
    if (isValid) {
      emailLayout.setError(null);
      return true;
    } else {
      emailLayout.setError(getString(R.string.login_email_error));
    }
    return false;
  }

  private boolean validateName() {
    // Delegates wholly to the presenter on the untrimmed text and sets no inline error here.
    return presenter.isValidUsername(nameInput.getText().toString());
  }

  private boolean validatePassword() {
    boolean isValid = !passwordInput.getText().toString().trim().isEmpty();
    if (isValid) {
      passwordLayout.setError(null);
    } else {
      passwordLayout.setError(getString(R.string.login_password_error));
      return false;
    }
    return true;
  }

  private boolean validatePhone() {
    final String phoneString = phoneInput.getText().toString().trim();

    if (phoneString.isEmpty()) {
      // Phone number is optional
      phoneLayout.setError(null);
      return true;
    }

    // A number passes only if it is already in E.164 form for the US region: input with spaces or
    // parentheses formats to a different string, and an unparseable number formats to null, so
    // either mismatch fails.
    String formattedNumber = PhoneNumberUtils.formatNumberToE164(phoneString, Locale.US.getCountry());
    if (!Objects.equals(formattedNumber, phoneString)) {
      phoneLayout.setError(getString(R.string.login_phone_error));
      return false;
    } else {
      phoneLayout.setError(null);
    }
    return true;
  }

  @Override
  public void startEmailSignIn(@NonNull String email, @Nullable String password) {}

  @Override
  public void showProgress(boolean isSmsUser) {
    // Opens the terms dialog, the SMS variant when isSmsUser is true, in the child fragment
    // manager; the user can dismiss it, and this fragment implements its OnTermsRequestListener
    // callbacks below.
    DialogFragment dialog = TermsRequestDialogFragment.newInstance(
        isSmsUser ? TermsRequestDialogFragment.Type.SMS : TermsRequestDialogFragment.Type.GENERAL
    );
    dialog.setCancelable(true);
    dialog.show(getChildFragmentManager(), "tag:terms");
  }

  @Override
  public void onSignInResult(ActionResult actionResult) {
    // On success the user chooses between adding a pet and skipping; both buttons forward the same
    // result to the host, the add button after starting the pet flow.
    if (actionResult.isSucceed()) {
      new AlertDialog.Builder(requireContext())
          .setMessage(R.string.add_pet_suggestion_message)
          .setPositiveButton(R.string.add_pet_suggestion_action_add,
              new AddPetOnClickListener(actionResult))
          .setNegativeButton(R.string.add_pet_suggestion_action_cancel,
              new CancelSuggestionOnClickListener(actionResult))
          .show();

    } else {
      showErrorMessage(getString(R.string.signup_failed_message));
    }
  }

  @Override
  public void onLoginResult(ActionResult actionResult) {
    if (actionResult.isSucceed()) {
      // Hands the registration data back through onRegistrationResult, which opens the code step.
      presenter.forgotPassword();
    } else {
      showErrorMessage(getString(R.string.signup_failed_message));
    }

  }

  @Override
  public void onRegistrationResult(LoginPresenter.RegistrationData data) {
    // Hides the form before handing the data to the host, which in EmailLoginActivity replaces the
    // screen container with the confirmation fragment.
    formContainer.setVisibility(View.GONE);
    listener.onRegistrationData(data);
  }

  @Override
  public void onRegistrationData(LoginPresenter.RegistrationData data) {}

  @Override
  public void onActionResult(ActionResult actionResult) {
    // Successful results pass up to the host; failures stay here as a snackbar with fixed English
    // text.
    if (actionResult.isSucceed()) {
      if (listener != null) {
        listener.onActionResult(actionResult);
      }
    } else {
      showErrorMessage("Sign-up failed");
    }
  }

  @Override
  public void onEmailConfirmationResult(ActionResult actionResult) {}

  @Override
  public void retry() {}

  @Override
  public void showEmailError(@Nullable String error) {
    nameLayout.setError(error);
  }

  @Override
  public void showErrorMessage(String message) {
    // Logs after showing, so the message is logged even though the snackbar depends on rootView.
    SnackbarHelper.showError(rootView, message);
    PlottLogger.debug("EmailSignUpFragment", message);
  }

  @Override
  public void showProgress() {
    loaderIndicator.show();
  }

  @Override
  public void hideProgress() {
    loaderIndicator.hide();
  }

  @Override
  public void onTermsDeclined() {
    // Declining the terms asks the presenter to resend the confirmation e-mail; accepting below
    // asks it to retry.
    presenter.resendConfirmationEmail();
  }

  @Override
  public void onTermsAccepted() {
    presenter.onRetry();
  }

  @Override
  public void showRetriableMessage(@NonNull String message, @Nullable Runnable retryAction) {
    showErrorMessage(message);
  }

  /**
   * Branches on the watched view's id so one class serves all four inputs; each edit runs that
   * field's validator again, except the phone field, whose error is only cleared until the next
   * submit.
   */
  private class SignUpTextWatcher implements TextWatcher {
    private final View view;

    SignUpTextWatcher(View view) {
      this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
      switch(view.getId()) {
        case R.id.name_input:
          checkName(EmailSignUpFragment.this);
          break;
        case R.id.sign_up_email_input:
          checkEmail(EmailSignUpFragment.this);
          break;
        case R.id.sign_up_password_input:
          checkPassword(EmailSignUpFragment.this);
          break;
        case R.id.phone_input:
          getPhoneLayout(EmailSignUpFragment.this).setError(null);
          break;
        default:
          // Reached only if a watcher is attached to a view whose id is not listed above.
          PlottLogger.warn("EmailSignUpFragment", "Unknown view id");
      }
    }
  }

  /**
   * Starts the pet flow with the default add config, then reports the sign-up result to the host;
   * EmailLoginActivity finishes with RESULT_OK because this result succeeded.
   */
  private class AddPetOnClickListener implements DialogInterface.OnClickListener {
    private final ActionResult actionResult;

    private AddPetOnClickListener(ActionResult actionResult) {
      this.actionResult = actionResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      startActivity(
          PetFlowActivity.createIntent(requireContext(), PetFlowConfig.Add.getDEFAULT())
      );
      if (getListener(EmailSignUpFragment.this) != null) {
        getListener(EmailSignUpFragment.this).onActionResult(actionResult);
      }
    }
  }

  /**
   * Skips the pet flow but still reports the result, so the host closes the login screen either
   * way.
   */
  private class CancelSuggestionOnClickListener implements DialogInterface.OnClickListener {
    private final ActionResult actionResult;

    private CancelSuggestionOnClickListener(ActionResult actionResult) {
      this.actionResult = actionResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      if (getListener(EmailSignUpFragment.this) != null) {
        getListener(EmailSignUpFragment.this).onActionResult(actionResult);
      }
    }
  }

  /**
   * Static accessors through which the inner classes reach the outer instance's private listener,
   * phone layout and validators.
   */
  static ActionListener getListener(EmailSignUpFragment emailSignUpFragment) {
    return emailSignUpFragment.listener;
  }

  static TextInputLayout getPhoneLayout(EmailSignUpFragment emailSignUpFragment) {
    return emailSignUpFragment.phoneLayout;
  }

  static boolean checkEmail(EmailSignUpFragment emailSignUpFragment) {
    return emailSignUpFragment.validateEmail();
  }

  static boolean checkName(EmailSignUpFragment emailSignUpFragment) {
    return emailSignUpFragment.validateName();

  }

  static boolean checkPassword(EmailSignUpFragment emailSignUpFragment) {
    return emailSignUpFragment.validatePassword();

  }
}
