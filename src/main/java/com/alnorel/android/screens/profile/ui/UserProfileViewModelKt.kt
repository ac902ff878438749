package com.alnorel.android.screens.profile.ui
