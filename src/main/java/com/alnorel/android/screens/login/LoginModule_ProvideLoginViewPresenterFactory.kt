/*
 * Dagger factory that returns the provided LoginPresenter typed as Any, throwing through
 * checkNotNull if the provider yields null.
 */
package com.alnorel.android.screens.login

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LoginModule_ProvideLoginViewPresenterFactory(
    private val presenterProvider: Provider<LoginPresenter>
) : Factory<Any> {
    override fun get(): Any =
        presenterProvider.get().also {
            Preconditions.checkNotNull(it)
        }
}
