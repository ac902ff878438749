/*
 * Drives the login screen's view through credential login, email sign-up, social login, email
 * confirmation, password reset and live username availability checks. Most actions hide the
 * keyboard, show progress, dispose the matching use case, set its input property and start it with
 * an inner subscriber. That subscriber reports back to the view only while the presenter is alive.
 * Registration data is stored by prepareRegistration or setRegistrationData and must be present
 * before signUp. The username check stream is subscribed once at construction and fed by
 * UsernameCallback, and destroy disposes every use case before the base class.
 */
package com.alnorel.android.screens.login

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.alnorel.logger.Logger
import com.alnorel.android.common.dialogs.validator.Validator
import com.alnorel.android.common.optional.Optional
import com.alnorel.android.core.network.entity.AuthCredentials
import com.alnorel.android.core.network.entity.ConfirmationCode
import com.alnorel.android.helpers.CredentialValidator
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.model.ActionResult
import com.alnorel.android.screens.BasePresenter
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.login.LoginContract.LoginType.EMAIL
import com.alnorel.android.screens.login.LoginContract.LoginType.FACEBOOK
import com.alnorel.android.screens.login.LoginContract.LoginType.GOOGLE
import com.alnorel.android.screens.rx.CompletableUseCase2
import com.alnorel.android.screens.rx.SingleUseCase2
import com.alnorel.android.screens.rx.UseCase2
import java.net.HttpURLConnection.HTTP_CONFLICT
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import retrofit2.HttpException

class LoginPresenter(
        @JvmField val errorHandler: ErrorHandler,
        @JvmField val checkUsernameUseCase: CheckUsernameUseCase,
        @JvmField val forgotPasswordUseCase: ForgotPasswordUseCase,
        @JvmField val loginUseCase: LoginUseCase,
        @JvmField val registrationUseCase: RegistrationUseCase,
        @JvmField val emailConfirmationUseCase: EmailConfirmationUseCase,
        @JvmField val usernameValidator: Validator<String>) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    /**
     * Written only by UsernameCallback. checkUsername returns it right after calling validate, so
     * the result is fresh only if the validator calls back before validate returns; otherwise the
     * previous value is returned.
     */
    @JvmField var usernameValid = false
    /**
     * Null until prepareRegistration or setRegistrationData runs, and reset by
     * clearRegistrationData; signUp throws IllegalArgumentException while it is null.
     */
    @JvmField var registrationData: RegistrationData? = null

    /**
     * Subscribes once for the presenter's whole life, so every name UsernameCallback later pushes
     * into usernameSubject reaches UsernameCheckSubscriber; only destroy disposes it.
     */
    init {
        checkUsernameUseCase.execute(UsernameCheckSubscriber())
    }

    override fun checkUsername(username: String?): Boolean {
        usernameValidator.validate(username, UsernameCallback(username))
        return usernameValid
    }

    override fun prepareRegistration(username: String, password: String, name: String, email: String) {
        registrationData = RegistrationData(username, password, name, email)
        view.onRegistrationDataPrepared()
    }

    /**
     * Null is rejected with an exception rather than treated as clearing; clearRegistrationData is
     * the way to drop stored data.
     */
    override fun setRegistrationData(registrationData: RegistrationData?) {
        if (registrationData != null) {
            this.registrationData = registrationData
        } else {
            throw IllegalArgumentException("registrationData shouldn't be null")
        }
    }

    override fun showRegistrationData() = view.fillRegistrationData(registrationData)

    override fun clearRegistrationData() {
        registrationData = null
    }

    override fun destroy() {
        loginUseCase.dispose()
        registrationUseCase.dispose()
        emailConfirmationUseCase.dispose()
        checkUsernameUseCase.dispose()
        forgotPasswordUseCase.dispose()
        super.destroy()
    }

    override fun signUp() {
        val data = registrationData ?: throw IllegalArgumentException("mRegistrationData shouldn't be null")
        view.hideKeyboard()
        view.showProgress()
        registrationUseCase.apply {
            dispose()
            // The earlier run is disposed before the credentials are replaced. The subscriber is
            // tagged EMAIL, which decides how a null result is shown.
            registrationUseCase.pendingCredentials = AuthCredentials(data.username, data.password, data.name, data.email)
            execute2(SignUpSubscriber(EMAIL))
        }
    }

    override fun loginWithCredentials(username: String, password: String) {
        view.hideKeyboard()
        view.showProgress()
        loginUseCase.apply {
            dispose()
            pendingCredentials = AuthCredentials(username, password)
            execute2(LoginSubscriber())
        }
    }

    override fun confirmEmail(code: Int) {
        view.hideKeyboard()
        view.showProgress()
        emailConfirmationUseCase.apply {
            dispose()
            confirmationCode = ConfirmationCode(code)
            execute2(EmailConfirmationSubscriber())
        }
    }

    /**
     * Social logins run through loginUseCase but use SignUpSubscriber tagged with the provider. A
     * null result becomes a failed login, and conflict or merge errors are handled as in sign-up.
     * EMAIL reaches the else branch and throws.
     */
    override fun loginWithSocial(type: LoginContract.LoginType, token: String) {
        view.showProgress()
        loginUseCase.apply {
            when (type) {
                FACEBOOK -> {
                    dispose()
                    pendingCredentials = AuthCredentials(AuthCredentials.Type.FACEBOOK, token)
                    execute2(SignUpSubscriber(FACEBOOK))
                }
                GOOGLE -> {
                    dispose()
                    pendingCredentials = AuthCredentials(AuthCredentials.Type.GOOGLE, token)
                    execute2(SignUpSubscriber(GOOGLE))
                }
                else -> throw IllegalArgumentException("Unhandled case: $type")
            }
        }
    }

    override fun sendPasswordReset(email: String) {
        view.hideKeyboard()
        view.showProgress()
        forgotPasswordUseCase.apply {
            // The check runs after the keyboard is hidden and progress shown, so an invalid
            // address throws with progress still visible. The email is passed as the use case's
            // username, and no dispose precedes execute here.
            require(!TextUtils.isEmpty(email) && CredentialValidator.isValidEmail(email)) { "Invalid email: $email" }
            username = email
            execute(ForgotPasswordSubscriber())
        }
    }

    /**
     * Expects an Optional<Boolean>; an empty value is delivered as a failed login rather than as
     * an error.
     */
    inner class LoginSubscriber : SingleUseCase2.Subscriber {
        override fun onSuccess(data: Any?) {
            deliverLoginResult(this@LoginPresenter, (data as Optional<Boolean>).value ?: false)
        }

        override fun onError(t: Throwable) {
            Logger.warn(LogScopes.LOGIN, TAG, "Login failed", t)
            if (isAlive) {
                view.hideProgress()
                view.showError(errorHandler.handle(t).message)
            }
        }
    }

    inner class SignUpSubscriber(val loginType: LoginContract.LoginType) : SingleUseCase2.Subscriber {
        override fun onSuccess(data: Any?) {
            val result = (data as Optional<Boolean>).value
            // Cases: EMAIL with null shows the confirmation step; EMAIL with true delivers
            // success; FACEBOOK or GOOGLE with null delivers false.
            if (loginType == EMAIL && result == null) {
                if (isAlive) {
                    view.hideProgress()
                    // Email sign-up without a login result: report the current time
                    val time: Date = Calendar.getInstance().time
                    // 24-hour hours and minutes in the device's default zone, e.g. 14:05.
                    val format: DateFormat = SimpleDateFormat("HH:mm")
                    format.timeZone = TimeZone.getDefault()
                    view.showEmailConfirmation(ActionResult(true, format.format(time)))
                }
            } else {
                deliverLoginResult(this@LoginPresenter, result ?: false)
            }
        }

        override fun onError(t: Throwable) {
            Logger.warn(LogScopes.LOGIN, TAG, "Sign up failed", t)
            if (!isAlive) {
                return
            }
            view.hideProgress()
            // HTTP 409 gets a fixed string resource, and an AccountMergeRequiredException opens
            // the merge dialog with its action and detail. Everything else goes through
            // errorHandler.
            if (t is HttpException && t.code() == HTTP_CONFLICT) {
                view.showError(view.context.getString(2131952207))
            } else if (t is AccountMergeRequiredException) {
                view.showAccountMergeDialog(t.action, t.detail)
            } else {
                view.showError(errorHandler.handle(t).message)
            }
        }
    }

    /**
     * On a valid name, clears the error and pushes the name into usernameSubject, which triggers
     * the availability check. On an invalid one, shows the validator's message. A null or empty
     * username that passed validation throws before usernameValid is updated.
     */
    inner class UsernameCallback(val username: String?) : Validator.ValidatorCallback<String> {
        override fun onValidationResult(field: String, isValid: Boolean) {
            if (isValid) {
                view.showUsernameError(null)
                val name = username!!
                require(!TextUtils.isEmpty(name)) { "username shouldn't be empty" }
                checkUsernameUseCase.usernameSubject.onNext(name)
            } else {
                view.showUsernameError(usernameValidator.getErrorMessage(view.context.resources))
            }
            usernameValid = isValid
        }
    }

    inner class EmailConfirmationSubscriber :
            SingleUseCase2.Subscriber {
        override fun onSuccess(data: Any?) {
            // Unlike the other subscribers, the result is cast straight to Boolean with no
            // Optional unwrapping.
            deliverLoginResult(this@LoginPresenter, data as Boolean)
        }

        override fun onError(t: Throwable) {
            Logger.warn(LogScopes.LOGIN, TAG, "Email confirmation failed", t)
            if (isAlive) {
                view.hideProgress()
                view.showError(errorHandler.handle(t).message)
            }
        }
    }

    /**
     * The parcel fields are written and read in the same order: username, password, name, email.
     * Changing the order on one side requires the same change on the other.
     */
    class RegistrationData constructor(val username: String?, val password: String?, val name: String?, val email: String?) : Parcelable {
        constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(), source.readString())

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(username)
            parcel.writeString(password)
            parcel.writeString(name)
            parcel.writeString(email)
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<RegistrationData> = object : Parcelable.Creator<RegistrationData> {
                override fun createFromParcel(source: Parcel): RegistrationData {
                    return RegistrationData(source)
                }

                override fun newArray(size: Int): Array<RegistrationData?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    inner class UsernameCheckSubscriber : UseCase2.Subscriber {
        override fun onNext(value: Any?) {
            // Only an explicit false shows the taken-name message; true or null clears the error.
            val isFree = value as Boolean?
            if (isAlive) {
                view.showUsernameError(if (isFree == false) view.context.getString(2131953570) else null)
            }
        }

        /**
         * Errors are only logged; the view and any shown username error stay as they were.
         */
        override fun onError(t: Throwable) {
            Logger.warn(LogScopes.LOGIN, TAG, "User name check failed", t)
        }

        override fun onComplete() {}
    }

    inner class ForgotPasswordSubscriber : CompletableUseCase2.Subscriber {
        override fun onComplete() {
            if (isAlive) {
                view.hideProgress()
                // Success is reported with an empty message; failures go through errorHandler.
                view.showPasswordResetResult(ActionResult(true, ""))
            }
        }

        override fun onError(t: Throwable) {
            if (isAlive) {
                view.hideProgress()
                view.showError(errorHandler.handle(t).message)
            }
        }
    }

    companion object {
        private const val TAG = "LoginPresenter"

        @JvmStatic
        fun deliverLoginResult(presenter: LoginPresenter, isSuccess: Boolean) {
            if (presenter.isAlive) {
                val view = presenter.view
                view.hideProgress()
                view.showLoginResult(ActionResult(isSuccess, "Login result: $isSuccess"))
            }
        }
    }
}
