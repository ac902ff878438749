/*
 * Declares a component that exposes a wn5 logger and two qualified mappers, one from UserProfile
 * to User and one from CubeModel to Device. Its nested Factory builds the component from a
 * Context, an AccountManager and a Gson.
 */
package com.alnorel.android.logging

import android.content.Context
import com.google.gson.Gson
import com.hl.symetec.wn5
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.model.CubeModel
import com.alnorel.logger.model.Device
import com.alnorel.logger.model.User

interface LoggerComponent {

    val logger: wn5

    @get:LoggerUserMapperQualifier
    val userMapper: Mapper<UserProfile, User>

    /**
     * The getter carries the Cubemodel qualifier, not LoggerCubeDeviceMapperQualifier, so a
     * binding must use this exact annotation to match.
     */
    @get:LoggerCubemodelDeviceMapperQualifier
    val cubeDeviceMapper: Mapper<CubeModel, Device>

    interface Factory {
        fun create(
                context: Context,
                accountManager: AccountManager,
                gson: Gson): LoggerComponent
    }
}
