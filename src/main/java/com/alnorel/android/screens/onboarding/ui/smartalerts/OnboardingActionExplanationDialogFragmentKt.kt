package com.alnorel.android.screens.onboarding.ui.smartalerts
