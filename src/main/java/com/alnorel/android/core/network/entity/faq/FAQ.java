package com.alnorel.android.core.network.entity.faq;

import com.symetec.JsonFieldName;

/**
 * The URL is reachable only through the public field, because there is no getter.
 */
public class FAQ {
    @JsonFieldName("url")
    public String mUrl;
}
