package com.alnorel.android.common.cubeapi
