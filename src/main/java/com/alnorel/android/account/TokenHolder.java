/*
 * An observer of string values that also declares an empty nested listener interface.
 */
package com.alnorel.android.account;

import com.alnorel.android.observers.Observable;

public interface TokenHolder extends Observable.Observer<String> {

    interface TokenHolderListener {

    }

}
