package com.alnorel.android.screens.announcement
