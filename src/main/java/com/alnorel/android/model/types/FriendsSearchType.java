/*
 * Lists the three constants a friends search type can take.
 */
package com.alnorel.android.model.types;

public enum FriendsSearchType {
    CONTACTS, FACEBOOK, TWITTER
}
