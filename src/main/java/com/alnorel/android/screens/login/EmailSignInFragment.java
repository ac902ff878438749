/*
 * Email and password sign-in page of the login flow. inject builds a fresh login component and
 * takes its memoized presenter, and onCreateView binds the views and registers this fragment with
 * that presenter. Button clicks validate the input and ask the presenter to log in or send a
 * password reset; results return through onActionResult and showResult. Successful actions go to
 * the host activity, which onAttach requires to implement ActionListener. onViewCreated either
 * prefills the email from arguments or fills a test-user spinner from a JSON string resource, and
 * onDestroyView destroys and drops the presenter.
 */
package com.alnorel.android.screens.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.alnorel.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorel.android.R;
import com.alnorel.android.helpers.LifeCycleHelper;
import com.alnorel.android.helpers.ActionListener;
import com.alnorel.android.helpers.CredentialValidator;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EmailSignInFragment extends BaseFragment implements
        View.OnClickListener,
        LoginContract.View {

    /**
     * Set by inject and cleared in onDestroyView. It must be non-null before onCreateView runs,
     * because that method calls setView on it.
     */
    public LoginContract.Presenter presenter;

    public LoaderIndicator loaderIndicator;

    public View rootView;

    public EditText passwordEditText;
    public TextInputLayout passwordLayout;
    public EditText emailEditText;
    public TextInputLayout emailLayout;

    /**
     * The host activity, held only between onAttach and onDetach.
     */
    @Nullable
    public ActionListener actionListener;

    /**
     * Each call creates a new component, so this fragment's presenter is not shared with fragments
     * injected through other component instances. The cast holds because the factory returns a
     * LoginComponentImpl.
     */
    @Override
    public final void inject() {
        LoginComponent component = new DaggerLoginComponent.Factory()
                .create(getCoreComponent());
        ((DaggerLoginComponent.LoginComponentImpl) component).inject(this);
    }

    public final boolean validateEmail() {
        String email = emailEditText.getText().toString().trim();
        if (CredentialValidator.isValidEmail(email)) {
            emailLayout.setError(null);
            return true;
        } else {
            emailLayout.setError(getString(R.string.email_registration_error));
            return false;
        }
    }

    /**
     * Success is forwarded only while a host is attached. A failure shows a fixed message and
     * ignores the result's own text, and only while the fragment is alive.
     */
    @Override
    public final void onActionResult(ActionResult result) {
        if (result.isSucceed()) {
            if (actionListener != null) {
                actionListener.onActionResult(result);
            }
        } else if (LifeCycleHelper.isFragmentAlive(this)) {
            showMessage(getString(R.string.login_request_failed_message));
        }
    }

    @Override
    public final void onActionCompleted(ActionResult result) {}

    @Override
    public final void onError(@NonNull String message, @Nullable String description) {}

    @Override
    public final void onMessage(@Nullable String text) {}

    /**
     * Always logs the text, but shows a snackbar only while the view exists. After onDestroyView
     * clears rootView, messages are only logged.
     */
    @Override
    public final void showMessage(String text) {
        Logger.debug(LogScopes.loginScope, "EmailSignInFragment", text, null);
        if (null != rootView) {
            SnackbarHelper.showSnackbar(rootView, text);
        }
    }

    @Override
    public final void showLoader() {
        loaderIndicator.show();
    }

    @Override
    public final void hideLoader() {
        loaderIndicator.hide();
    }

    @Override
    public final void onRequestStarted() {}

    @Override
    public final void onRequestFinished() {}

    /**
     * The action is dropped; only the text is shown.
     */
    @Override
    public final void showMessageWithAction(@NonNull String message, @Nullable Runnable action) {
        showMessage(message);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a successful result with no message shows the
     * reset-email-sent text, and a failed one shows the reset-failed text.
     */
    @Override
    public final void showResult(ActionResult result) {
        String message = result.getMessage();
        if (result.isSucceed()) {
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.password_reset_email_sent_message);
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.password_reset_email_failed_message);
            }
        }
        showMessage(message);
    }

    @Override
    public final void onRegistrationData(@Nullable LoginPresenter.RegistrationData intentData) {

    }

    /**
     * Throws a RuntimeException when the host does not implement ActionListener, which keeps the
     * cast below valid.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof ActionListener)){
            throw new RuntimeException(context + " must implement ActionListener");
        }
        actionListener = (ActionListener) context;
    }

    /**
     * Sign-in checks the email first and stops there if it fails, then requires a password that is
     * non-empty after trimming. For example "   " sets the password error. Forgot-password checks
     * only the email, and both paths send trimmed values to the presenter.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in:{
                if (!validateEmail()) {
                    break;
                }
                String password = passwordEditText.getText().toString().trim();
                if (password.isEmpty()){
                    passwordLayout.setError(getString(R.string.password_registration_error));
                    break;
                }
                // Clears any earlier password error before the request is sent.
                passwordLayout.setError(null);
                presenter.loginWithCredentials(emailEditText.getText().toString().trim(),passwordEditText.getText().toString().trim());
                break;
            }
            case R.id.forgot_password:{
                if (!validateEmail()) {
                    break;
                }
                presenter.sendPasswordReset(emailEditText.getText().toString().trim());
                break;
            }
        }
    }

    /**
     * rootView is set before the loader attaches to it, and setView runs last so the presenter
     * sees a fully bound view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_sign_in, container, false);
        rootView = view;
        loaderIndicator = LoaderIndicator.Factory.create();
        loaderIndicator.attach(rootView);

        passwordEditText = view.findViewById(R.id.password);
        passwordLayout = view.findViewById(R.id.password_layout);
        emailEditText = view.findViewById(R.id.email);
        emailLayout = view.findViewById(R.id.email_layout);

        view.findViewById(R.id.sign_in).setOnClickListener(this);
        view.findViewById(R.id.forgot_password).setOnClickListener(this);

        presenter.setView(this);
        return rootView;
    }

    /**
     * Clearing rootView first makes later showMessage calls log only. Destroying the presenter
     * here means it must be injected again before another onCreateView on this instance.
     */
    @Override
    public final void onDestroyView() {
        rootView = null;
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        actionListener = null;
        super.onDetach();
    }

    /**
     * Does nothing without arguments. A non-empty prefilled email takes priority, and the
     * test-user list is loaded only when it is missing or empty.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String prefilledEmail = getArguments().getString("EXTRA_PREFILLED_EMAIL");
            if (!TextUtils.isEmpty(prefilledEmail)) {
                emailEditText.setText(prefilledEmail);
            } else {
                TestUsersViewDelegateImpl testUsersViewDelegate = new TestUsersViewDelegateImpl();
                View root = rootView;
                // rootView is set in onCreateView, so reaching here with null throws an
                // IllegalArgumentException.
                if (root == null) {
                    throw new IllegalArgumentException("view shouldn't be null");
                }
                // Test users are read from a JSON list kept in the string resources
                TypeToken<List<TestUsersViewDelegateImpl.TestUser>> typeToken =
                        new TypeToken<List<TestUsersViewDelegateImpl.TestUser>>() {};
                // The TypeToken carries the generic element type so Gson builds TestUser objects
                // instead of untyped maps.
                List<TestUsersViewDelegateImpl.TestUser> users = (List<TestUsersViewDelegateImpl.TestUser>) new Gson()
                        .fromJson(root.getContext().getString(R.string.config_key_pet_test_users), typeToken.getType());
                // The spinner and its title are made visible only when at least one test user was
                // parsed.
                if (!users.isEmpty()) {
                    ArrayList<TestUsersViewDelegateImpl.TestUser> testUsers = testUsersViewDelegate.testUsers;
                    // Clearing before addAll leaves the delegate's list holding exactly the parsed
                    // users. The spinner's adapter is backed by that same list.
                    testUsers.clear();
                    testUsers.addAll(users);
                    Spinner spinner = root.findViewById(R.id.test_users_spinner);
                    EditText password = root.findViewById(R.id.password);
                    EditText email = root.findViewById(R.id.email);
                    spinner.setVisibility(View.VISIBLE);
                    root.findViewById(R.id.test_users_title).setVisibility(View.VISIBLE);
                    ArrayAdapter<TestUsersViewDelegateImpl.TestUser> adapter =
                            new ArrayAdapter<>(root.getContext(), R.layout.item_test_user, testUsers);
                    // The selection listener is given this page's email and password fields and is
                    // set before the adapter.
                    spinner.setOnItemSelectedListener(testUsersViewDelegate.new MyOnItemSelectedListener(email, password));
                    spinner.setAdapter(adapter);
                }
            }
        }
    }
}
