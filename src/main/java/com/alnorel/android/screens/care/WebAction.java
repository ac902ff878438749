/*
 * Actions a web callback can request; the SerializedName strings let Gson map JSON action values
 * to these constants.
 */
package com.alnorel.android.screens.care;

import com.google.gson.annotations.SerializedName;

public enum WebAction {

    @SerializedName(value="subscription_success")
    SUCCESS_SUBSCRIPTION("subscription_success"),

    @SerializedName(value="unauthorized")
    UNAUTHORIZED("unauthorized"),

    @SerializedName(value="clear_navigation_stack")
    CLEAR_STACK("clear_navigation_stack");

    private String value;

    WebAction(String value){
        this.value=value;
    }

}
