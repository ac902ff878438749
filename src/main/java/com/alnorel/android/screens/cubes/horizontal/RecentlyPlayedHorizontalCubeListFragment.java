/*
 * Supplies the recently played variant of the horizontal cube list: a placeholder text and icon
 * for the empty state, a view-all label chosen from whether there are connected cubes or any
 * cubes, and a click handler that forwards to the hosting context. The host must implement
 * NavigationListener for clicks to go anywhere; otherwise onAttach only logs an error.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

public class RecentlyPlayedHorizontalCubeListFragment extends HorizontalCubeListFragment {

    /**
     * Set only when the attaching context implements NavigationListener and stays null otherwise,
     * in which case view-all clicks do nothing.
     */
    private NavigationListener navigationListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        } else {
            Logger.e(LogScopes.CUBE_LIST, "RecentlyPlayedHorizontalCubeListFragment",
                    "Context doesn't implement NavigationListener interface");
        }
    }

    @Override
    protected final String getEmptyText() {
        return getString(R.string.recently_played_placeholder_text);
    }

    @Override
    protected final Drawable getEmptyIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_recent_placeholder);
    }

    @Override
    protected final String getViewAllText(boolean hasConnectedCubes, boolean hasCubes) {
        if (hasConnectedCubes) {
            return getString(R.string.cube_list_action_explore_cameras);
        } else if (hasCubes) {
            return getString(R.string.cube_list_action_view_all);
        } else {
            return "";
        }
    }

    @Override
    protected final void onViewAllClicked(boolean hasConnectedCubes, boolean hasCubes) {
        if (navigationListener != null) {
            if (hasConnectedCubes) {
                navigationListener.onExploreCamerasClicked();
            } else if (hasCubes) {
                navigationListener.onViewAllClicked();
            }
        }
    }

    public interface NavigationListener {
        void onViewAllClicked();
        void onExploreCamerasClicked();
    }
}
