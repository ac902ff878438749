package com.alnorel.android.superapp.ui.proxy
