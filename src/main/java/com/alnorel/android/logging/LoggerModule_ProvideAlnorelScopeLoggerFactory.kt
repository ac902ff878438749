/*
 * Builds a wn5 logger on each get() call from four providers: a Context, an AccountManager, an nz3
 * JSON serializer and a UserProfile-to-User mapper. The account's profile is read at call time, so
 * a logger built while no profile is present carries a null user. The init block copies each
 * constructor provider into a field.
 */
package com.alnorel.android.logging

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.hl.symetec.nz3
import com.hl.symetec.wn5
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.logger.model.User

class LoggerModule_ProvideAlnorelScopeLoggerFactory(contextProvider: Factory<Context>, accountManagerProvider: Factory<AccountManager>, jsonSerializerProvider: LoggerModule_ProvideJsonSerializerFactory, userMapperProvider: Provider<Mapper<UserProfile, User>>) : Factory<Any> {
  val contextProvider: Provider<Context>

  val accountManagerProvider: Provider<AccountManager>

  val jsonSerializerProvider: Provider<nz3>

  val userMapperProvider: Provider<Mapper<UserProfile, User>>

  /**
   * Nothing is cached, so every call pulls fresh values from all four providers and calls wn5
   * again.
   */
  override fun get(): Any {
    val context: Context = contextProvider.get()
    val accountManager: AccountManager = accountManagerProvider.get()
    val jsonSerializer: nz3 = jsonSerializerProvider.get()
    val userMapper: Mapper<UserProfile, User> = userMapperProvider.get()
    val userProfile = accountManager.userProfile
    // Without a signed-in profile the logger runs without a user
    val user = if (userProfile != null) userMapper.transform(userProfile) else null
    return wn5(context, jsonSerializer, user)
  }

  init {
    this.contextProvider = contextProvider!!
    this.accountManagerProvider = accountManagerProvider!!
    @Suppress("UNCHECKED_CAST")
    this.jsonSerializerProvider = jsonSerializerProvider!! as Provider<nz3>
    this.userMapperProvider = userMapperProvider!!
  }
}
