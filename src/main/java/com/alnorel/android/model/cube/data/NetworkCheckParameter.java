/*
 * A name and value pair for a network check.
 */
package com.alnorel.android.model.cube.data;

import android.text.TextUtils;

public class NetworkCheckParameter {

    public String name;
    public String value;

    public NetworkCheckParameter() {
    }

    /**
     * Both must be non-null and non-empty, or this throws an IllegalArgumentException with no
     * message.
     */
    public NetworkCheckParameter(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException();
        }

        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException();
        }

        this.name = name;
        this.value = value;
    }

}
