package com.alnorel.android.screens.announcement.ads.banner.small
