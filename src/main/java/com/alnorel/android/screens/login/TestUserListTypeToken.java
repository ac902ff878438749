package com.alnorel.android.screens.login;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclass that fixes TypeToken's type argument to ArrayList<TestUsersViewDelegateImpl.User>.
 */
class TestUserListTypeToken extends TypeToken<ArrayList<TestUsersViewDelegateImpl.User>> {
    public TestUserListTypeToken() {}
}
