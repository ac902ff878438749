/*
 * Provides a shared base for fragments hosted by a BaseActivity. It reads dependency components
 * from the host, sets the host's support action bar title and subtitle, runs an initialize hook
 * during onCreate, and draws enter and exit animations on a hardware layer. The component getters
 * and action-bar helpers all go through requireActivity(), so they work only while the fragment is
 * attached.
 */
package com.alnorel.android.screens;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.helpers.SimpleAnimationListener;
import com.alnorel.android.model.MappersComponent;

public abstract class BaseFragment extends Fragment {

    /**
     * Throws ClassCastException when the host activity is not a BaseActivity; the other two
     * component getters have the same precondition.
     */
    @NonNull
    protected CoreComponent getCoreComponent2() {
        return ((BaseActivity) requireActivity()).getCoreComponent();
    }

    @NonNull
    protected MappersComponent getMappersComponent() {
        return ((BaseActivity) requireActivity()).getMappersComponent();
    }

    @NonNull
    protected AlnorelApplicationComponent getAlnorelApplicationComponent2() {
        return ((BaseActivity) requireActivity()).getAlnorelApplicationComponent();
    }

    /**
     * Hook called on every onCreate, after super.onCreate and so before the fragment's view is
     * created; empty by default.
     */
    protected void initialize() {

    }

    protected void setSubtitle(@Nullable String subtitle) {
        // When the host has no support action bar, the subtitle is silently dropped rather than
        // throwing; the title setters below behave the same way.
        ActionBar bar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if(bar != null) {
            bar.setSubtitle(subtitle);
        }
    }

    /**
     * Installs the toolbar as the host's support action bar, which the title and subtitle helpers
     * then act on.
     */
    protected void setToolbar(Toolbar toolbar) {
        ((AppCompatActivity)requireActivity()).setSupportActionBar(toolbar);
    }

    protected void setTitleRes(@StringRes int titleId) {
        ActionBar bar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if(bar != null) {
            bar.setTitle(titleId);
        }
    }

    protected void setTitle2(@Nullable String title) {
        ActionBar bar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if(bar != null) {
            bar.setTitle(title);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);

        // Falls back to loading the nextAnim resource when the superclass supplies no animation; a
        // nextAnim of 0 means no resource, so null is returned.
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        // Whenever an animation is returned, the fragment's view must exist at this point, because
        // requireView() throws otherwise.
        if (animation != null) {
            // Render on a hardware layer while the animation runs
            View root = requireView();
            root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Replaces any listener already on the animation, so that the layer is switched back
            // to none when the animation ends.
            animation.setAnimationListener(new EndAnimationListener());
        }

        return animation;
    }

    private class EndAnimationListener extends SimpleAnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            // The view may already be gone when the animation ends, which is why it is checked for
            // null.
            View view = getView();
            if(view != null) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

}
