/*
 * A fragment for picking or typing a pet breed, backed by a presenter that filters a breed list.
 * initialize builds the presenter from CoreComponent and MappersComponent providers, and onAttach
 * binds the host activity as PetInfoFlow. Each text change asks the presenter to filter, and the
 * presenter answers through showBreeds. Each change also reports the breed to the flow, or null if
 * its length is out of bounds. Tapping a row writes its name into the field, which runs the same
 * watcher. initialize must have set presenter before onViewCreated, which calls presenter.setView.
 */
package com.alnorel.android.screens.pets.breed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.alnorel.android.R;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.helpers.SimpleTextWatcher;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.pets.PetInfoFlow;
import com.alnorel.android.screens.pets.PetModule_GetPetRepositoryFactory;

import java.util.ArrayList;
import java.util.Objects;

public class PetBreedFragment extends BaseLoadDataFragment implements PetBreedContract.View {

    /**
     * Built once in initialize; it receives filter text, custom breeds and confirm calls, and
     * calls back into showBreeds.
     */
    public PetBreedContract.Presenter presenter;

    /**
     * Host activity, cast in onAttach; it gets the current breed, or null, on every text change.
     */
    public PetInfoFlow petInfoFlow;

    /**
     * Inclusive length bounds read from resources in onCreateView; the text watcher compares the
     * typed length against them.
     */
    public int minLength;
    public int maxLength;

    public ImageButton clearButton;
    public EditText breedEditText;
    public RecyclerView breedList;

    /**
     * Kept as a single final instance so the remove-then-add in onCreateView leaves at most one
     * registration when the view is recreated.
     */
    public final TextWatcher textWatcher = new BreedEditTextTextWatcher();

    /**
     * Handed to the adapter and changed in place by showBreeds, which sends range notifications
     * instead of swapping the list.
     */
    public final ArrayList<BreedModelWrapper> breeds = new ArrayList<>();
    public PetBreedAdapter breedAdapter;

    @Override
    public final void showProgress() {
        // Hides the list while loading; hideProgress shows it again after the base class hides its
        // indicator.
        breedList.setVisibility(View.INVISIBLE);
        super.showProgress();
    }

    @Override
    public final void hideProgress() {
        super.hideProgress();
        breedList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initialize() {
        // Builds the screen's Dagger graph by hand and takes the presenter from it
        new DaggerPetBreedComponent.Factory();
        CoreComponent coreComponent = getCoreComponent2();
        MappersComponent mappersComponent = getMappersComponent();
        Objects.requireNonNull(coreComponent);
        Objects.requireNonNull(mappersComponent);
        DaggerPetBreedComponent.PetBreedComponentImpl component = new DaggerPetBreedComponent.PetBreedComponentImpl();
        DaggerPetBreedComponent.PetBreedComponentImpl.GetAppContextProvider appContextProvider =
                new DaggerPetBreedComponent.PetBreedComponentImpl.GetAppContextProvider(coreComponent);
        component.contextProvider = appContextProvider;
        DaggerPetBreedComponent.PetBreedComponentImpl.GetPrivateApiProvider privateApiProvider =
                new DaggerPetBreedComponent.PetBreedComponentImpl.GetPrivateApiProvider(coreComponent);
        // DoubleCheck caches the first get() result, so the repository, use cases and error
        // handler are each created once for this graph.
        Provider petRepositoryProvider = DoubleCheck.provider(new PetModule_GetPetRepositoryFactory(appContextProvider, privateApiProvider));
        DaggerPetBreedComponent.PetBreedComponentImpl.GetBreedMapperProvider breedMapperProvider =
                new DaggerPetBreedComponent.PetBreedComponentImpl.GetBreedMapperProvider(mappersComponent);
        component.petBreedUseCaseProvider = DoubleCheck.provider((Provider) new PetBreedModule_GetPetBreedUseCaseFactory(petRepositoryProvider, breedMapperProvider));
        component.petBreedFilterUseCaseProvider = DoubleCheck.provider((Provider) PetBreedModule_ProvidePetBreedFilterUseCaseFactory.InstanceHolder.INSTANCE);
        DaggerPetBreedComponent.PetBreedComponentImpl.GetGsonProvider gsonProvider =
                new DaggerPetBreedComponent.PetBreedComponentImpl.GetGsonProvider(coreComponent);
        Provider<Context> context = component.contextProvider;
        Provider errorHandlerProvider = DoubleCheck.provider(new PetBreedModule_GetErrorHandlerFactory(gsonProvider, context));
        Provider petBreedUseCase = component.petBreedUseCaseProvider;
        Provider petBreedFilterUseCase = component.petBreedFilterUseCaseProvider;
        // Calling get() at once builds the whole chain now, and the presenter keeps the instances
        // it receives.
        presenter = (PetBreedContract.Presenter) DoubleCheck.provider(
                new PetBreedModule_GetPresenterFactory(errorHandlerProvider, petBreedUseCase, petBreedFilterUseCase)
        ).get();
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        if (context instanceof PetInfoFlow) {
            petInfoFlow = (PetInfoFlow) context;
        } else {
            // Fails at attach time so the watcher never runs with a null petInfoFlow.
            throw new IllegalArgumentException("Context have to implement PetInfoFlow");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_pet_breed, container, false);
        Context context = getContext();
        Resources resources = getResources();
        minLength = resources.getInteger(R.integer.details_pet_breed_min_length);
        maxLength = resources.getInteger(R.integer.details_pet_breed_max_length);
        breedEditText = (EditText) view.findViewById(R.id.add_details_pet_breed_edit_text);
        // Removing first avoids a duplicate listener, since the same watcher instance survives
        // view recreation.
        breedEditText.removeTextChangedListener(textWatcher);
        breedEditText.addTextChangedListener(textWatcher);
        clearButton = (ImageButton) view.findViewById(R.id.add_details_pet_breed_clear_btn);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Clearing runs the watcher, which disables this button and filters with an empty
                // string. It also passes null to setBreed unless minLength is 0.
                breedEditText.setText("");
            }
        });
        breedList = (RecyclerView) view.findViewById(R.id.add_details_pet_breed_list);
        breedList.setLayoutManager(new LinearLayoutManager(context));
        breedAdapter = new PetBreedAdapter(context, breeds, new OnItemClickListenerImpl());
        breedList.setAdapter(breedAdapter);

        return view;
    }

    @Override
    public final void showBreeds(@NonNull final ArrayList<BreedModelWrapper> breeds) {
        // Old rows are removed and the new rows inserted as two ranges. For example, with 5 old
        // and 3 new: remove (0, 5), then insert (0, 3). Each step is skipped when its count is
        // zero.
        final int breedsLastSize = this.breeds.size();
        if (breedsLastSize > 0) {
            this.breeds.clear();
            breedAdapter.notifyItemRangeRemoved(0, breedsLastSize);
        }
        final int breedsNextSize = breeds.size();
        if (breedsNextSize > 0) {
            this.breeds.addAll(breeds);
            breedAdapter.notifyItemRangeInserted(0, breedsNextSize);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        setTitleRes(R.string.add_details_pet_section_breed_name);
    }

    @Override
    public final void onStop() {
        // Hides the keyboard while the view and edit text still exist, before the base stop logic.
        KeyboardHelper.hideKeyboard(requireContext(), breedEditText);
        super.onStop();
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setView(this);

        // getArguments() must be non-null here, or the next line throws.
        final Bundle arguments = getArguments();
        final String customBreed = arguments.getString("ARGUMENT_KIND");
        if (!TextUtils.isEmpty(customBreed)) {
            presenter.onCustomBreedEntered(customBreed);
        }

        final String selectedBreed = arguments.getString("ARGUMENT_SELECTED_BREED");
        if (!TextUtils.isEmpty(selectedBreed)) {
            // setText runs the watcher, so the list is filtered and the flow receives this breed
            // if its length is within bounds.
            breedEditText.setText(selectedBreed);
        }

        // Runs every time the view is created, after both arguments have been applied.
        presenter.onConfirmClicked();
    }

    public final class BreedEditTextTextWatcher extends SimpleTextWatcher {
        @Override
        public final void afterTextChanged(final Editable edited) {
            final int length = edited.length();
            clearButton.setEnabled(length > 0);
            presenter.filterBreeds(edited.toString());

            // Both ends are inclusive. With bounds 2 and 30, "A" sends null while "Akita" is
            // passed through.
            boolean isPetBreedLengthValid = length >= minLength && length <= maxLength;
            petInfoFlow.setBreed(isPetBreedLengthValid ? edited.toString() : null);
        }
    }

    public final class OnItemClickListenerImpl implements PetBreedAdapter.OnItemClickListener {
        @Override
        public final void onItemClick(final int position) {
            // Skips clicks from rows that have no adapter position.
            if (position != RecyclerView.NO_POSITION) {
                String selectedBreed = breeds.get(position).breedModel.getLocalizedName();
                // Triggers the watcher, so the list is re-filtered by the chosen name and the flow
                // gets it when its length is valid.
                breedEditText.setText(selectedBreed);
                if (!TextUtils.isEmpty(selectedBreed)) {
                    // Puts the cursor after the inserted name; skipped for a null or empty name.
                    breedEditText.setSelection(selectedBreed.length());
                }
            }
        }
    }

}
