/*
 * Builds the two chat SDK configuration builders from app resources. createChatConfiguration fills
 * the core builder from four string resources. buildChatOptions wraps an already built
 * ChatConfiguration in a UI builder and turns off the smart page only when its resource flag is
 * false. Callers must call build() on the first result before passing it to the second.
 */
package com.alnorel.android.support.utils

import android.content.Context
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.ui.ChatUIConfiguration
import com.alnorel.android.R

object ServiceSDKUtils {
    /**
     * The argument order must match the ChatConfiguration.Builder constructor, so keep the four
     * resource values in this sequence.
     */
    fun createChatConfiguration(context: Context): ChatConfiguration.Builder {
        return ChatConfiguration.Builder(
            context.getString(R.string.lpChatAccountNumber),
            context.getString(R.string.lpChatAppKey),
            context.getString(R.string.lpChatSiteId),
            context.getString(R.string.lpMobileDomain)
        )
    }

    fun buildChatOptions(context: Context, chatConfiguration: ChatConfiguration): ChatUIConfiguration.Builder {
        val isRegisterForPush = context.resources.getBoolean(
            R.bool.enableRegisterForPush
        )

        val areAttachmentsAllowed = context.resources.getBoolean(
            R.bool.allowAttachments
        )

        val supportAppSmartPage = context.resources.getBoolean(
            R.bool.supportAppSmartPage
        )

        val options = ChatUIConfiguration.Builder()
            .chatConfiguration(chatConfiguration)

        // When the flag is true, the UI builder keeps its own default for the smart page setting.
        if (!supportAppSmartPage) {
            options.supportAppSmartPage(false)
        }
        return options
    }
}
