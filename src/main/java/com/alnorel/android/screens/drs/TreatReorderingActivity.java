/*
 * Hosts the treat-reordering onboarding screen. It builds its own DI component, hands the cube id
 * from its launch intent to the presenter and forwards reorder clicks to it. The presenter drives
 * the screen back through initViews and openDrsLogin.
 */
package com.alnorel.android.screens.drs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.screens.BaseActivity;

import java.util.Locale;

public class TreatReorderingActivity extends BaseActivity
        implements TreatReorderingContract.View {

    private static final String CUBE_ID_KEY = "cube_id_key";

    /**
     * Validates inputs up front so the screen never starts with a null context or an id below 1.
     */
    public static Intent createIntent(Context context,
                                      long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }

        Intent intent = new Intent(context, TreatReorderingActivity.class);
        intent.putExtra(CUBE_ID_KEY, cubeId);

        return intent;
    }

    TreatReorderingContract.Presenter mPresenter;

    @Override
    protected final void injectDependencies() {
        // A fresh component is built on every call, so each activity instance gets its own
        // presenter, repository and use cases. A new builder has no module yet, so one is always
        // created here.
        DaggerTreatReorderingComponent.Builder builder = DaggerTreatReorderingComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        if (builder.module == null) {
            builder.module = new TreatReorderingModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerTreatReorderingComponent(builder).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra reads as 0, a value createIntent never stores. mPresenter must already
        // be injected here. The view is set before the id and start so the presenter can call back
        // into it.
        long cubeId = getIntent().getLongExtra(CUBE_ID_KEY, 0);

        mPresenter.setView(this);
        mPresenter.setCubeId(cubeId);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the base class finishes destroying the activity.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.camera_settings_treat_reordering_onboarding_activity);

        setTitle(R.string.treat_reordering_onboarding_title);
        setupToolbar();

        findViewById(R.id.treat_reordering_onboarding_reorder_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onReorderClicked();
            }
        });
    }

    @Override
    public final void openDrsLogin(long cubeId, String token) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("token shouldn't be null");
        }

        // Locale.US makes the URL formatting independent of the device locale. finish() removes
        // this screen, so returning from the browser does not come back to it.
        startActivity(BrowserHelper.createBrowserIntent(this, Uri.parse(String.format(Locale.US, getString(R.string.drs_login_url), cubeId))));
        finish();
    }

    @Override
    protected final void onNavigateBack() {
        onBackPressed();
    }
}
