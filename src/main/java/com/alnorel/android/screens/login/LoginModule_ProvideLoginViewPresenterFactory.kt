package com.alnorel.android.screens.login

import com.hl.symetec.bj2
import com.hl.symetec.cn1
import com.hl.symetec.hy5

class LoginModule_ProvideLoginViewPresenterFactory(
    private val presenterProvider: hy5<LoginPresenter>
) : bj2 {
    override fun get(): Any =
        presenterProvider.get().also {
            // The presenter passes through cn1.b, and that same instance is returned.
            cn1.b(it)
        }
}
