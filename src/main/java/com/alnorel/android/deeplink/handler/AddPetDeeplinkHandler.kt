/*
 * Opens the add-pet flow for any Uri whose host is addpet, ignoring path and query, and always
 * returns an Intent for PetFlowActivity with the default add configuration.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig

class AddPetDeeplinkHandler : DeeplinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == URI_HOST
    }

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        return PetFlowActivity.createIntent(
            context,
            PetFlowConfig.Add.DEFAULT
        )
    }

    private companion object {
        const val URI_HOST = "addpet"
    }
}
