/*
 * Carries whether the user agreed with the latest terms, sent under "agreed_with_last_terms". Both
 * true and false are accepted.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

public class TermsAcceptedRequest {

    @SerializedName("agreed_with_last_terms")
    private final boolean agreedWithLastTerms;

    public TermsAcceptedRequest(boolean agreedWithLastTerms) {
        this.agreedWithLastTerms = agreedWithLastTerms;
    }
}
