package com.alnorel.android.screens.announcement.ads.banner.medium
