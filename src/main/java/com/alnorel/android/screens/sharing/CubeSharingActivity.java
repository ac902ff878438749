/*
 * Hosts the cube sharing screens and shows one fragment at a time in R.id.fl_main_content for the
 * current SharingType. onCreate sets the layout and toolbar, restores cubeId, sharingType and
 * deviceType from the saved bundle or the launch intent, then shows the matching fragment.
 * Fragments switch the type through onSharingTypeSelected. Back from any type other than COMMON
 * returns to the COMMON screen; only back from COMMON leaves the activity. The three fields are
 * saved on instance save, so a recreated activity reopens the same sub-screen.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.newsetup.DeviceType;

public class CubeSharingActivity extends BaseActivity implements CubeSharingContentHandler {

    /**
     * This public key serves both the launch intent and the saved-state bundle.
     */
    public static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";
    private static final String EXTRA_SHARING_TYPE = "EXTRA_SHARING_TYPE";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private long cubeId;
    private SharingType sharingType;
    private DeviceType deviceType;

    /**
     * No sharing type is put in the intent, so a fresh launch always opens COMMON (see
     * restoreState).
     */
    public static Intent createIntent(@NonNull final Context context,
                                      @IntRange(from = 1) final long cubeId,
                                      final DeviceType deviceType) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }

        // The cube id is checked both here and again in restoreState, so zero or negative ids fail
        // early.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId shouldn't be less than 1L: " + cubeId);
        }

        final Intent intent = new Intent(context, CubeSharingActivity.class);
        intent.putExtra(EXTRA_CUBE_ID, cubeId);
        // deviceType is not checked; it may be null and is passed as-is to the members fragments.
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        return intent;
    }

    @StringRes
    private int getTitleResource(final SharingType sharingType) {
        int resourceId;
        switch (sharingType) {
            case PUBLIC:
                resourceId = R.string.everyone;
                break;
            case FAMILY:
                resourceId = R.string.people_around_you;
                break;
            case FRIENDS:
                resourceId = R.string.your_friends;
                break;
            case COMMON:
                resourceId = R.string.title_sharing;
                break;
            default:
                throw new IllegalArgumentException("Wrong screen type");
        }
        return resourceId;
    }

    private void showFragment(SharingType sharingType) {
        this.sharingType = sharingType;
        // The tag is sharingType.toString(). An existing fragment with that tag is reused; a new
        // one is created only when none is found.
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(sharingType.toString());
        if (fragment == null) {
            switch (sharingType) {
                case PUBLIC:
                    fragment = CubeSharingPublicFragment.newInstance(cubeId);
                    break;
                case FAMILY:
                    fragment = CubeSharingMembersFragment.newFamilyInstance(cubeId, deviceType);
                    break;
                case FRIENDS:
                    fragment = CubeSharingMembersFragment.newFriendsInstance(cubeId, deviceType);
                    break;
                case COMMON:
                    fragment = CubeSharingMainFragment.newInstance(cubeId);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong screen type");
            }
        }
        // The title is set before the transaction, so it changes even though the fragment swap is
        // committed asynchronously.
        setTitle(getTitleResource(sharingType));

        // custom animations only apply to operations added after them
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fl_main_content, fragment, sharingType.toString())
                .commit();
    }


    @Override
    protected void setupViews() {
        //noop
    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }

    protected void restoreState(@Nullable final Bundle savedInstanceState) {
        // The saved bundle takes priority over the intent. Only a fresh start reads the intent,
        // and that path forces COMMON.
        Intent intent = getIntent();
        if (savedInstanceState != null) {
            this.sharingType = (SharingType) savedInstanceState.getSerializable
                    (EXTRA_SHARING_TYPE);
            this.cubeId = savedInstanceState.getLong(EXTRA_CUBE_ID);
            this.deviceType = (DeviceType) savedInstanceState.getSerializable(EXTRA_DEVICE_TYPE);
        } else if (intent != null){
            this.sharingType = SharingType.COMMON;
            // The default of -1 means a missing extra fails the cubeId < 1 check below and does
            // not load a cube.
            this.cubeId = intent.getLongExtra(EXTRA_CUBE_ID, -1);
            this.deviceType = (DeviceType) intent.getSerializableExtra(EXTRA_DEVICE_TYPE);
        }
        // Both branches can leave the fields unset, for example when there is no bundle and no
        // intent, so the state is checked once after them.
        if (this.sharingType == null) {
            throw new IllegalArgumentException("SharingType can't null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
    }

    @Override
    public void onBackPressed() {
        // The constant is on the left, so this comparison is written not to throw on a null
        // sharingType.
        if (SharingType.COMMON.equals(sharingType)) {
            super.onBackPressed();
        } else {
            showFragment(SharingType.COMMON);
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);
        setupToolbar();
        // restoreState must run before showFragment, which reads cubeId, deviceType and
        // sharingType.
        restoreState(savedInstanceState);
        showFragment(sharingType);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The same keys that restoreState reads are written here; renaming one on one side only
        // would break restoring.
        outState.putSerializable(EXTRA_SHARING_TYPE, this.sharingType);
        outState.putLong(EXTRA_CUBE_ID, cubeId);
        outState.putSerializable(EXTRA_DEVICE_TYPE, deviceType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSharingTypeSelected(final SharingType sharingType) {
        showFragment(sharingType);
    }

    @Override
    public void setTitle(final int titleResId) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleResId);
        } else {
            super.setTitle(titleResId);
        }
    }
}
