package com.alnorel.android.superapp.tracker
