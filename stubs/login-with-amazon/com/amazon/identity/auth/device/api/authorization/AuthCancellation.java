// Stand-in for Login with Amazon (AuthCancellation, com.amazon.identity.auth.device), written for this project;
// it is not the real library. Authorization never reaches Amazon: it reports an error to the
// listener registered on the request's RequestContext.
package com.amazon.identity.auth.device.api.authorization;

public final class AuthCancellation {

    private final String description;

    AuthCancellation(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
