/*
 * List helper returning the first Action of a given type, or null when none matches.
 */
@file:JvmName("SurveyDataUiMapperKt")

package com.alnorel.android.screens.announcement.survey

import com.alnorel.android.core.network.entity.user.config.Action

fun List<Action>.findActionByType(type: Action.Type): Action? = this.find { action -> action.type == type }
