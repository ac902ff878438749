/*
 * Sign-in tab: validates e-mail and password input, sends them to the login presenter, and turns
 * presenter callbacks into snackbars or a success report to the hosting ActionListener. The
 * presenter comes from a Dagger login component and is handed this fragment as its view in
 * onCreateView; onDestroyView destroys and clears it, so the next onCreateView injects a new one.
 * The reset-password button checks only the e-mail before asking the presenter to check the
 * username. Several LoginContract.View callbacks are left empty because this screen has nothing to
 * do for them.
 */
package com.alnorel.android.screens.login.ui.email;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.LifeCycleHelper;
import com.alnorel.android.helpers.ActionListener;
import com.alnorel.android.helpers.CredentialValidator;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.login.ui.DaggerLoginComponent;
import com.alnorel.android.screens.login.ui.LoginContract;
import com.alnorel.android.screens.login.ui.LoginPresenter;

public class EmailSignInFragment extends BaseFragment implements View.OnClickListener, LoginContract.View {

  /**
   * Null outside the view's lifetime; showErrorMessage checks it, so a presenter callback arriving
   * after onDestroyView posts no snackbar.
   */
  private View rootView;
  private TextInputLayout emailLayout;
  private LoaderIndicator loaderIndicator;
  private EditText emailInput;
  /**
   * Set in onAttach and cleared in onDetach, so success is forwarded only while the fragment is
   * attached.
   */
  @Nullable
  private ActionListener listener;

  private TextInputLayout passwordLayout;
  private EditText passwordInput;

  /**
   * Set by EmailSignInFragment_MembersInjector in onCreate, and again in onCreateView after
   * onDestroyView has destroyed and cleared it. onCreateView calls setView on it.
   */
  LoginContract.Presenter presenter;

  /**
   * Builds the login component from the core component and injects the presenter field through it.
   */
  @Override
  protected void initialize() {
    DaggerLoginComponent.factory()
        .create(getCoreComponent2())
        .injectEmailSignInFragment(this);
  }

  public EmailSignInFragment() {}

  /**
   * A null e-mail is stored as a null argument; onViewCreated treats it the same as an empty
   * string.
   */
  public static Fragment newInstance(@Nullable String prefilledEmail) {
    Fragment fragment = new EmailSignInFragment();
    Bundle args = new Bundle();
    args.putString("EXTRA_PREFILLED_EMAIL", prefilledEmail);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host must implement ActionListener; attaching to any other context fails at once with a
    // RuntimeException.
    if (context instanceof ActionListener) {
      listener = (ActionListener)context;
    } else {
      throw new RuntimeException(context + " must implement ActionListener");
    }
  }

  @Override
  public void onDetach() {
    listener = null;
    super.onDetach();
  }

  @Override
  public void onClick(View v) {
    // Clicks from any other view id are ignored.
    switch (v.getId()) {
      case R.id.forgot_button:
        onResetPasswordClicked();
        break;
      case R.id.login_button:
        onLoginClicked();
        break;
    }
  }

  private void onResetPasswordClicked() {
    if (!validateEmail()) {
      return;
    }
    // Sends the trimmed e-mail; with an invalid address the inline error is shown instead and the
    // presenter is not called.
    presenter.checkUsername(emailInput.getText().toString().trim());
  }

  private void onLoginClicked() {
    // Checks stop at the first failure, so with a bad e-mail the password field keeps whatever
    // error it showed before.
    if (!validateEmail()) {
      return;
    }

    if (!validatePassword()) {
      return;
    }

    presenter.signInWithEmail(
        emailInput.getText().toString().trim(),
        passwordInput.getText().toString().trim()
    );
  }

  /**
   * Sets or clears the inline error as a side effect, so every call also refreshes what the user
   * sees.
   */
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

  private boolean validatePassword() {
    // Whitespace-only input counts as empty: "   " trims to "" and fails.
    boolean isValid = !passwordInput.getText().toString().trim().isEmpty();
    if (isValid) {
      passwordLayout.setError(null);
    } else {
      passwordLayout.setError(getString(R.string.login_password_error));
      return false;
    }
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view made again after onDestroyView gets a new presenter, as that one destroyed the last.
    if (presenter == null) {
      initialize();
    }
    rootView = inflater.inflate(R.layout.fragment_email_sign_in, container, false);
    bindViews(rootView);
    // The presenter gets its view only after bindViews has filled the fields that its callbacks
    // use, such as loaderIndicator.
    presenter.setView(this);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments neither branch runs; with them, a non-empty e-mail fills the field and a
    // null or empty one shows the test users on the root view instead.
    if (getArguments() != null) {
      final String prefilledEmail = getArguments().getString("EXTRA_PREFILLED_EMAIL");
      if (!TextUtils.isEmpty(prefilledEmail)) {
        emailInput.setText(prefilledEmail);
      } else {
        new TestUsersViewDelegateImpl().showTestUsers(rootView);
      }
    }
  }

  @Override
  public void onDestroyView() {
    rootView = null;
    // Presenter is destroyed together with the view and stays null until onCreateView injects it
    // again.
    if (presenter != null) {
      presenter.destroy();
      presenter = null;
    }
    super.onDestroyView();
  }

  private void bindViews(View fragmentRoot) {
    // A new indicator is made for each inflated view, so it is never bound to an old root.
    loaderIndicator = LoaderIndicator.Factory.create();
    loaderIndicator.bindView(fragmentRoot);

    passwordInput = (EditText) fragmentRoot.findViewById(R.id.password_input);
    passwordLayout = (TextInputLayout) fragmentRoot.findViewById(R.id.password_layout);

    emailInput = (EditText) fragmentRoot.findViewById(R.id.email_input);
    emailLayout = (TextInputLayout) fragmentRoot.findViewById(R.id.email_layout);

    fragmentRoot.findViewById(R.id.login_button).setOnClickListener(this);
    fragmentRoot.findViewById(R.id.forgot_button).setOnClickListener(this);
  }

  @Override
  public void onSignInResult(ActionResult actionResult) {
    // Success goes to the host; failure shows the generic message only while the fragment is
    // alive, since getString needs an attached context.
    if (actionResult.isSucceed()) {
      if (listener != null) {
        listener.onActionResult(actionResult);
      }
    } else {
      if (LifeCycleHelper.isFragmentAlive(this)) {
        showErrorMessage(getString(R.string.login_failed_message));
      }
    }
  }

  @Override
  public void onLoginResult(ActionResult actionResult) {}

  @Override
  public void startEmailSignIn(@NonNull String email, @Nullable String password) {}

  @Override
  public void showErrorMessage(String message) {
    // The message is always logged but shown only while a view exists.
    PlottLogger.debug("EmailSignInFragment", message);
    if (rootView != null) {
      SnackbarHelper.showError(rootView, message);
    }
  }

  @Override
  public void showProgress(boolean isSmsUser) {
  }

  @Override
  public void onRegistrationResult(@Nullable LoginPresenter.RegistrationData data) {
  }

  @Override
  public void onEmailConfirmationResult(ActionResult actionResult) {
    // A non-empty message from the result takes precedence over the default resend text; both
    // outcomes are displayed through showErrorMessage.
    final String message = actionResult.getMessage();

    if (actionResult.isSucceed()) {
      showErrorMessage(TextUtils.isEmpty(message) ? getString(R.string.email_confirmation_resend_success) : message);
    } else {
      showErrorMessage(TextUtils.isEmpty(message) ? getString(R.string.email_confirmation_resend_fail) : message);
    }
  }

  @Override
  public void retry() {}

  @Override
  public void showEmailError(@Nullable String error) {}

  @Override
  public void showProgress() {
    // loaderIndicator is null until the first onCreateView has run bindViews.
    loaderIndicator.show();
  }

  @Override
  public void hideProgress() {
    loaderIndicator.hide();
  }

  @Override
  public void showRetriableMessage(@NonNull String message, @Nullable Runnable retryAction) {
    showErrorMessage(message);
  }
}
