/*
 * Holds an OAuth2 token response: access token, expiry value and token type.
 */
package com.alnorel.logger.model

data class GCPOAuth2Token(
    val access_token: String,
    val expires_in: Int,
    val token_type: String
)
