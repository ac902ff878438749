package com.alnorel.android.core.analytics
