/*
 * Base activity that logs its creation, destruction and activity results, turns on the action
 * bar's up button with a custom typeface, and treats that button as Back. onCreate creates a
 * Facebook CallbackManager, and onActivityResult passes every result to it. A subclass that
 * overrides onCreate must therefore call super.onCreate, or the manager will not exist when a
 * result arrives.
 */
package com.alnorel.android.play;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Base64;
import android.view.MenuItem;

import com.facebook.CallbackManager;
import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.helpers.FontHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.play.helpers.UIUtils;
import com.alnorel.logger.Logger;

import java.security.MessageDigest;

@Deprecated
public abstract class AbstractAlnorelActivity extends AppCompatActivity {
    private static final String LOG_TAG = "AbstractAlnorelActivity";
    private CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs true when the activity starts fresh and false when it is restored from saved state.
        Logger.info(LogScopes.APP, LOG_TAG, "onCreate == null: " + (savedInstanceState == null) + " | " + this);
        super.onCreate(savedInstanceState);

        mCallbackManager = CallbackManager.Factory.create();

        // The action bar is null when the theme provides none; in that case the up button and
        // typeface setup are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            UIUtils.setActionBarTypeface(FontHelper.getActionBarTypeface(this), this);
        }
    }

    /**
     * Logs a Base64-encoded SHA digest of each signing certificate of this package. Any failure is
     * logged and reported through ErrorReporter instead of being thrown.
     */
    private void checkFacebookHashKey() {
        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (final Signature signature : packageInfo.signatures) {
                final MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Logger.info(LogScopes.APP, LOG_TAG, getApplicationContext().getPackageName() + ": " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (final Exception e) {
            Logger.error(LogScopes.APP, LOG_TAG, "", e);
            ErrorReporter.report(new ChainedException(e));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Logger.info(LogScopes.APP, LOG_TAG, "onDestroy: " + this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // android.R.id.home is the up button enabled in onCreate; it is handled as Back and
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback manager receives every result, whatever its request code, before it is
        // logged and passed on to super.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        Logger.info(LogScopes.APP, LOG_TAG, "onActivityResult: " + requestCode + " | " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
