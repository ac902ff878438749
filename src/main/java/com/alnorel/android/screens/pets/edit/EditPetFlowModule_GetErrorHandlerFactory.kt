/*
 * Creates an EditPetErrorHandler from a Gson and a Context, taking each from its Provider when
 * get() is called.
 */
package com.alnorel.android.screens.pets.edit

import android.content.Context

import dagger.internal.Factory
import com.google.gson.Gson
import javax.inject.Provider

/** Factory backing [EditPetErrorHandler] construction. */
class EditPetFlowModule_GetErrorHandlerFactory(
    private val gsonProvider: Provider<Gson>,
    private val contextProvider: Provider<Context>
) : Factory<Any> {

  override fun get(): Any {
    val gson = gsonProvider.get()
    val context = contextProvider.get()
    // The constructor takes the context first and the gson second.
    return EditPetErrorHandler(context, gson)
  }
}
