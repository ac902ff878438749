package com.alnorel.android.screens.pets.add
