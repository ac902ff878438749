package com.alnorel.android.screens.login;

import com.hl.symetec.TypeHolder;

import java.util.ArrayList;

/**
 * Subclass that fixes TypeHolder's type argument to ArrayList<TestUsersViewDelegateImpl.User>.
 */
class TestUsersViewDelegateImpl$1 extends TypeHolder<ArrayList<TestUsersViewDelegateImpl.User>> {
    public TestUsersViewDelegateImpl$1() {}
}
