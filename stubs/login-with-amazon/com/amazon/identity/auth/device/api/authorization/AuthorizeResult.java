// Stand-in for Login with Amazon (AuthorizeResult, com.amazon.identity.auth.device), written for this project;
// it is not the real library. Authorization never reaches Amazon: it reports an error to the
// listener registered on the request's RequestContext.
package com.amazon.identity.auth.device.api.authorization;

public final class AuthorizeResult {

    private final String authorizationCode;
    private final String clientId;
    private final String redirectURI;

    AuthorizeResult(String authorizationCode, String clientId, String redirectURI) {
        this.authorizationCode = authorizationCode;
        this.clientId = clientId;
        this.redirectURI = redirectURI;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectURI() {
        return redirectURI;
    }
}
