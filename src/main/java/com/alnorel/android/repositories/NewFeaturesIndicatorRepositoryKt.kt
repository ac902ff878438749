package com.alnorel.android.repositories
