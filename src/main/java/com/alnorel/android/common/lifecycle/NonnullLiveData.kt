/*
 * Generic marker interface with no members, implemented by NonnullMutableLiveData.
 */
package com.alnorel.android.common.lifecycle

interface NonnullLiveData<T>
