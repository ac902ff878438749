/*
 * Hosts AddSharingMemberFragment for a given cube id and member type. createIntent validates both
 * values and packs them as extras. On a fresh start, onCreate reads them back and places the
 * fragment in fragments_container. After recreation the FragmentManager restores the fragment, so
 * it is not added again.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.model.types.CubeMemberType;
import com.alnorel.android.screens.BaseActivity;

public class AddSharingMemberActivity extends BaseActivity {

    @NonNull
    public static Intent createIntent(
            @NonNull Context context,
            @NonNull CubeMemberType cubeMemberType,
            @IntRange(from = 1) long cubeId
    ) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeMemberType == null) {
            throw new IllegalArgumentException("cubeMemberType can't be null");
        }
        // Ids start at 1, so zero and negative values are rejected here, and again inside the
        // fragment's own validation.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Intent intent = new Intent(context, AddSharingMemberActivity.class);
        intent.putExtra(EXTRA_CUBE_MEMBER_TYPE, cubeMemberType);
        intent.putExtra(EXTRA_CUBE_ID, cubeId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refactored_fragment_container);
        setupToolbar();
        setTitle(R.string.add_member_screen_title);

        Intent intent = getIntent();

        // The fragment is placed only on first creation. When savedInstanceState is non-null, the
        // fragment already exists and replacing it would discard its state.
        if (savedInstanceState == null) {
            if (intent == null) {
                throw new IllegalArgumentException(
                        "Create intent for AddSharingMemberActivity via #createIntent(Context, CubeMemberType) method"
                );
            } else {
                CubeMemberType cubeMemberType = (CubeMemberType) intent.getSerializableExtra(EXTRA_CUBE_MEMBER_TYPE);
                // A missing id becomes -1, and createInstance then throws IllegalArgumentException
                // with "cubeId can't be less than 1: -1". A missing member type instead arrives as
                // null and fails the null check.
                long cubeId = intent.getLongExtra(EXTRA_CUBE_ID, -1);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragments_container, AddSharingMemberFragment.createInstance(cubeMemberType, cubeId))
                        .commit();
            }
        }
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        finish();
    }

    private static final String EXTRA_CUBE_MEMBER_TYPE = "EXTRA_CUBE_MEMBER_TYPE";
    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";
}
