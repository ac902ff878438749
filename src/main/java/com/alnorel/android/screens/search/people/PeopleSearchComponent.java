/*
 * Component contract with one operation: injecting dependencies into the people search fragment.
 */
package com.alnorel.android.screens.search.people;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface PeopleSearchComponent {

    void inject(PeoplesSearchFragment peoplesSearchFragment);
}
