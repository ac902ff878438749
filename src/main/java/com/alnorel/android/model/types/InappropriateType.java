/*
 * Each constant holds in value a lowercase string that spells its own name, and the constructor
 * requires that string to be non-empty.
 */
package com.alnorel.android.model.types;

import android.text.TextUtils;

public enum InappropriateType {

    SPAM("spam"),
    DRUG_USE("drug_use"),
    NUDITY_OR_PORNOGRAPHY("nudity_or_pornography"),
    VIOLENCE("violence"),
    HATE_SPEECH("hate_speech"),
    INTELLECTUAL_PROPERTY_VIOLATION("intellectual_property_violation"),
    INAPPROPRIATE_OTHER("inappropriate_other"),
    UNKNOWN("unknown");

    public String value;

    InappropriateType(String type){
        // TextUtils.isEmpty treats null and "" alike; a throw here would stop the whole enum from
        // loading, since constants are built at class initialisation.
        if (TextUtils.isEmpty(type)){
            throw new IllegalArgumentException("Type can't be empty or null");
        }

        value = type;
    }
}
