/*
 * Holds package-private, static NetworkCheckParameter constants that NetworkCheckType passes to
 * its Dns check, created once when the class loads.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.cube.data.NetworkCheckParameter;

public class NetworkCheckHelper {
    static final NetworkCheckParameter hostnameParameter = new NetworkCheckParameter("hostname", "vendor.example");
    static final NetworkCheckParameter addrTypeParameter = new NetworkCheckParameter("addr_type", "ipv4");

}
