/*
 * Singleton object that declares no members or provider methods.
 */
package com.alnorel.android.screens.login

object LoginModule {

}
