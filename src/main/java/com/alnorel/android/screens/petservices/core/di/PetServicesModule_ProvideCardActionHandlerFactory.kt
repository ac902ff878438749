/*
 * Builds the CardActionHandler by taking one Context from the injected provider and giving it to
 * five action handlers, in a fixed list order. The order matters because
 * CardActionHandler.dispatch uses the first handler whose canHandle accepts the URI.
 * DeepLinkActionHandler comes first and matches on the URI scheme alone. So any URI with its
 * configured scheme reaches it before the path-based handlers are asked.
 */
package com.alnorel.android.screens.petservices.core.di

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.petservices.core.ui.CardActionHandler
import com.alnorel.android.screens.petservices.core.ui.actionhandler.ActionHandler
import com.alnorel.android.screens.petservices.core.ui.actionhandler.CareManagementActionHandler
import com.alnorel.android.screens.petservices.core.ui.actionhandler.CareSubscriptionActionHandler
import com.alnorel.android.screens.petservices.core.ui.actionhandler.DeepLinkActionHandler
import com.alnorel.android.screens.petservices.core.ui.actionhandler.HelpActionHandler
import com.alnorel.android.screens.petservices.core.ui.actionhandler.StreamPreviewActionHandler

class PetServicesModule_ProvideCardActionHandlerFactory(
    contextProvider: Provider<Context>
) : Factory<@JvmSuppressWildcards CardActionHandler> {

    private val contextProvider: Provider<Context> = contextProvider

    /**
     * Each call builds a new CardActionHandler and a new set of handlers, all sharing the one
     * Context fetched here.
     */
    override fun get(): CardActionHandler {
        val context = contextProvider.get()
        return CardActionHandler(
            listOf<ActionHandler>(
                DeepLinkActionHandler(context),
                HelpActionHandler(context),
                StreamPreviewActionHandler(context),
                CareManagementActionHandler(context),
                CareSubscriptionActionHandler(context),
            )
        )
    }
}
