/*
 * Per-activity Dagger component that combines LoginModule with bindings exposed by CoreComponent
 * and injects them into the login fragment and three email fragments.
 */
package com.alnorel.android.screens.login.ui

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.login.ui.email.EmailConfirmationFragment
import com.alnorel.android.screens.login.ui.email.EmailSignInFragment
import com.alnorel.android.screens.login.ui.email.EmailSignUpFragment
import dagger.Component

@PerActivity
@Component(dependencies = [CoreComponent::class], modules = [LoginModule::class])
interface LoginComponent {

    fun injectLoginFragment(loginFragment: LoginFragment)
    fun injectEmailSignInFragment(emailFragment: EmailSignInFragment)
    fun injectEmailConfirmationFragment(emailConfirmationFragment: EmailConfirmationFragment)
    fun injectEmailSignUpFragment(emailSignUpFragment: EmailSignUpFragment)

    /**
     * Each create call builds a separate graph, so per-activity instances are shared only within
     * one returned component.
     */
    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): LoginComponent
    }
}
