package com.alnorel.android.screens.profile.settings
