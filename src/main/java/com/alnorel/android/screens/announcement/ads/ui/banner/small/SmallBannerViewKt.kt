package com.alnorel.android.screens.announcement.ads.ui.banner.small
