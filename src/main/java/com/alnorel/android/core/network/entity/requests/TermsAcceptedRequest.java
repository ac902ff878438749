/*
 * Request body with one final flag, sent under agreed_with_last_terms, that is fixed at
 * construction.
 */
package com.alnorel.android.core.network.entity.requests;

import com.google.gson.annotations.SerializedName;

public class TermsAcceptedRequest {

    @SerializedName("agreed_with_last_terms")
    private final boolean mAccepted;

    public TermsAcceptedRequest(boolean accepted) {
        mAccepted = accepted;
    }

}
