/*
 * Shows a user's profile header and a horizontal list of pets, with an add-pet button in place of
 * the list when there are none. initialize wires the presenter's dependencies by hand.
 * onCreateView inflates the layout, builds the pets adapter over the fragment's own pets list, and
 * attaches this fragment as the presenter's view. Each onResume puts the screen into a disabled,
 * in-progress state and reruns the presenter's user-info use case. The View methods here are the
 * presenter-facing side of the contract, and onDestroy destroys the presenter and drops it.
 */
package com.alnorel.android.screens.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.logger.Logger;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.BaseProgressFragment;
import com.alnorel.android.screens.pets.add.AddPetFlowActivity;
import com.alnorel.android.screens.pets.profile.PetProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class UserProfileFragment extends BaseProgressFragment implements UserProfileContract.View {

    /**
     * Set by initialize and nulled in onDestroy; onCreateView and onResume dereference it, so
     * initialize must have run before them.
     */
    public UserProfilePresenter presenter;
    public UserProfilePetsAdapter petsAdapter;
    public ImageView avatarView;
    public TextView nameView;
    public TextView locationView;
    public Button addPetButton;
    public RecyclerView petsRecycler;
    public ViewGroup headerContainer;
    public ViewGroup bodyContainer;

    /**
     * The list handed to petsAdapter in onCreateView; showPets changes it in place and notifies
     * the adapter, and click positions index into it.
     */
    public final ArrayList<PetModel> pets = new ArrayList<>();

    /**
     * Each DoubleCheck.provider wraps a factory so that it builds its value once per provider; the
     * presenter's provider is read only once, at the end.
     */
    @Override
    public void initialize() {
        new DaggerUserProfileComponent.Factory();
        final AlnorelApplicationComponent applicationComponent = getAlnorelApplicationComponent2();
        final MappersComponent mappersComponent = getMappersComponent();

        // Builds the Dagger component graph by hand
        final DaggerUserProfileComponent.UserProfileComponentImpl component =
                new DaggerUserProfileComponent.UserProfileComponentImpl();
        // The user profile repository and app context providers are stored on the component first
        // because later steps read them back from it; reading them before assignment would pass
        // null providers to the factories.
        component.userProfileRepositoryProvider =
                new DaggerUserProfileComponent.UserProfileComponentImpl.GetUserProfileRepositoryProvider(applicationComponent);
        final DaggerUserProfileComponent.UserProfileComponentImpl.GetPrivateApiProvider privateApiProvider =
                new DaggerUserProfileComponent.UserProfileComponentImpl.GetPrivateApiProvider(applicationComponent);
        final DaggerUserProfileComponent.UserProfileComponentImpl.GetAppContextProvider appContextProvider =
                new DaggerUserProfileComponent.UserProfileComponentImpl.GetAppContextProvider(applicationComponent);
        component.appContextProvider = appContextProvider;
        final Provider petRepositoryProvider =
                DoubleCheck.provider(new UserProfileModule_GetPetRepositoryFactory(privateApiProvider, appContextProvider));
        final DaggerUserProfileComponent.UserProfileComponentImpl.GetPetModelMapperProvider petModelMapperProvider =
                new DaggerUserProfileComponent.UserProfileComponentImpl.GetPetModelMapperProvider(mappersComponent);
        final Provider<UserProfileRepository> userProfileRepositoryProvider = component.userProfileRepositoryProvider;
        // The user-info use case is built from the pet repository, user profile repository and pet
        // mapper providers.
        component.currentUserInfoUseCaseProvider = DoubleCheck.provider(new UserProfileModule_ProvideGetCurrentUserInfoUseCaseFactory(
                petRepositoryProvider, userProfileRepositoryProvider, petModelMapperProvider));
        final DaggerUserProfileComponent.UserProfileComponentImpl.GetGsonProvider gsonProvider =
                new DaggerUserProfileComponent.UserProfileComponentImpl.GetGsonProvider(applicationComponent);
        final Provider<Context> contextProvider = component.appContextProvider;
        final Provider errorHandlerProvider = DoubleCheck.provider(new UserProfileModule_GetErrorHandlerFactory(gsonProvider, contextProvider));
        final Provider currentUserInfoUseCaseProvider = component.currentUserInfoUseCaseProvider;
        // The presenter gets the error handler and user-info use case providers, and the provided
        // object is cast to UserProfilePresenter.
        presenter = (UserProfilePresenter) DoubleCheck.provider(new UserProfileModule_ProvideUserProfilePresenterFactory(
                errorHandlerProvider, currentUserInfoUseCaseProvider)).get();
    }

    @Override
    public void showProfile(@NonNull final UserProfile user) {
        // Enforces the non-null requirement at runtime, since the annotation by itself checks
        // nothing.
        if (user == null) {
            throw new IllegalArgumentException("User shouldn't be null");
        }

        AlnorelGlide.loadAvatarDrawable(requireContext(), user.getProfilePicture())
                .into(avatarView);
        nameView.setText(user.getName());
        // Null and empty locations both hide the row instead of showing a blank line.
        if (TextUtils.isEmpty(user.getLocation())) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setText(user.getLocation());
            locationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPets(@NonNull final List<PetModel> newPets) {
        // Old items are removed and new ones inserted as two range notifications. Example: with 3
        // pets shown and 2 new ones, this calls notifyItemRangeRemoved(0, 3) and then
        // notifyItemRangeInserted(0, 2). With 0 new ones, the list is left empty, the recycler is
        // hidden and the add-pet button is shown.
        final ArrayList<PetModel> pets = this.pets;
        final int removedSize = pets.size();
        if (removedSize > 0) {
            pets.clear();
            petsAdapter.notifyItemRangeRemoved(0, removedSize);
        }

        final int addedSize = newPets.size();
        if (addedSize > 0) {
            pets.addAll(newPets);
            petsAdapter.notifyItemRangeInserted(0, addedSize);
            // Scrolls back to the first pet after a refill.
            petsRecycler.smoothScrollToPosition(0);
            petsRecycler.setVisibility(View.VISIBLE);
            addPetButton.setVisibility(View.GONE);
        } else {
            petsRecycler.setVisibility(View.GONE);
            addPetButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void retry() {
    }

    @Override
    public void showErrorMessage(@NonNull final String message) {
        Logger.warn(
                LogScopes.profileScope,
                "UserProfileFragment",
                "Error: " + message,
                null
        );
        // The snackbar is anchored on the fragment's root view.
        SnackbarHelper.show(getView(), message);
    }

    @Override
    public void showRetriableMessage(@NonNull final String message, @Nullable final Runnable onRetryClickAction) {
    }

    @Override
    public void hideProgress() {
        // While loading, header and body are INVISIBLE rather than GONE, so they keep their layout
        // space.
        super.hideProgress();
        headerContainer.setVisibility(View.VISIBLE);
        bodyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        headerContainer.setVisibility(View.INVISIBLE);
        bodyContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void disableInteraction() {
        petsRecycler.setEnabled(false);
        addPetButton.setEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        final Context context = requireContext();
        avatarView = (ImageView) view.findViewById(R.id.avatarView);
        nameView = (TextView) view.findViewById(R.id.nameView);
        locationView = (TextView) view.findViewById(R.id.locationView);
        headerContainer = (ViewGroup) view.findViewById(R.id.headerContainer);
        bodyContainer = (ViewGroup) view.findViewById(R.id.bodyContainer);

        addPetButton = (Button) view.findViewById(R.id.addPetButton);
        // The button shares the pet click listener type; its onClick routes to onNewPetClick.
        addPetButton.setOnClickListener(new OnPetItemClickListenerImpl());

        petsRecycler = (RecyclerView) view.findViewById(R.id.petsRecycler);
        petsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        petsAdapter = new UserProfilePetsAdapter(context, pets, new OnPetItemClickListenerImpl());
        petsRecycler.setAdapter(petsAdapter);

        // Attached only after the views exist, because the View methods the presenter calls read
        // these fields.
        presenter.setView(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // Because the presenter is destroyed in onDestroy, it lives through a view teardown and is
        // given the new view again in onCreateView.
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is read back from the presenter, which holds this fragment after onCreateView.
        // Each resume calls dispose on the user-info use case and executes it again with a new
        // UserInfoSubscriber bound to this presenter.
        final UserProfilePresenter presenter = this.presenter;
        final UserProfileContract.View view = presenter.getView();
        view.hideRetry();
        view.disableInteraction();
        view.showProgress();
        final GetCurrentUserInfoUseCase useCase = presenter.getUserInfoUseCase;
        useCase.dispose();
        useCase.execute2(presenter.new UserInfoSubscriber());
    }

    @Override
    public void enableInteraction() {
        petsRecycler.setEnabled(true);
        addPetButton.setEnabled(true);
    }

    /**
     * Serves both as the adapter's item listener and as the add-pet button's click listener;
     * onCreateView creates a separate instance for each.
     */
    public final class OnPetItemClickListenerImpl implements UserProfilePetsAdapter.OnPetItemClickListener, View.OnClickListener {

        @Override
        public void onPetClick(final int position) {
            // Positions outside the current list are ignored, for example position 2 when only 2
            // pets remain.
            if (position >= 0 && position < pets.size()) {
                final PetModel pet = pets.get(position);
                startActivity(PetProfileActivity.createIntent(requireContext(), pet.getId()));
            }
        }

        @Override
        public void onNewPetClick() {
            final Context context = requireContext();
            // New pets always go through the default add-pet flow configuration.
            final AddPetFlowActivity.Config config = AddPetFlowActivity.Config.DEFAULT;
            startActivity(AddPetFlowActivity.Companion.createIntent(context, config));
        }

        @Override
        public void onClick(final View view) {
            onNewPetClick();
        }
    }
}
