package com.alnorel.android.screens.login.terms

// Module for the terms use cases; the TermsModule_* factories build them.
internal object TermsModule
