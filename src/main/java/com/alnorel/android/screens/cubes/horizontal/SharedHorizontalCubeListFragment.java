/*
 * Shows the shared-cubes horizontal list without any empty-state text or icon, and hides the whole
 * list when it receives no cubes. showCubes fades the root view out over 800 ms and then removes
 * it from layout, or cancels that fade and restores the view as soon as cubes arrive. The view-all
 * action is offered only when there are cubes, and it forwards to the hosting context's
 * NavigationListener.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SimpleViewPropertyAnimatorListener;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.logger.Logger;

import java.util.List;

public class SharedHorizontalCubeListFragment extends HorizontalCubeListFragment {

    private NavigationListener navigationListener;

    /**
     * Kept from onCreateView so that showCubes can animate the whole fragment; showCubes therefore
     * relies on onCreateView having run first.
     */
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        } else {
            Logger.e(LogScopes.CUBE_LIST, "SharedHorizontal", "Context doesn't implement NavigationListener interface");
        }
    }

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
        // The connected-cube state is ignored here; only hasCubes decides whether the label is
        // shown.
        return hasCubes ? getString(R.string.cube_list_action_view_all) : "";
    }

    @Override
    protected final void onViewAllClicked(boolean hasConnectedCubes, boolean hasCubes) {
        if (hasCubes && navigationListener != null) {
            navigationListener.onViewAllClicked();
        }
    }

    @Override
    public final void showCubes(List<CubeModel> cubes) {
        super.showCubes(cubes);
        if (cubes.isEmpty()) {
            rootView.setAlpha(1f);
            // Alpha is reset to 1 first, so the fade starts from fully visible even if an earlier
            // fade was interrupted partway.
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
            // The cancel matters because a fade started by an earlier empty list could otherwise
            // finish later, and its end listener would set the view to GONE while cubes are shown.
            ViewCompat.animate(rootView).cancel();
            rootView.setAlpha(1f);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public interface NavigationListener {
        void onViewAllClicked();
    }
}
