/*
 * Lists four social networks as plain enum constants carrying no data.
 */
package com.alnorel.android.domain.social;

public enum SocialNetwork {
    FACEBOOK,
    INSTAGRAM,
    TWITTER,
    PINTEREST
}
