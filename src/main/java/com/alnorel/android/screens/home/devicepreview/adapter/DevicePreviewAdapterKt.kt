package com.alnorel.android.screens.home.devicepreview.adapter
