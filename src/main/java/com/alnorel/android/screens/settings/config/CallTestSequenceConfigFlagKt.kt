package com.alnorel.android.screens.settings.config
