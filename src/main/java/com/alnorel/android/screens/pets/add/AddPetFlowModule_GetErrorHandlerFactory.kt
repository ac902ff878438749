package com.alnorel.android.screens.pets.add

import android.content.Context
import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.u53

class AddPetFlowModule_GetErrorHandlerFactory(
  private val gsonProvider: iy5<u53>,
  private val contextProvider: iy5<Context>,
) : bj2 {
  /**
   * The gson provider is passed first to match getErrorHandler's parameter order.
   */
  override fun `get`(): Any = AddPetFlowModule.getErrorHandler(gsonProvider.`get`(),
      contextProvider.`get`())
}
