/*
 * Hosts the e-mail sign-in and sign-up forms as two swipeable tabs and tells its caller whether
 * the user finished authenticating. Callers build the launch Intent with createIntent, which
 * chooses the tab that opens first. onCreate wires the toolbar, builds the two-page adapter and
 * links it to the tab strip. A successful result arriving through onActionResult closes the screen
 * with RESULT_OK. The back or up button closes it with RESULT_CANCELED.
 */
package com.alnorel.android.screens.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.alnorel.android.R;
import com.alnorel.android.adapters.EmailLoginFragmentPageAdapter;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.ActionListener;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EmailLoginActivity extends BaseActivity implements ActionListener{

    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * Type is an enum and therefore Serializable, so it travels in the Intent as a serializable
     * extra and is read back with getSerializableExtra in onCreate.
     */
    public static Intent createIntent(Context context, Type type){
        Intent intent = new Intent(context, EmailLoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    public enum Type{
        SIGNIN,
        SIGNUP
    }

    private EmailLoginFragmentPageAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;


    @Override
    protected final void injectDependencies() {/*ignore*/}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        toolbar = (Toolbar) findViewById(R.id.email_activity_toolbar);
        tabLayout = (TabLayout) findViewById(R.id.email_activity_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.email_activity_viewpager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Page order matters: index 1 must stay the sign-up page, because the SIGNUP start type
        // jumps to item 1 below.
        List<EmailLoginFragmentPageAdapter.AdapterItem> pages = new ArrayList<>();
        pages.add(0, new EmailLoginFragmentPageAdapter.AdapterItem(EmailSignInFragment.class, "SignIn"));
        pages.add(1, new EmailLoginFragmentPageAdapter.AdapterItem(EmailSignUpFragment.class, "SignUp"));

        adapter = new EmailLoginFragmentPageAdapter(
                getSupportFragmentManager(),
                pages
        );
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Sign-in is the default page; sign-up opens the second tab
        Type startType = (Type) getIntent().getSerializableExtra(EXTRA_TYPE);
        // A missing extra reads back as null and falls to the else branch, so the sign-in tab is
        // also the fallback when no type was passed.
        if (startType == Type.SIGNUP){
            AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_sign_up));
            // Passing false skips the page-change animation, so the screen appears already on the
            // sign-up tab.
            viewPager.setCurrentItem(1, false);
        } else {
            AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_sign_in));
        }
    }

    @Override
    public final void onActionResult(ActionResult result) {
        // A failed result leaves the screen open so the user can correct the input and try again;
        // only success sets a result and finishes.
        if (result.success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, so it also reports RESULT_CANCELED.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed(), which finishes the activity, so the
        // caller receives RESULT_CANCELED for this exit.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
