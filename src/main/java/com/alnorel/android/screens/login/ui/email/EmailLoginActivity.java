/*
 * Hosts the e-mail sign-in and sign-up screens as two tabs of a ViewPager and reports the outcome
 * to the caller through the activity result. onCreate builds the adapter items, links the tabs to
 * the pager, then picks the starting tab and shows an optional message, both taken from the launch
 * intent extras. The fragments call back through ActionListener: a successful action result
 * finishes with RESULT_OK, while registration data swaps the screen container for the confirmation
 * fragment. Back and the toolbar home button both end with RESULT_CANCELED.
 */
package com.alnorel.android.screens.login.ui.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnorel.android.R;
import com.alnorel.android.helpers.ActionListener;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.login.ui.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

public class EmailLoginActivity extends BaseActivity implements ActionListener {

  private ViewPager viewPager;
  private EmailLoginFragmentPageAdapter pageAdapter;
  private TabLayout tabLayout;

  public enum Type {
    SIGNIN, SIGNUP
  }

  @Override
  protected void injectDependencies() {

  }

  /**
   * Both optional extras are null, so onCreate shows no snackbar and the sign-in page gets no
   * prefilled e-mail.
   */
  public static Intent createIntent(Context context, Type type) {
    return createIntentWithExtras(context, type, null, null);
  }

  /**
   * The three extra keys written here must match the ones read in onCreate and
   * createSignInFragment, or the values are silently lost.
   */
  public static Intent createIntentWithExtras(Context context, Type type,
                                              @Nullable String actionMessage,
                                              @Nullable String prefilledEmail) {
    Intent intent = new Intent(context, EmailLoginActivity.class);
    intent.putExtra("EXTRA_TYPE", type);
    intent.putExtra("EXTRA_ACTION_MESSAGE", actionMessage);
    intent.putExtra("EXTRA_EMAIL", prefilledEmail);
    return intent;
  }

  @Override
  public void onRegistrationData(LoginPresenter.RegistrationData data) {
    // Replaces whatever fragment sits in screen_container with the confirmation step for this
    // data; no back-stack entry is added here.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.screen_container, EmailConfirmationFragment.Companion.newInstance(data))
        .commit();
  }

  @Override
  public void onActionResult(ActionResult actionResult) {
    // A failed result leaves the activity open and the result unset; the fragments show their own
    // errors.
    if (actionResult.isSucceed()) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Set before super so that if super finishes the activity, the caller sees RESULT_CANCELED.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_login);
    initViews();
    setupToolbar();

    final List<EmailLoginFragmentPageAdapter.AdapterItem> items = new ArrayList<>();
    // Factories rather than fragments are passed, so the adapter builds each page only when the
    // pager asks for it; index 0 is sign-in and index 1 is sign-up, which the SIGNUP check below
    // relies on.
    items.add(0, new EmailLoginFragmentPageAdapter.AdapterItem(getString(R.string.sign_in_title), () -> createSignInFragment()));
    items.add(1, new EmailLoginFragmentPageAdapter.AdapterItem(getString(R.string.sign_up_title), EmailSignUpFragment::new));

    pageAdapter = new EmailLoginFragmentPageAdapter(getSupportFragmentManager(), items);

    viewPager.setAdapter(pageAdapter);
    tabLayout.setupWithViewPager(viewPager);

    // A missing extra gives null, which matches neither branch and leaves the pager on the sign-in
    // tab.
    Type type = (Type) getIntent().getSerializableExtra("EXTRA_TYPE");
    if (type == Type.SIGNUP) {
      // Passing false jumps to the sign-up tab without the scroll animation.
      viewPager.setCurrentItem(1, false);
    }

    final String message = getIntent().getStringExtra("EXTRA_ACTION_MESSAGE");
    if (message != null) {
      SnackbarHelper.showMessage(viewPager, message);
    }
  }

  private void initViews() {
    tabLayout = (TabLayout) findViewById(R.id.tabs);
    viewPager = (ViewPager) findViewById(R.id.login_form_pager);
  }

  private Fragment createSignInFragment() {
    // Read each time the factory runs, so a sign-in page that is built again still gets the
    // prefilled e-mail.
    final String prefilledEmail = getIntent().getStringExtra("EXTRA_EMAIL");
    return EmailSignInFragment.newInstance(prefilledEmail);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow goes through the same path as the back button, so it also sets
    // RESULT_CANCELED.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
