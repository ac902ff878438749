// Stand-in for Login with Amazon (ScopeFactory, com.amazon.identity.auth.device), written for this project;
// it is not the real library. Authorization never reaches Amazon: it reports an error to the
// listener registered on the request's RequestContext.
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public final class ScopeFactory {

    private ScopeFactory() {
    }

    public static Scope create(String name) {
        return createWithData(name, null);
    }

    public static Scope createWithData(final String name, final JSONObject data) {
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("Scope name must not be empty");
        return new Scope() {
            @Override
            public String toString() {
                return data == null ? name : name + " " + data;
            }
        };
    }
}
