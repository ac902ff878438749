// Stand-in for Login with Amazon (AuthorizationManager, com.amazon.identity.auth.device), written for this project;
// it is not the real library. Authorization never reaches Amazon: it reports an error to the
// listener registered on the request's RequestContext.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

public final class AuthorizationManager {

    private AuthorizationManager() {
    }

    public static void authorize(AuthorizeRequest request) {
        request.getRequestContext().reportError(new AuthError("Login with Amazon is not available in this build"));
    }
}
