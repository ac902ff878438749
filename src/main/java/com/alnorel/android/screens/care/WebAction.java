package com.alnorel.android.screens.care;

import com.google.gson.a.c_2;

/**
 * Each constant carries the same string both in its annotation and in value.
 */
public enum WebAction {

    @c_2(a="subscription_success")
    SUCCESS_SUBSCRIPTION("subscription_success"),

    @c_2(a="unauthorized")
    UNAUTHORIZED("unauthorized"),

    @c_2(a="clear_navigation_stack")
    CLEAR_STACK("clear_navigation_stack");

    private String value;

    WebAction(String value){
        this.value=value;
    }

}
