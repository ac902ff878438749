/*
 * Declares an empty public class with no fields or methods.
 */
package com.alnorel.android.domain.social;

public class GooglePlusSharingHelper {

}
