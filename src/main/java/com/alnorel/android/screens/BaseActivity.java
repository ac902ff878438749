package com.alnorel.android.screens;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.model.MappersComponent;

/**
 * Base of the app's activities. Dependencies are injected through injectDependencies() before the
 * activity is created; the components come from the application. The toolbar with id toolbar
 * becomes the action bar, and its navigation icon calls onNavigateBack().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @NonNull
    public static AlnorelApplicationComponent getApplicationComponent() {
        return AlnorelApplication.getInstance().getApplicationComponent();
    }

    @NonNull
    public AlnorelApplicationComponent getAlnorelApplicationComponent() {
        return getApplicationComponent();
    }

    @NonNull
    public CoreComponent getCoreComponent() {
        return AlnorelApplication.getInstance().getCoreComponent();
    }

    @NonNull
    public MappersComponent getMappersComponent() {
        return AlnorelApplication.getInstance().getMappersComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super.onCreate, so fragments restored there find their host injected.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the activity's injected fields; does nothing unless overridden.
     */
    protected void injectDependencies() {
    }

    /**
     * A hook for binding the views; subclasses that use it call it once the content is set.
     */
    protected void setupViews() {
    }

    /**
     * To be called right after setContentView: sets up the toolbar when the layout has one.
     */
    protected void onContentViewSet() {
        if (findViewById(R.id.toolbar) != null) {
            setupToolbar();
        }
    }

    /**
     * Makes the layout's toolbar the action bar with an up arrow that calls onNavigateBack().
     *
     * @throws IllegalStateException when the content has no toolbar with id toolbar
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new IllegalStateException("The content view has no toolbar");
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onNavigateBack());
    }

    /**
     * Shows the action bar's up button as a close (X) button.
     */
    protected void showCloseButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
        }
    }

    /**
     * Called when the toolbar's up arrow is clicked; finishes the activity unless overridden.
     */
    protected void onNavigateBack() {
        finish();
    }
}
