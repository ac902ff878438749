// Stand-in for Login with Amazon (AuthorizeListener, com.amazon.identity.auth.device), written for this project;
// it is not the real library. Authorization never reaches Amazon: it reports an error to the
// listener registered on the request's RequestContext.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

public abstract class AuthorizeListener {

    public abstract void onSuccess(AuthorizeResult result);

    public abstract void onError(AuthError error);

    public abstract void onCancel(AuthCancellation cancellation);
}
