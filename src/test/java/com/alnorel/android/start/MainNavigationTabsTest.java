/*
 * Checks that the bottom navigation bar switches between the home and services tabs: the selected
 * item id and the tab reported by tabShown must follow each click.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** Main navigation: the bottom bar switches between the tabs. */
public class MainNavigationTabsTest extends StartJob {

    @Test
    public void mainNavigationSwitchesTabs() {
        FragmentActivity main = startSignedIn();
        BottomNavigationView bar = main.findViewById(R.id.main_navigation_bottom_bar);
        // Home is the tab shown when main navigation opens.
        assertTrue(tabShown(main, "HOME"));

        // click performs the click on the menu item's view and runs the main looper, so the switch
        // has happened by the next line.
        click(main, R.id.navigation_services);
        assertEquals(R.id.navigation_services, bar.getSelectedItemId());
        assertTrue(tabShown(main, "SERVICES"));
        // Only one tab counts as shown at a time: switching away hides home.
        assertFalse(tabShown(main, "HOME"));

        click(main, R.id.navigation_home);
        assertEquals(R.id.navigation_home, bar.getSelectedItemId());
        assertTrue(tabShown(main, "HOME"));
    }
}
