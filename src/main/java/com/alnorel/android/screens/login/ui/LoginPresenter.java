/*
 * Drives the login screen: turns view calls into use-case runs and turns their results back into
 * view calls. The use cases cover email sign-in, Facebook or Google token sign-in, email
 * registration, email confirmation, the forgot-password request and username availability checks.
 * Most actions dispose the use case's previous run, set its input, then execute it with one of the
 * subscriber inner classes. Those subscribers check isAlive() before touching the view, so a
 * result that arrives after the view is gone is dropped. registrationData carries a pending email
 * registration from registerUser or onRegistrationDataReady to onRetry, signedIn holds the last
 * username validation outcome, and destroy() disposes all five use cases.
 */
package com.alnorel.android.screens.login.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.dialogs.validator.Validator;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.core.network.entity.AuthCredentials;
import com.alnorel.android.core.network.entity.ConfirmationCode;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.login.domain.AccountMergeRequiredException;
import com.alnorel.android.screens.login.domain.CheckUsernameUseCase;
import com.alnorel.android.screens.login.domain.EmailConfirmationUseCase;
import com.alnorel.android.screens.login.domain.ForgotPasswordUseCase;
import com.alnorel.android.screens.login.domain.LoginUseCase;
import com.alnorel.android.screens.login.domain.RegistrationUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.rx.UseCase2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.HttpException;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @NonNull
    private final ErrorHandler errorHandler;
    @NonNull
    private final CheckUsernameUseCase checkUsernameUseCase;
    @NonNull
    private final ForgotPasswordUseCase forgotPasswordUseCase;
    @NonNull
    private final LoginUseCase loginUseCase;
    @NonNull
    private final RegistrationUseCase registrationUseCase;
    @NonNull
    private final EmailConfirmationUseCase emailConfirmationUseCase;
    @NonNull
    private final Validator<String> usernameValidator;
    @NonNull
    private final UserProfileRepository userProfileRepository;
    /**
     * Set by registerUser or onRegistrationDataReady and cleared by resendConfirmationEmail.
     * onRetry needs it to be non-null, while forgotPassword hands it to the view even when it is
     * null.
     */
    @Nullable
    private RegistrationData registrationData;
    /**
     * Holds the isValid flag from the latest UsernameCallback. It starts as false, so
     * isValidUsername returns false until a validation callback has run.
     */
    private boolean signedIn;
    LoginPresenter(@NonNull ErrorHandler errorHandler,
                   @NonNull CheckUsernameUseCase checkUsernameUseCase,
                   @NonNull ForgotPasswordUseCase forgotPasswordUseCase,
                   @NonNull LoginUseCase loginUseCase,
                   @NonNull RegistrationUseCase registrationUseCase,
                   @NonNull EmailConfirmationUseCase emailConfirmationUseCase,
                   @NonNull Validator<String> usernameValidator,
                   @NonNull UserProfileRepository userProfileRepository) {
        this.errorHandler = errorHandler;
        this.checkUsernameUseCase = checkUsernameUseCase;
        // The username-check subscription starts here, before any username is submitted, so each
        // later submitUsername call from UsernameCallback reports to UsernameCheckSubscriber. It
        // uses execute rather than execute2, and only destroy() disposes it.
        this.checkUsernameUseCase.execute(new UsernameCheckSubscriber());
        this.forgotPasswordUseCase = forgotPasswordUseCase;

        this.loginUseCase = loginUseCase;
        this.registrationUseCase = registrationUseCase;
        this.emailConfirmationUseCase = emailConfirmationUseCase;

        this.usernameValidator = usernameValidator;

        this.userProfileRepository = userProfileRepository;
    }

    @Override
    public void resendConfirmationEmail() {
        // Only drops the pending registration. After this, onRetry throws IllegalArgumentException
        // until registerUser or onRegistrationDataReady supplies new data.
        registrationData = null;
    }

    /**
     * Formats the current device time as 24-hour hours and minutes in the default time zone; 2:05
     * pm gives "14:05". A new formatter is built on each call.
     */
    private String formatCurrentTime() {
        Date d1 = Calendar.getInstance().getTime();

        DateFormat df = new SimpleDateFormat("HH:mm");
        df.setTimeZone(TimeZone.getDefault());
        return df.format(d1);
    }

    /**
     * Hides progress and reports the outcome through onSignInResult, with the flag written into
     * the message: false gives "Login result: false". Does nothing once the view is no longer
     * alive.
     */
    private void showLoginResult(final boolean result) {
        if (isAlive()) {
            LoginContract.View view = getView();
            view.hideProgress();
            final ActionResult actionResult = new ActionResult(result, "Login result: " + result);
            view.onSignInResult(actionResult);
        }
    }

    /**
     * Reports success through onLoginResult and uses the current time as the message, such as
     * "09:30". SignUpSubscriber calls this for an email sign-up that finished without a result
     * value.
     */
    private void showEmailConfirmationResult() {
        if (isAlive()) {
            LoginContract.View view = getView();
            view.hideProgress();
            final ActionResult actionResult = new ActionResult(true, formatCurrentTime());
            view.onLoginResult(actionResult);
        }
    }

    /**
     * Passes the stored registration data, possibly null, to the view's onRegistrationResult.
     * isAlive() is not checked, so a view must be attached.
     */
    @Override
    public void forgotPassword() {
        final LoginContract.View v = getView();
        v.onRegistrationResult(registrationData);
    }

    /**
     * Runs the validator with a UsernameCallback, then returns signedIn as it stands when validate
     * returns. The value belongs to this username only if the validator calls back before
     * returning; otherwise it is the previous validation's outcome.
     */
    @Override
    public boolean isValidUsername(@Nullable final String username) {
        usernameValidator.validate(username, new UsernameCallback(username));
        return signedIn;
    }

    /**
     * Wraps uid in a ConfirmationCode and restarts the confirmation use case, disposing the
     * earlier run before setting the new code. Results arrive at EmailConfirmationSubscriber.
     */
    @Override
    public void checkEmailConfirmationStatus(final int uid) {
        final LoginContract.View view = getView();
        view.retry();
        view.showProgress();
        emailConfirmationUseCase.dispose();
        emailConfirmationUseCase.setConfirmationCode(new ConfirmationCode(uid));
        emailConfirmationUseCase.execute2(new EmailConfirmationSubscriber());
    }

    /**
     * Provider sign-ups go through loginUseCase, not registrationUseCase, with a token-typed
     * AuthCredentials. The subscriber is told the provider type, so a null result is reported as a
     * failed login, not as a pending confirmation.
     */
    private void signUpWithFacebook(@NonNull final String token) {
        loginUseCase.dispose();
        loginUseCase.setCredentials(new AuthCredentials(AuthCredentials.Type.FACEBOOK, token));
        loginUseCase.execute2(new SignUpSubscriber(LoginContract.LoginType.FACEBOOK));
    }

    private void signUpWithGoogle(@NonNull final String token) {
        loginUseCase.dispose();
        loginUseCase.setCredentials(new AuthCredentials(AuthCredentials.Type.GOOGLE, token));
        loginUseCase.execute2(new SignUpSubscriber(LoginContract.LoginType.GOOGLE));
    }

    /**
     * Copies the five fields of data, with the referral code possibly null, into AuthCredentials
     * and runs the registration use case. Because the subscriber type is EMAIL, a success that
     * carries no value counts as waiting for email confirmation.
     */
    private void signUpWithEmail(@NonNull final RegistrationData data) {
        final LoginContract.View view = getView();
        view.retry();
        view.showProgress();

        registrationUseCase.dispose();
        registrationUseCase.setCredentials(
                new AuthCredentials(data.getUsername(),
                        data.getPassword(),
                        data.getEmail(),
                        data.getNickname(),
                        data.getReferralCode()));
        registrationUseCase.execute2(new SignUpSubscriber(LoginContract.LoginType.EMAIL));
    }

    /**
     * The only caller of signUpWithEmail, so email registration starts only here, using data
     * stored earlier.
     */
    @Override
    public void onRetry() {
        if (registrationData == null) {
            throw new IllegalArgumentException("mRegistrationData shouldn't be null");
        }
        signUpWithEmail(registrationData);
    }

    /**
     * Null is rejected with IllegalArgumentException rather than stored, so this path never clears
     * registrationData.
     */
    @Override
    public void onRegistrationDataReady(@Nullable final RegistrationData data) {
        if (data == null) {
            throw new IllegalArgumentException("registrationData shouldn't be null");
        }
        registrationData = data;
    }

    /**
     * Stores the fields for a later onRetry but starts no request. The view's showProgress gets
     * true only when a referral code was given: a null referral code calls showProgress(false).
     */
    @Override
    public void registerUser(@NonNull final String username,
                             @NonNull final String password,
                             @NonNull final String email,
                             @NonNull final String nickname,
                             @Nullable final String referralCode) {
        registrationData = new RegistrationData(
                username,
                password,
                email,
                nickname,
                referralCode);

        getView().showProgress(referralCode != null);
    }

    /**
     * Sends the text to forgotPasswordUseCase through validateAndSetEmail and runs it with
     * ForgotPasswordSubscriber, which reports completion through onEmailConfirmationResult.
     */
    @Override
    public void checkUsername(@NonNull final String username) {
        final LoginContract.View view = getView();
        view.retry();
        view.showProgress();
        forgotPasswordUseCase.validateAndSetEmail(username);
        forgotPasswordUseCase.execute(new ForgotPasswordSubscriber());
    }

    /**
     * Progress is shown before the switch, so a type with no case here, such as EMAIL, throws
     * IllegalArgumentException while the view is already showing progress.
     */
    @Override
    public void loginWithProvider(@NonNull final LoginContract.LoginType type,
                                  @NonNull final String token) {
        getView().showProgress();
        switch (type) {
            case FACEBOOK:
                signUpWithFacebook(token);
                break;
            case GOOGLE:
                signUpWithGoogle(token);
                break;
            default:
                throw new IllegalArgumentException("Unhandled case: " + type);
        }
    }

    /**
     * Uses the two-argument AuthCredentials. LoginSubscriber treats a missing result the same as
     * false.
     */
    @Override
    public void signInWithEmail(@NonNull final String email,
                                     @NonNull final String password) {
        final LoginContract.View view = getView();
        view.retry();
        view.showProgress();
        loginUseCase.dispose();
        loginUseCase.setCredentials(new AuthCredentials(email, password));
        loginUseCase.execute2(new LoginSubscriber());
    }

    /**
     * Disposes every use case the presenter holds, including the username check started in the
     * constructor, before the base class cleanup runs.
     */
    @Override
    public void destroy() {
        loginUseCase.dispose();
        registrationUseCase.dispose();
        emailConfirmationUseCase.dispose();
        checkUsernameUseCase.dispose();
        forgotPasswordUseCase.dispose();
        super.destroy();
    }

    /**
     * Returns the repository's isAutoUpdateEnabled value unchanged, as a boxed Boolean.
     */
    @Override
    public Boolean isRegistrationRequired() {
        return userProfileRepository.isAutoUpdateEnabled();
    }

    /**
     * An immutable holder for one email registration's input, which can be written to and rebuilt
     * from a Parcel. The field constructor is private, so outside this class an instance can only
     * be obtained from a Parcel through CREATOR.
     */
    public static class RegistrationData implements Parcelable {
        private final String username;
        private final String password;
        private final String email;
        private final String nickname;
        private final String referralCode;

        private RegistrationData(
                @NonNull String username,
                @NonNull String password,
                @NonNull String email,
                @NonNull String nickname,
                @Nullable String referralCode) {
            this.username = username;
            this.password = password;
            this.email = email;
            this.nickname = nickname;
            this.referralCode = referralCode;
        }

        /**
         * Reads the fields in the order writeToParcel writes them: username, password, email,
         * nickname, referralCode. Changing one order without the other would swap values between
         * fields. A null written by writeString comes back as null, so a missing referral code
         * stays null.
         */
        protected RegistrationData(Parcel in) {
            username = in.readString();
            password = in.readString();
            email = in.readString();
            nickname = in.readString();
            referralCode = in.readString();
        }

        /**
         * Parcelable uses this to rebuild objects. newArray only allocates an array filled with
         * nulls.
         */
        public static final Creator<RegistrationData> CREATOR = new Creator<RegistrationData>() {
            @Override
            public RegistrationData createFromParcel(Parcel in) {
                return new RegistrationData(in);
            }

            @Override
            public RegistrationData[] newArray(int size) {
                return new RegistrationData[size];
            }
        };

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        public String getReferralCode() {
            return referralCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getEmail() {
            return email;
        }

        /**
         * The write order here must match the read order in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(username);
            dest.writeString(password);
            dest.writeString(email);
            dest.writeString(nickname);
            dest.writeString(referralCode);
        }
    }

    /**
     * Keeps the raw username given to isValidUsername and submits that value, not the one the
     * validator passes back, to the username check.
     */
    private class UsernameCallback implements Validator.ValidatorCallback<String> {
        private final String username;
        UsernameCallback(final String rawUsername) {
            username = rawUsername;
        }

        @Override
        public void onValidated(final boolean isValid, final String value) {
            final LoginContract.View view = getView();
            // A valid name clears the field error and submits the name for an availability check,
            // whose outcome arrives at UsernameCheckSubscriber. An invalid name shows the
            // validator's own message, taken from the view's resources.
            if (isValid) {
                view.showEmailError(null);
                checkUsernameUseCase.submitUsername(username);
            } else {
                String errorMsg = usernameValidator.getErrorMessage(view.getContext().getResources());
                view.showEmailError(errorMsg);
            }
            // Set after the view is updated, and it is the value isValidUsername returns.
            signedIn = isValid;
        }
    }

    /**
     * Only an explicit FALSE shows the error string. TRUE or null clear the error, because a null
     * message is passed to showEmailError.
     */
    private class UsernameCheckSubscriber implements UseCase2.Subscriber<Boolean> {
        @Override
        public void onNext(final Boolean result) {
            if (isAlive()) {
                final LoginContract.View view = getView();
                String errorMsg = null;
                if (Boolean.FALSE.equals(result)) {
                    errorMsg = view.getContext().getString(2131953707);
                }
                view.showEmailError(errorMsg);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // A failed check is only logged; the email field's error stays as it was.
            PlottLogger.errorWithThrowable("LoginPresenter", throwable, "User name check failed");
        }

        @Override
        public void onComplete() {
            //ignored
        }
    }

    /**
     * unwrap() may give null, and both null and false count as failure: an empty Optional leads to
     * onSignInResult with false.
     */
    private class LoginSubscriber implements SingleUseCase2.Subscriber<Optional<Boolean>> {
        @Override
        public void onSuccess(Optional<Boolean> success) {
            Boolean result = success.unwrap();
            showLoginResult(result != null && result);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("LoginPresenter", throwable, "Login failed");
            if (isAlive()) {
                final LoginContract.View view = getView();
                view.hideProgress();
                // The error handler turns the throwable into the object whose message is shown to
                // the user.
                String errorMsg = errorHandler.handleError(throwable).getMessage();
                view.showErrorMessage(errorMsg);
            }
        }
    }

    /**
     * Completion is reported as a successful ActionResult with an empty message. On error the
     * handler's message is shown but, unlike the other subscribers, nothing is logged.
     */
    private class ForgotPasswordSubscriber implements CompletableUseCase2.Subscriber {
        @Override
        public void onComplete() {
            if (isAlive()) {
                LoginContract.View view = getView();
                view.hideProgress();
                final ActionResult result = new ActionResult(true, "");
                view.onEmailConfirmationResult(result);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (isAlive()) {
                LoginContract.View view = getView();
                view.hideProgress();
                String errorMsg = errorHandler.handleError(throwable).getMessage();
                view.showErrorMessage(errorMsg);
            }
        }
    }

    private class SignUpSubscriber implements SingleUseCase2.Subscriber<Optional<Boolean>> {

        /**
         * Decides in handleSignUpResult whether a missing result means a pending email
         * confirmation or a failed login.
         */
        private final LoginContract.LoginType loginType;

        SignUpSubscriber(@NonNull final LoginContract.LoginType type) {
            loginType = type;
        }

        /**
         * Traced cases: EMAIL with null calls showEmailConfirmationResult, EMAIL with true calls
         * showLoginResult(true), and FACEBOOK or GOOGLE with null calls showLoginResult(false).
         */
        private void handleSignUpResult(@Nullable final Boolean signUpResult) {
            if (loginType == LoginContract.LoginType.EMAIL && signUpResult == null) {
                showEmailConfirmationResult();
            } else {
                showLoginResult(signUpResult != null && signUpResult);
            }
        }

        @Override
        public void onSuccess(Optional<Boolean> signUpResult) {
            handleSignUpResult(signUpResult.unwrap());
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("LoginPresenter", throwable, "Sign up failed");
            // The failure is logged before this check, so it is recorded even when the view is
            // gone.
            if (!isAlive()) {
                return;
            }
            final LoginContract.View view = getView();
            view.hideProgress();

            // HTTP 409 Conflict shows a fixed string resource. AccountMergeRequiredException sends
            // the user to email sign-in with the exception's action and email. Every other error
            // shows the error handler's message.
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 409) {
                view.showErrorMessage(view.getContext().getString(2131952182));
            } else if (throwable instanceof AccountMergeRequiredException) {
                AccountMergeRequiredException mergeException = (AccountMergeRequiredException) throwable;
                view.startEmailSignIn(mergeException.getAction(), mergeException.getEmail());
            } else {
                view.showErrorMessage(errorHandler.handleError(throwable).getMessage());
            }
        }
    }

    private class EmailConfirmationSubscriber implements SingleUseCase2.Subscriber<Boolean> {
        @Override
        public void onSuccess(Boolean success) {
            // showLoginResult takes a primitive boolean, so the use case must deliver a non-null
            // Boolean here.
            showLoginResult(success);
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // Logged before the isAlive() check, so the failure is recorded even after the view
            // has gone.
            PlottLogger.errorWithThrowable("LoginPresenter", throwable, "Email confirmation failed");
            if (isAlive()) {
                final LoginContract.View view = getView();
                view.hideProgress();
                String errorMsg = errorHandler.handleError(throwable).getMessage();
                view.showErrorMessage(errorMsg);
            }
        }
    }
}
