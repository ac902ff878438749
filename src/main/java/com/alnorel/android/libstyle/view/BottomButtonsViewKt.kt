package com.alnorel.android.libstyle.view
