package com.alnorel.android.screens.care;

import com.google.gson.a.c_2;

/**
 * Maps the "action" and "parameters" keys of a web callback payload.
 */
public class WebCallbackResponse {

    @c_2(a="action")
    WebAction action;

    @c_2(a="parameters")
    WebCallbackParameters parameters;

}
