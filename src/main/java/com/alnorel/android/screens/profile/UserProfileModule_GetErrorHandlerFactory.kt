package com.alnorel.android.screens.profile

import android.content.Context
import com.hl.symetec.BindingFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.JsonCodec

class UserProfileModule_GetErrorHandlerFactory(
    private val gsonProvider: InstanceProvider<JsonCodec>,
    private val contextProvider: InstanceProvider<Context>
) : BindingFactory {

    /**
     * Both providers are read on every get(), and every call yields a new ErrorHandler.
     */
    override fun get(): Any = UserProfileModule.getErrorHandler(
        gson = gsonProvider.get(),
        context = contextProvider.get()
    )
}
