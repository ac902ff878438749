package com.alnorel.android.screens.onboarding.domain
