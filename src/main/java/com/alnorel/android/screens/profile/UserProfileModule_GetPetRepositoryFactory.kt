package com.alnorel.android.screens.profile

import android.content.Context
import com.hl.symetec.BindingFactory
import com.hl.symetec.InstanceProvider
import com.alnorel.android.core.network.PrivateApi

class UserProfileModule_GetPetRepositoryFactory(
    private val privateApiProvider: InstanceProvider<PrivateApi>,
    private val contextProvider: InstanceProvider<Context>
) : BindingFactory {

    /**
     * Every get() builds a new repository from whatever the two providers return at that moment.
     */
    override fun get(): Any = UserProfileModule.getPetRepository(
        privateApi = privateApiProvider.get(),
        context = contextProvider.get()
    )
}
