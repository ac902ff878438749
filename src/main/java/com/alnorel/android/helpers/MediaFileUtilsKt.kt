package com.alnorel.android.helpers
