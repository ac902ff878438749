package com.alnorel.android.superapp.fountain
