package com.alnorel.android.screens.pets.profile
