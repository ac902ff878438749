package com.alnorel.android.libstyle.ext
