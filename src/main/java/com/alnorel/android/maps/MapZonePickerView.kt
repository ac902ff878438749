package com.alnorel.android.maps
