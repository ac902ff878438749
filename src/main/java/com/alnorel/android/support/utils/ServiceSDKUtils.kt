package com.alnorel.android.support.utils

import android.content.Context
import com.symetec.ChatConfiguration
import com.symetec.ChatOptions
import com.alnorel.android.R

object ServiceSDKUtils {
    /**
     * The argument order must match the ChatConfiguration.Account constructor, so keep the four
     * resource values in this sequence.
     */
    fun createChatConfiguration(context: Context): ChatConfiguration.Account {
        return ChatConfiguration.Account(
            context.getString(R.string.lpChatAccountNumber),
            context.getString(R.string.lpChatAppKey),
            context.getString(R.string.lpChatSiteId),
            context.getString(R.string.lpMobileDomain)
        )
    }

    fun buildChatOptions(context: Context, chatConfiguration: ChatConfiguration): ChatOptions.Builder {
        val isRegisterForPush = context.resources.getBoolean(
            R.bool.enableRegisterForPush
        )

        val areAttachmentsAllowed = context.resources.getBoolean(
            R.bool.allowAttachments
        )

        val supportAppSmartPage = context.resources.getBoolean(
            R.bool.supportAppSmartPage
        )

        val options = ChatOptions.Builder()
            .chatConfiguration(chatConfiguration)

        // Smart page support is only ever switched off here. When the flag is true, the builder
        // keeps its own default.
        if (!supportAppSmartPage) {
            options.supportAppSmartPage(false)
        }
        return options
    }
}
