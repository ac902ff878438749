package com.alnorel.android.screens.navigation
