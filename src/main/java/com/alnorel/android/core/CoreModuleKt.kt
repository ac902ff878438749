package com.alnorel.android.core
