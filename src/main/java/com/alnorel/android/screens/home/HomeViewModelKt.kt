package com.alnorel.android.screens.home
