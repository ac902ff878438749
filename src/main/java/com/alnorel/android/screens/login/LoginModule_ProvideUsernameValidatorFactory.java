/*
 * Provider that builds a new UsernameValidator on every get call. InstanceHolder keeps one shared
 * instance of the provider itself.
 */
package com.alnorel.android.screens.login;

import javax.inject.Provider;
import com.alnorel.android.dialogs.validator.UsernameValidator;

public final class LoginModule_ProvideUsernameValidatorFactory implements Provider {
    @Override
    public Object get() {
        return new UsernameValidator();
    }

    public static final class InstanceHolder {
        public static final LoginModule_ProvideUsernameValidatorFactory INSTANCE = new LoginModule_ProvideUsernameValidatorFactory();
    }
}
