package com.alnorel.android.core.network
