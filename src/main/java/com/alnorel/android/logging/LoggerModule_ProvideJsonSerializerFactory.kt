/*
 * Supplies a w53 wrapping the Gson from its provider, calling w53 again on every get().
 */
package com.alnorel.android.logging

import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import com.hl.symetec.w53

class LoggerModule_ProvideJsonSerializerFactory(gsonProvider: Factory<Gson>): Factory<Any> {
  val gsonProvider: Provider<Gson>

  override fun get(): Any {
    val gson: Gson = gsonProvider.get()
    if (gson == null) {
      throw IllegalArgumentException("gson can't be null")
    }
    return w53(gson)
  }

  init {
    this.gsonProvider = gsonProvider!!
  }
}
