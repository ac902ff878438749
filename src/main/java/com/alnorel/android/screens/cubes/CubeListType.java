/*
 * Kinds of cube list. Each pairs a title string resource with a caption string resource, and the
 * caption resource is the one whose name ends in caps. Callers read the two public fields
 * directly.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.R;

public enum CubeListType {
    FAVORITES(R.string.cube_list_type_favorites, R.string.cube_list_type_favorites_caps),
    FOLLOWING(R.string.cube_list_type_following, R.string.cube_list_type_following_caps),
    RECENTLY_PLAYED(R.string.cube_list_type_recently_played, R.string.cube_list_type_recently_played_caps),
    PUBLIC(R.string.cube_list_type_public, R.string.cube_list_type_public_caps),
    SHARED(R.string.cube_list_type_shared, R.string.cube_list_type_shared_caps),
    SHELTER(R.string.cube_list_type_shelter, R.string.cube_list_type_shelter_caps);

    public int titleRes;
    public int captionRes;

    CubeListType(int titleRes, int captionRes) {
        this.titleRes = titleRes;
        this.captionRes = captionRes;
    }

}
