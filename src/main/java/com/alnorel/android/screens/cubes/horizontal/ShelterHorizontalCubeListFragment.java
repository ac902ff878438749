/*
 * Shows shelter cubes as a horizontal list with no empty-state text or icon and no view-all
 * action, and hides itself when the list is empty. showCubes lets the base class render first. It
 * then either fades the root view to transparent over 800 ms and sets it to GONE, or, when cubes
 * arrive, cancels any fade and makes the view fully visible again.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.helpers.SimpleViewPropertyAnimatorListener;
import com.alnorel.android.model.CubeModel;

import java.util.List;

public class ShelterHorizontalCubeListFragment extends HorizontalCubeListFragment {

    /**
     * Captured in onCreateView; showCubes dereferences it, so showCubes must not be called before
     * the view is created.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = rootView;
        return this.rootView;
    }

    @Override
    protected final String getEmptyText() {
        return "";
    }

    @Override
    protected final Drawable getEmptyIcon() {
        return null;
    }

    @Override
    protected final String getViewAllText(boolean hasConnectedCubes, boolean hasCubes) {
        return "";
    }

    @Override
    protected final void onViewAllClicked(boolean hasConnectedCubes, boolean hasCubes) {
        // empty
    }

    @Override
    public final void showCubes(List<CubeModel> cubes) {
        super.showCubes(cubes);
        if (cubes.isEmpty()) {
            rootView.setAlpha(1f);
            ViewCompat.animate(rootView)
                    .alpha(0f)
                    .setDuration(800)
                    .setListener(new SimpleViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(View view) {
                            super.onAnimationEnd(view);
                            rootView.setVisibility(View.GONE);
                        }
                    })
                    .start();
        } else {
            // Without the cancel, a fade begun by an earlier empty list could complete afterwards
            // and hide the list that now has cubes.
            ViewCompat.animate(rootView).cancel();
            rootView.setAlpha(1f);
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
