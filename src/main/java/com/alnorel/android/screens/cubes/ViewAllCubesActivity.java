/*
 * Full-screen host for one kind of cube list. createIntent stores the CubeListType as an extra;
 * onCreate reads it back, sets the title from it and, on a fresh start, adds the matching list
 * fragment. The presenter must already be injected through injectDependencies when onCreate calls
 * setView. When a list item asks to open a cube, openCube picks a source label by list type and
 * passes it to the presenter. The activity also implements the contract's view callbacks
 * openPlayScreen and showMessage.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.BaseActivity;

public class ViewAllCubesActivity extends BaseActivity implements
        CubeListNavigationListener, ViewAllCubesContract.View {

    ViewAllCubesPresenter presenter;

    /**
     * Read from the launching intent in onCreate; openCube depends on it being set.
     */
    private CubeListType listType;
    /**
     * Root view used as the anchor for snackbar messages.
     */
    private View cubeListRoot;

    public static Intent createIntent(Context context, CubeListType listType) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (listType == null) {
            throw new IllegalArgumentException("CubeListType can't be null");
        }
        Intent intent = new Intent(context, ViewAllCubesActivity.class);
        // The enum is stored as a Serializable under this key, and onCreate reads it back with the
        // same key.
        intent.putExtra("EXTRA_CUBE_LIST_TYPE", listType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cube_list);

        presenter.setView(this);

        setupToolbar();

        cubeListRoot = findViewById(R.id.cube_list_root);

        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Start ViewAllCubesActivity with " +
                    "#createIntent(Context, CubeListType) intent");
        }

        // If the intent has no list type extra, listType is null and the next line throws a
        // NullPointerException.
        listType = (CubeListType)intent.getSerializableExtra("EXTRA_CUBE_LIST_TYPE");
        setTitle(listType.titleRes);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // already added under the list type's name, so it and its state are not replaced.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            CubeListFragment<CubeModel> cubeListFragment;
            // Only four types have a fragment here; any other type, such as PUBLIC or SHELTER,
            // throws UnsupportedOperationException.
            switch (listType) {
                case RECENTLY_PLAYED:
                    cubeListFragment = new RecentlyPlayedCubeListFragment();
                    break;
                case FAVORITES:
                    cubeListFragment = new FavoriteCubeListFragment();
                    break;
                case FOLLOWING:
                    cubeListFragment = new FollowingCubeListFragment();
                    break;
                case SHARED:
                    cubeListFragment = new SharedCubeListFragment();
                    break;
                default:
                    throw new UnsupportedOperationException("CubeListFragment doesn't have " +
                            "implementation for type: " + listType.toString());
            }
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of losing this transaction if the activity is restored from that state.
            transaction
                .replace(R.id.cube_list_fragment_container, cubeListFragment, listType.name())
                .commitAllowingStateLoss();
        }
    }

    @Override
    protected final void injectDependencies() {
        DaggerViewAllCubesComponent.Builder builder = DaggerViewAllCubesComponent.builder();
        // Built from the application-wide component and a new scheduler component; injection then
        // sets the presenter field.
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerViewAllCubesComponent(builder, (byte) 0).inject(this);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        // Back navigation closes this screen.
        finish();
    }

    @Override
    public final void openCube(long cubeId, int ownerId) {
        String startedFrom;
        // Example: a cube opened from the FAVORITES list gets the favorite-cubes label, while
        // SHARED, PUBLIC and SHELTER all get the play label.
        switch (listType) {
            case RECENTLY_PLAYED:
                startedFrom = getString(R.string.ga_labels_fromRecentlyPlayedCubes);
                break;
            case FAVORITES:
                startedFrom = getString(R.string.ga_labels_fromFavoriteCubes);
                break;
            case FOLLOWING:
                startedFrom = getString(R.string.ga_labels_fromFollowingCubes);
                break;
            case SHARED:
                startedFrom = getString(R.string.ga_labels_fromPlay);
                break;
            case PUBLIC:
                startedFrom = getString(R.string.ga_labels_fromPlay);
                break;
            case SHELTER:
                startedFrom = getString(R.string.ga_labels_fromPlay);
                break;
            default:
                throw new IllegalArgumentException("Unknown CubeListType: "+listType);
        }

        presenter.openCube(cubeId, ownerId, startedFrom);
    }

    @Override
    public final void openPlayScreen(Cube cube, UserProfile viewer, String startedFrom) {
        // Starts the play screen in game mode with the cube and the viewer.
        startActivity(PlayActivity.createIntent2(this, cube, viewer, PlayActivity.PlayerType.GAME, null, null));
    }

    @Override
    public final void showMessage(String message) {
        // Shown as a snackbar on the list root found in onCreate.
        SnackbarHelper.showMessage(cubeListRoot, message);
    }
}
