/*
 * Supplies the Validator<String> that LoginPresenter uses for usernames. The factory has no
 * inputs, so createFactory always returns one shared factory instance. Each get() still calls
 * LoginModule.provideUsernameValidator again and rejects a null result.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.dialogs.validator.Validator;

public final class LoginModule_ProvideUsernameValidatorFactory implements Factory<Validator<String>> {
    /**
     * The holder class is loaded on the first createFactory call. JVM class initialisation runs
     * once, so concurrent callers all get the same INSTANCE without any locking.
     */
    private static final class InstanceHolder {
        private static final LoginModule_ProvideUsernameValidatorFactory INSTANCE = new LoginModule_ProvideUsernameValidatorFactory();

        static LoginModule_ProvideUsernameValidatorFactory getInstance() {
            return INSTANCE;
        }
    }

    public static LoginModule_ProvideUsernameValidatorFactory createFactory() {
        return InstanceHolder.getInstance();
    }

    public static Validator<String> provideUsernameValidator() {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideUsernameValidator());
    }

    @Override public Validator<String> get() {
        return provideUsernameValidator();
    }
}
