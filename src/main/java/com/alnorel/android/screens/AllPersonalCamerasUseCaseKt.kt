package com.alnorel.android.screens
