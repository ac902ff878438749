/*
 * Shows the gender choices and keeps exactly one or none checked, reporting each change to the
 * host's PetInfoFlow. The presenter builds the wrapper list, and showGenders copies it into a list
 * that the adapter shares. Row clicks flip flags through toggleGender, which updates only the
 * check mark by payload, and selectGender records the position and tells the flow. The selected
 * position survives recreation through the saved-state bundle. When set, it overrides the
 * selection that the presenter derived from the arguments.
 */
package com.alnorel.android.screens.pets.gender;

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

import com.alnorel.android.R;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.model.PetGenderModel;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.pets.PetInfoFlow;

import java.util.ArrayList;

public class PetGenderFragment
        extends BaseLoadDataFragment
        implements PetGenderContact.View {
    public PetGenderAdapter adapter;
    /**
     * This same list object is handed to the adapter, so clear and addAll here change the
     * adapter's data directly.
     */
    public final ArrayList<GenderWrapper> genders = new ArrayList<>();
    /**
     * A value of -1 means nothing is selected. Otherwise it is an index into genders.
     */
    public int selectedPosition = -1;
    public PetGenderContact.Presenter presenter;
    public PetInfoFlow petInfoFlow;
    public View rootView;

    @Override
    public final void initialize() {
        new DaggerPetGenderComponent.Builder();
        // A new component is built on each call, so DoubleCheck caching applies only within that
        // component and each call yields a fresh presenter.
        presenter = new DaggerPetGenderComponent.PetGenderComponentImpl().presenterProvider.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be attached before loadGenders, because the presenter reports progress and
        // results through getView().
        presenter.setView(this);

        Bundle args = requireArguments();
        if (args.containsKey("ARGUMENT_SELECTED_PET_GENDER")) {
            PetGenderModel model = (PetGenderModel) args.getSerializable("ARGUMENT_SELECTED_PET_GENDER");
            // This is applied before loadGenders so that the presenter marks the matching wrapper
            // as selected while it builds the list.
            presenter.setSelectedGender(model);
        }
        if (savedInstanceState != null) {
            // The restored position is applied later in showGenders and overrides the presenter's
            // marks. For example, if FEMALE is passed in (index 1) and 0 is saved, MALE ends up
            // checked.
            selectedPosition = savedInstanceState.getInt("EXTRA_CHECKED_GENDER_POSITION", -1);
        }
        // Bundle.getBoolean returns false when the key is absent, and then only MALE and FEMALE
        // are offered.
        presenter.loadGenders(requireArguments().getBoolean("ARGUMENT_ALLOW_OTHER_GENDER"));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // selectGender reports through petInfoFlow, so the host must implement it. Any other host
        // fails at attach.
        if (context instanceof PetInfoFlow) {
            petInfoFlow = (PetInfoFlow) context;
        } else {
            throw new IllegalArgumentException("Context have to implement PetInfoFlow");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pet_gender, container, false);
        setTitleRes(R.string.reg_pet_info_header);
        Context context = getContext();
        TextView header = rootView.findViewById(R.id.header);
        header.setText(R.string.reg_gender_header);
        RecyclerView recycler = rootView.findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the field list itself and a listener bound to this fragment instance.
        adapter = new PetGenderAdapter(requireContext(), genders, new OnItemClickListenerImpl());
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL));

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("EXTRA_CHECKED_GENDER_POSITION", selectedPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showGenders(@NonNull ArrayList<GenderWrapper> genders) {
        // The incoming flags are reset only when the saved position fits the new list. For
        // example, a saved 2 with a two-item list keeps the presenter's marks.
        if (selectedPosition >= 0 && selectedPosition < genders.size()) {
            for (int i = 0; i < genders.size(); i++) {
                genders.get(i).selected = i == selectedPosition;
            }
        }
        if (this.genders.size() > 0) {
            int size = this.genders.size();
            this.genders.clear();
            // Old rows are removed and notified before new ones are inserted, so the adapter's
            // item count matches each notification.
            adapter.notifyItemRangeRemoved(0, size);
        }
        int genderCount = genders.size();
        if (genderCount > 0) {
            this.genders.addAll(genders);
            adapter.notifyItemRangeInserted(0, genderCount);
        }

        // The first selected wrapper is reported through selectGender. If none is selected, the
        // flow is not told and selectedPosition keeps its value.
        for (int i = 0; i < genders.size(); i++) {
            GenderWrapper wrapper = genders.get(i);
            if (wrapper.selected) {
                selectGender(i);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        KeyboardHelper.hideKeyboard(requireContext(), rootView);
    }

    /**
     * A position of -1 clears the choice and sends null to the flow. Any other value must be a
     * valid index into genders.
     */
    public final void selectGender(int position) {
        selectedPosition = position;
        PetGenderModel selectedGender = null;
        if (position != -1) {
            GenderWrapper genderWrapper = genders.get(position);
            selectedGender = genderWrapper.model;
        }
        petInfoFlow.setGender(selectedGender);
    }

    public static void toggleGender(PetGenderFragment fragment, int position) {
        GenderWrapper wrapper = fragment.genders.get(position);
        wrapper.selected = !wrapper.selected;
        // Passing the wrapper as payload routes the update to the adapter's partial bind, so only
        // the check mark is redrawn.
        fragment.adapter.notifyItemChanged(position, wrapper);
    }

    public final class OnItemClickListenerImpl implements PetGenderAdapter.OnItemClickListener {

        OnItemClickListenerImpl() {
        }

        @Override
        public void onGenderClick(int position) {
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    toggleGender(PetGenderFragment.this, selectedPosition);
                    selectGender(-1);
                } else {
                    toggleGender(PetGenderFragment.this, selectedPosition);
                    toggleGender(PetGenderFragment.this, position);
                    selectGender(position);
                }
            } else {
                // With nothing checked, the tapped row is checked and reported.
                toggleGender(PetGenderFragment.this, position);
                selectGender(position);
            }
        }
    }
}
