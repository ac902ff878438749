/*
 * Specializes the horizontal cube list for followed users' cubes. It supplies the empty-state text
 * and icon, and chooses the view-all label and action from two flags. Clicks are forwarded to the
 * host context, which is kept as a NavigationListener in onAttach if it implements that interface.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

public class FollowingHorizontalCubeListFragment extends HorizontalCubeListFragment {
    private NavigationListener navigationListener3;

    public interface NavigationListener {
        void onInviteFriends();

        void onViewAllFollowing();
    }

    @Override
    protected final String getEmptyText() {
        return getString(R.string.following_placeholder_text);
    }

    @Override
    protected final Drawable getEmptyIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_find_friends);
    }

    @Override
    protected final String getViewAllText(boolean isEmpty, boolean nonEmpty) {
        // The empty case wins when both flags are true, matching the order onViewAllClicked uses.
        // An empty list therefore shows invite-friends and opens invite-friends.
        if (isEmpty) {
            return getString(R.string.cube_list_action_invite_friends);
        }
        if (nonEmpty) {
            return getString(R.string.cube_list_action_view_all);
        }
        // Neither flag set gives an empty label, and the click handler then does nothing.
        return "";
    }

    @Override
    protected final void onViewAllClicked(boolean isEmpty, boolean nonEmpty) {
        // A null listener means the host did not implement the interface, so the click is dropped.
        if (this.navigationListener3 != null) {
            if (isEmpty) {
                this.navigationListener3.onInviteFriends();
            } else if (nonEmpty) {
                this.navigationListener3.onViewAllFollowing();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a context that implements the interface is stored. Any other host is logged as an
        // error, and the listener stays null for the fragment's lifetime.
        if (context instanceof NavigationListener) {
            this.navigationListener3 = (NavigationListener) context;
        } else {
            Logger.e(LogScopes.CUBE_LIST, "FollowingHorizontal", "Context doesn't implement NavigationListener interface");
        }
    }
}
