/*
 * Shows a list of pet kinds the user can select, and reports the chosen kind's name to the host
 * activity through PetInfoFlow. initialize builds a presenter that loads the kinds. onViewCreated
 * makes this fragment the presenter's view and starts the load. The presenter then calls
 * showProgress, hideProgress, showKinds or its error path. kindItems and selectedPosition are the
 * shared state: the adapter renders kindItems, clicks and showKinds flip each item's selected flag
 * through toggleItem, and selectKind records the chosen index. At most one item is meant to be
 * flagged, and selectedPosition is -1 when none is.
 */
package com.alnorel.android.screens.pets.kind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.alnorel.android.R;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.pets.PetInfoFlow;
import com.alnorel.android.screens.pets.PetModule_GetPetRepositoryFactory;

import java.util.ArrayList;

public class PetKindFragment extends BaseLoadDataFragment implements PetKindContract.View {

    /**
     * The backing list for the adapter. This exact list is handed to PetKindAdapter, so showKinds
     * edits it in place and then sends matching notify calls.
     */
    public final ArrayList<KindModelWrapper> kindItems = new ArrayList<>();

    public View rootView;
    public RecyclerView recyclerView;
    public PetKindAdapter adapter;

    public PetInfoFlow petInfoFlow;

    /**
     * The index into kindItems of the selected kind, or -1 for none. It is saved and restored
     * across recreation.
     */
    public int selectedPosition = -1;

    public PetKindContract.Presenter presenter;

    /**
     * Builds the presenter by hand from the core and mapper components. Each factory is wrapped in
     * DoubleCheck.provider, which caches the first instance it creates, so the repository, use
     * case and error handler are each built once for this graph. The presenter receives the error
     * handler and the use case, and it is the only object kept.
     */
    @Override
    public void initialize() {
        new DaggerPetKindComponent.Factory();
        CoreComponent coreComponent = getCoreComponent2();
        MappersComponent mappersComponent = getMappersComponent();
        DaggerPetKindComponent.PetKindComponentImpl component = new DaggerPetKindComponent.PetKindComponentImpl();
        DaggerPetKindComponent.PetKindComponentImpl.GetAppContextProvider appContextProvider =
                new DaggerPetKindComponent.PetKindComponentImpl.GetAppContextProvider(coreComponent);
        component.contextProvider = appContextProvider;
        DaggerPetKindComponent.PetKindComponentImpl.GetPrivateApiProvider privateApiProvider =
                new DaggerPetKindComponent.PetKindComponentImpl.GetPrivateApiProvider(coreComponent);
        Provider petRepositoryProvider = DoubleCheck.provider(
                new PetModule_GetPetRepositoryFactory(appContextProvider, privateApiProvider));
        DaggerPetKindComponent.PetKindComponentImpl.GetKindMapperProvider kindMapperProvider =
                new DaggerPetKindComponent.PetKindComponentImpl.GetKindMapperProvider(mappersComponent);
        component.useCaseProvider = DoubleCheck.provider((Provider)
                new PetKindModule_GetPetKindsUseCaseFactory(petRepositoryProvider, kindMapperProvider));
        DaggerPetKindComponent.PetKindComponentImpl.GetGsonProvider gsonProvider =
                new DaggerPetKindComponent.PetKindComponentImpl.GetGsonProvider(coreComponent);
        Provider<Context> appContext = component.contextProvider;
        Provider errorHandlerProvider = DoubleCheck.provider(
                new PetKindModule_GetErrorHandlerFactory(gsonProvider, appContext));
        Provider useCaseProvider = component.useCaseProvider;
        presenter = (PetKindContract.Presenter) DoubleCheck.provider(
                new PetKindModule_GetPresenterFactory(errorHandlerProvider, useCaseProvider)).get();
    }

    @Override
    public void showProgress() {
        // INVISIBLE hides the list while loading but keeps its layout space. hideProgress makes it
        // visible again.
        recyclerView.setVisibility(View.INVISIBLE);
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must implement PetInfoFlow or attaching fails at once, because selectKind and
        // the custom-kind click both call it.
        if (!(context instanceof PetInfoFlow)) {
            throw new IllegalArgumentException("Context have to implement PetInfoFlow");
        }

        petInfoFlow = (PetInfoFlow) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pet_kind, container, false);
        Context context = requireContext();

        TextView titleView = rootView.findViewById(R.id.title_view);
        titleView.setText(R.string.pet_kind_title);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A missing argument reads as false. The flag is passed on to the adapter.
        final boolean allowCustomKind = requireArguments().getBoolean("ARGUMENT_ALLOW_CUSTOM_KIND");
        final OnItemClickListenerImpl clickListener = new OnItemClickListenerImpl();
        adapter = new PetKindAdapter(context, kindItems, clickListener, allowCustomKind);
        recyclerView.setAdapter(adapter);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release its work before the fragment is destroyed.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores -1 when nothing is selected. onViewCreated reads the value back.
        outState.putInt("EXTRA_SELECTED_KIND_POSITION", selectedPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitleRes(R.string.pet_kind_screen_name);
    }

    @Override
    public void onStop() {
        // Hides any open keyboard when the screen leaves view.
        KeyboardHelper.hideKeyboard(requireContext(), rootView);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The retry action reruns the same load as the first attempt.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadKinds();
            }
        });

        // The view must be set before loadKinds, because loadKinds calls getView().showProgress()
        // straight away.
        presenter.setView(this);

        if (savedInstanceState != null) {
            // Keeps the current value if the key is absent.
            selectedPosition = savedInstanceState.getInt("EXTRA_SELECTED_KIND_POSITION", selectedPosition);
        }

        // Kinds are always loaded here. A restored selection is applied in showKinds.
        presenter.loadKinds();
    }

    /**
     * Replaces the whole list. Removal is notified with the old size before insertion with the new
     * one: 3 old and 5 new items give remove(0, 3) then insert(0, 5). Only the first item flagged
     * as selected is applied. With no flagged item, a current selection is flagged if its index is
     * still valid, and cleared otherwise.
     */
    @Override
    public void showKinds(ArrayList<KindModelWrapper> kinds) {
        final int oldSize = kindItems.size();
        kindItems.clear();
        adapter.notifyItemRangeRemoved(0, oldSize);
        kindItems.addAll(kinds);
        adapter.notifyItemRangeInserted(0, kinds.size());

        boolean found = false;
        for (int i = 0; i < kinds.size(); i++) {
            if (kinds.get(i).selected) {
                selectKind(i);
                found = true;
                break;
            }
        }
        if (!found && selectedPosition != -1) {
            if (selectedPosition < kindItems.size()) {
                // No item arrived flagged, so flipping the flag at the restored index marks that
                // item selected. For example, a saved index 2 with 4 new items turns item 2 on and
                // reports its name.
                toggleItem(this, selectedPosition);
                selectKind(selectedPosition);
            } else {
                // A saved index past the end, say 5 with 3 items, clears the selection and reports
                // a null name.
                selectKind(-1);
            }
        }
    }

    /**
     * Records the index and reports the kind name to the flow, or null for -1. It does not change
     * any item's flag, so callers pair it with toggleItem. The position must be -1 or a valid
     * index, or get throws.
     */
    public void selectKind(int position) {
        selectedPosition = position;

        final String name = (selectedPosition == -1) ? null : kindItems.get(selectedPosition).kindModel.getKind();
        petInfoFlow.setKind(name);
    }

    public final class OnItemClickListenerImpl implements PetKindAdapter.OnItemClickListener {
        OnItemClickListenerImpl() {
        }

        @Override
        public void onKindClick(int position) {
            // Nothing is selected yet, so the clicked item is flagged and selected.
            if (selectedPosition == -1) {
                toggleItem(PetKindFragment.this, position);
                selectKind(position);
            } else {
                // Clicking the selected item again unselects it and reports null.
                if (selectedPosition == position) {
                    toggleItem(PetKindFragment.this, selectedPosition);
                    selectKind(-1);
                } else {
                    // Switching selection, for example from 2 to 4: item 2 is flipped off, item 4
                    // is flipped on, and 4 becomes selected.
                    toggleItem(PetKindFragment.this, selectedPosition);
                    toggleItem(PetKindFragment.this, position);
                    selectKind(position);
                }
            }
        }

        @Override
        public void onCustomKindClick() {
            // The custom-kind entry ends this step through the flow instead of selecting a list
            // item.
            petInfoFlow.onDone();
        }
    }

    /**
     * Flips one item's selected flag (XOR with true) and redraws that row, passing the item as the
     * change payload. Calling it twice restores the original flag.
     */
    public static void toggleItem(PetKindFragment fragment, int position) {
        final KindModelWrapper item = fragment.kindItems.get(position);
        item.selected ^= true;
        fragment.adapter.notifyItemChanged(position, item);
    }
}
