/*
 * Hosts the search screen: a search box above three tabs of cube, people and hashtag results, and
 * the view side of the search presenter. injectDependencies fills the presenter, which must be
 * present when onCreate binds it with setView. A SEARCH intent, whether at launch or delivered
 * later, stores the query, shows it in the box and asks the presenter to search. Presenter
 * callbacks go to the tab fragments, cast to SearchResultView, and each callback acts only while
 * its tab reports isLoading. Picking a cube goes through the presenter, which can answer with
 * openPlayer to start PlayActivity.
 */
package com.alnorel.android.screens.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.TabsPagerAdapter;
import com.alnorel.android.screens.cubes.CubeListNavigationListener;
import com.alnorel.android.screens.search.camera.CubeSearchFragment;
import com.alnorel.android.screens.search.hashtags.HashtagsSearchFragment;
import com.alnorel.android.screens.search.people.PeoplesSearchFragment;

import java.util.List;

public class SearchActivity extends BaseActivity implements CubeListNavigationListener, SearchContract.View {
    /**
     * Package-visible so the generated members injector can assign it.
     */
    SearchContract.Presenter presenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The tab fragments themselves, seen through the SearchResultView interface. They are assigned
     * in onCreate, so callbacks that arrive earlier would find them null.
     */
    private SearchResultView<CubeModel> cubeResults;
    private SearchResultView<UserModel> userResults;
    private SearchResultView<HashtagModel> hashtagResults;
    private ViewGroup rootView;
    /**
     * Last query taken from a SEARCH intent. The retry action in showError sends it again, and
     * skips the retry if it is null or empty.
     */
    private String query;
    private SearchView searchView;

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    /**
     * Affects the cube and people tabs, each only while it reports isLoading.
     */
    @Override
    public final void showProgress() {
        if (this.cubeResults.isLoading()) {
            this.cubeResults.showLoading();
        }
        if (this.userResults.isLoading()) {
            this.userResults.showLoading();
        }
    }

    @Override
    public final void hideProgress() {
        if (this.cubeResults.isLoading()) {
            this.cubeResults.hideLoading();
        }
        if (this.userResults.isLoading()) {
            this.userResults.hideLoading();
        }
    }

    /**
     * No matches are shown by passing a new empty list through the same showResults path as real
     * results.
     */
    @Override
    public final void showCubesEmpty() {
        if (this.cubeResults.isLoading()) {
            this.cubeResults.showResults(new java.util.ArrayList<>());
        }
    }

    /**
     * A null list throws before the tab check, even when the cube tab is not loading.
     */
    @Override
    public final void showCubes(List<CubeModel> cubes) {
        if (cubes == null) {
            throw new IllegalArgumentException("cubes shouldn't be null");
        }
        if (this.cubeResults.isLoading()) {
            this.cubeResults.showResults(cubes);
        }
    }

    /**
     * An error only ends the cube tab's progress; any message is left to showError.
     */
    @Override
    public final void showCubesError() {
        if (this.cubeResults.isLoading()) {
            this.cubeResults.hideProgress();
        }
    }

    @Override
    public final void showUsersEmpty() {
        if (this.userResults.isLoading()) {
            this.userResults.showResults(new java.util.ArrayList<>());
        }
    }

    @Override
    public final void showUsers(List<UserModel> users) {
        if (users == null) {
            throw new IllegalArgumentException("userList shouldn't be null");
        }
        if (this.userResults.isLoading()) {
            this.userResults.showResults(users);
        }
    }

    @Override
    public final void showUsersError() {
        if (this.userResults.isLoading()) {
            this.userResults.hideProgress();
        }
    }

    @Override
    public final void showHashtagsEmpty() {
        if (this.hashtagResults.isLoading()) {
            this.hashtagResults.showResults(new java.util.ArrayList<>());
        }
    }

    @Override
    public final void showHashtags(List<HashtagModel> hashtags) {
        if (hashtags == null) {
            throw new IllegalArgumentException("hashtags shouldn't be null");
        }
        if (this.hashtagResults.isLoading()) {
            this.hashtagResults.showResults(hashtags);
        }
    }

    @Override
    public final void showHashtagsError() {
        if (this.hashtagResults.isLoading()) {
            this.hashtagResults.hideProgress();
        }
    }

    @Override
    public final void showQueryInvalid() {
        SnackbarHelper.show(this.rootView, R.string.search_query_invalid);
    }

    @Override
    public final void showError(String message) {
        SnackbarHelper.showWithAction(this.rootView, message, 0, getString(R.string.error_view_retry), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads query when tapped, not when the snackbar appears, so the retry uses the
                // latest stored query.
                if (!TextUtils.isEmpty(SearchActivity.this.query)) {
                    SearchActivity.this.presenter.search(SearchActivity.this.query);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before any view or tab field is set, so setView must not call back into this view.
        this.presenter.setView(this);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(null);
        }
        this.viewPager = (ViewPager) findViewById(R.id.search_viewpager);
        this.tabLayout = (TabLayout) findViewById(R.id.search_tabs);
        this.rootView = (ViewGroup) findViewById(R.id.search_root);
        this.searchView = (SearchView) findViewById(R.id.searchView);
        // Reaches into the SearchView's own text field to recolour it and give it focus.
        EditText editText = (EditText) this.searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(ContextCompat.getColor(this, R.color.color_text_dark));
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.color_text_light));
        editText.requestFocus();
        // Links the box to this activity's searchable configuration, so a submitted query returns
        // here as a SEARCH intent.
        this.searchView.setSearchableInfo(((SearchManager) getSystemService("search")).getSearchableInfo(getComponentName()));
        Fragment cubeSearchFragment = CubeSearchFragment.newInstance();
        Fragment peopleSearchFragment = PeoplesSearchFragment.newInstance();
        Fragment hashtagsSearchFragment = HashtagsSearchFragment.newInstance();
        // Tab order is cubes, then people, then hashtags.
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), new TabsPagerAdapter.FragmentTab[]{new TabsPagerAdapter.FragmentTab(getString(R.string.title_cameras), cubeSearchFragment), new TabsPagerAdapter.FragmentTab(getString(R.string.title_people), peopleSearchFragment), new TabsPagerAdapter.FragmentTab(getString(R.string.title_hashtags), hashtagsSearchFragment)});
        this.viewPager.setAdapter(tabsPagerAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive, so results can reach
        // tabs the user is not viewing.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The casts assume each fragment implements SearchResultView; one that does not fails here
        // with ClassCastException.
        this.cubeResults = (SearchResultView) cubeSearchFragment;
        this.userResults = (SearchResultView) peopleSearchFragment;
        this.hashtagResults = (SearchResultView) hashtagsSearchFragment;
        // Handles a search intent that launched the activity once the pager has laid out its tabs
        // (it makes their fragments at its first layout; results that came sooner found no tab to
        // show them). onNewIntent covers intents delivered to an existing instance.
        this.viewPager.post(new Runnable() {
            @Override
            public void run() {
                handleIntent(getIntent());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles SEARCH intents for an instance that already exists.
        handleIntent(intent);
    }

    @Override
    protected final void injectDependencies() {
        // Fills the builder fields directly, then builds the component and injects the presenter.
        DaggerSearchComponent.Builder builder = DaggerSearchComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        builder.mappersComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // SearchModule has only static methods, so any instance will do.
        if (builder.searchModule == null) {
            builder.searchModule = new SearchModule();
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        // The byte argument only selects the package-visible constructor.
        new DaggerSearchComponent(builder, (byte) 0).inject(this);
    }

    @Override
    public final void openCube(long cubeId, int position) {
        // The presenter decides what follows, which can include calling openPlayer.
        this.presenter.onCubeSelected(cubeId, position);
    }

    @Override
    public final void openPlayer(Cube cube, UserProfile userProfile) {
        // Always opens the player in GAME mode, with the last two arguments null.
        startActivity(PlayActivity.createIntent2(this, cube, userProfile, PlayActivity.PlayerType.GAME, null, null));
    }

    private void handleIntent(Intent intent) {
        // Other actions, such as a plain launch, are ignored and leave the tabs untouched. The
        // extra name matches SearchManager.QUERY.
        if ("android.intent.action.SEARCH".equals(intent.getAction())) {
            this.query = intent.getStringExtra("query");
            // Passing false shows the text without submitting it again, so the presenter is asked
            // only once per intent.
            this.searchView.setQuery(this.query, false);
            this.presenter.search(this.query);
        }
    }
}
