package com.alnorel.android.setup.screens.finish.caresettings.motionsettings
