/*
 * Hosts the login screen. On first creation it places a LoginFragment into the root layout, and it
 * logs every activity result before relaying it to its fragments.
 */
package com.alnorel.android.screens.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

import java.util.List;

public class LoginActivity extends BaseActivity {

    /**
     * Builds an explicit intent for this activity with no extras.
     */
    public static Intent createIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, LoginActivity.class);

        return intent;
    }

    /**
     * The activity itself receives nothing; LoginFragment builds its own component in its
     * initialize method.
     */
    @Override
    protected void injectDependencies() {
        //nothing to do here
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlottLogger.debug("LoginActivity", requestCode + " | " + resultCode + " | " + data);
        // Extras are listed only when both data and its bundle exist, so a result with no data
        // logs just the two codes.
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
           for (String key : bundle.keySet()) PlottLogger.debug("LoginActivity", key + " = " + bundle.get(key));
        }
        // Each non-null fragment gets the same request code, result code and data. LoginFragment
        // uses the request code to tell the email flows apart from Google sign-in.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // With saved state, the fragment manager restores the existing fragment, and running
        // replace again would swap it for a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rootLayout, LoginFragment.newInstance())
                    .commit();
        }
    }
}
