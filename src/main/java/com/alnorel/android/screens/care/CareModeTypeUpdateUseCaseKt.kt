package com.alnorel.android.screens.care
