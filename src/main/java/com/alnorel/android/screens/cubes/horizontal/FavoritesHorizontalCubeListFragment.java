/*
 * Specializes the horizontal cube list for favorites. It supplies the empty-state text and icon,
 * and picks both the label and the action of the view-all control from two flags. Clicks go to the
 * hosting context, which onAttach keeps as a NavigationListener when the context implements that
 * interface.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

public class FavoritesHorizontalCubeListFragment extends HorizontalCubeListFragment {
    private NavigationListener navigationListener2;

    public interface NavigationListener {
        void onExploreCameras();

        void onViewAllFavorites();
    }

    @Override
    protected final String getEmptyText() {
        return getString(R.string.favorites_placeholder_text);
    }

    @Override
    protected final Drawable getEmptyIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_favorites);
    }

    @Override
    protected final String getViewAllText(boolean isEmpty, boolean nonEmpty) {
        // isEmpty is checked first, so if both flags are true the explore-cameras label wins.
        // onViewAllClicked tests the flags in the same order, so the label always matches the
        // action.
        if (isEmpty) {
            return getString(R.string.cube_list_action_explore_cameras);
        }
        if (nonEmpty) {
            return getString(R.string.cube_list_action_view_all);
        }
        // When both flags are false the label is an empty string, and a click in that state calls
        // nothing.
        return "";
    }

    @Override
    protected final void onViewAllClicked(boolean isEmpty, boolean nonEmpty) {
        // With no listener stored, clicks are silently ignored.
        if (this.navigationListener2 != null) {
            if (isEmpty) {
                this.navigationListener2.onExploreCameras();
            } else if (nonEmpty) {
                this.navigationListener2.onViewAllFavorites();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the problem is only logged and the
        // listener stays null. The fragment still works, but its view-all clicks go nowhere.
        if (context instanceof NavigationListener) {
            this.navigationListener2 = (NavigationListener) context;
        } else {
            Logger.e(LogScopes.CUBE_LIST, "FavoritesHorizontal", "Context doesn't implement NavigationListener");
        }
    }
}
