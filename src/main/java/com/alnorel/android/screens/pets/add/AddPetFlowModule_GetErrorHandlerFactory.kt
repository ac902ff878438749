/*
 * Builds an ErrorHandler for Dagger by reading a Gson and a Context from their providers on each
 * get() call and passing them to AddPetFlowModule.getErrorHandler.
 */
package com.alnorel.android.screens.pets.add

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import com.alnorel.android.screens.ErrorHandler

class AddPetFlowModule_GetErrorHandlerFactory(
  private val gsonProvider: Provider<Gson>,
  private val contextProvider: Provider<Context>,
) : Factory<ErrorHandler> {
  override fun `get`(): ErrorHandler = AddPetFlowModule.getErrorHandler(gsonProvider.`get`(),
      contextProvider.`get`())
}
