// Stand-in for Login with Amazon (Scope, com.amazon.identity.auth.device), written for this project;
// it is not the real library. Authorization never reaches Amazon: it reports an error to the
// listener registered on the request's RequestContext.
package com.amazon.identity.auth.device.api.authorization;

/** A scope asked for in an authorize request (see ScopeFactory). */
public interface Scope {
}
