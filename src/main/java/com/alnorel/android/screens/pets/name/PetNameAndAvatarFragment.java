/*
 * Collects a pet's name and an optional photo and hands both to the host activity through
 * PetInfoFlow. The name watcher trims the input and reports it only when its length is within
 * limits read from resources; otherwise it reports null. Photo choice is delegated to
 * PickImageHelper: a dialog starts the gallery or the camera, and result and permission callbacks
 * are forwarded to the helper. The helper's listener stores the picked URI and updates the flow,
 * the label and the avatar. The name, the photo URI and the helper's state are saved and restored
 * across recreation.
 */
package com.alnorel.android.screens.pets.name;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.alnorel.logger.Logger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.helpers.SimpleTextWatcher;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.helpers.pickimage.PickImageHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.pets.PetInfoFlow;

public class PetNameAndAvatarFragment extends BaseFragment {

    public View rootView;
    public ImageView avatarView;
    public View hintView;
    public TextView addPhotoLabel;
    public TextInputEditText nameInput;
    public ImageButton clearButton;

    public PetInfoFlow petInfoFlow;

    public int minNameLength;
    public int maxNameLength;
    public Uri photoUri;
    /**
     * Created in initialize. onCreate, onActivityCreated, onSaveInstanceState and onDestroy all
     * use it.
     */
    public PickImageHelper pickImageHelper;

    @Override
    public void initialize() {
        new DaggerPetNameAndAvatarComponent.Builder();
        new DaggerPetNameAndAvatarComponent.PetNameAndAvatarComponentImpl();
        pickImageHelper = com.alnorel.android.helpers.pickimage.PickImageHelper_Factory.newInstance();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pet_name_and_avatar, container, false);

        avatarView = rootView.findViewById(R.id.avatar);
        hintView = rootView.findViewById(R.id.hint);
        addPhotoLabel = rootView.findViewById(R.id.photo_view);
        addPhotoLabel.setOnClickListener(new OnEditPhotoClickListener());
        nameInput = rootView.findViewById(R.id.name_input);

        final TextView hintTextView = rootView.findViewById(R.id.name_hint);
        final Resources res = getResources();
        // The limits come from integer resources and also fill the hint text, so the hint and the
        // check use the same numbers.
        minNameLength = res.getInteger(R.integer.min_name_length);
        maxNameLength = res.getInteger(R.integer.max_name_length);
        final String hint = getString(R.string.pet_name_symbol_limit_hint, minNameLength, maxNameLength);
        hintTextView.setText(hint);

        clearButton = rootView.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the name watcher, which disables this button. When the minimum is
                // above zero, it also reports a null name.
                nameInput.setText("");
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper receives the result of the gallery or camera screen it launched.
        pickImageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = requireArguments();
        // A name passed in the arguments fills the input once. Removing the key stops a later view
        // rebuild from overwriting the user's edit. The hint is hidden when a name was given.
        if (args.containsKey("ARGUMENT_NAME")) {
            nameInput.setText(args.getString("ARGUMENT_NAME"));
            args.remove("ARGUMENT_NAME");
            hintView.setVisibility(View.GONE);
        }

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("EXTRA_NAME")) {
                // Applied after the argument name, so a saved edit takes precedence.
                nameInput.setText(savedInstanceState.getString("EXTRA_NAME"));
            }
            if (savedInstanceState.containsKey("EXTRA_PHOTO_URI")) {
                photoUri = savedInstanceState.getParcelable("EXTRA_PHOTO_URI");
                // A key stored as null resets the label to the add-photo text.
                if (photoUri == null) {
                    addPhotoLabel.setText(R.string.pet_add_photo_button_label);
                } else {
                    petInfoFlow.setPhotoUri(photoUri);
                    addPhotoLabel.setText(R.string.pet_edit_photo_button_label);
                }
            }
        }

        // photoUri may come from saved state or survive from an earlier view of the same fragment,
        // so the label and the flow are set from it again.
        if (photoUri == null) {
            addPhotoLabel.setText(R.string.pet_add_photo_button_label);
        } else {
            petInfoFlow.setPhotoUri(photoUri);
            addPhotoLabel.setText(R.string.pet_edit_photo_button_label);
        }

        // Loads the chosen photo through Glide, or shows the placeholder when there is none.
        if (photoUri != null) {
            AlnorelGlide.loadAvatarDrawable(requireActivity(), photoUri.toString())
                    .into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.pet_avatar_placeholder);
        }

        // Removing first keeps the shared watcher registered only once if this runs again on the
        // same input.
        nameInput.removeTextChangedListener(nameWatcher);
        nameInput.addTextChangedListener(nameWatcher);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the helper's own state only when the fragment is recreated.
            pickImageHelper.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // nameInput is null if no view was ever created.
        if (nameInput != null) {
            outState.putString(
                    "EXTRA_NAME",
                    nameInput.getText().toString()
            );
        }
        // Only a non-null URI is stored, so on restore its absence leaves photoUri unchanged.
        if (photoUri != null) {
            outState.putParcelable("EXTRA_PHOTO_URI", photoUri);
        }
        pickImageHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (!(context instanceof PetInfoFlow)) {
            throw new IllegalArgumentException("Context have to implement PetInfoFlow");
        }

        petInfoFlow = (PetInfoFlow) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitleRes(R.string.pet_name_and_avatar_screen_name);
    }

    @Override
    public void onStop() {
        KeyboardHelper.hideKeyboard(requireContext(), rootView);
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the helper with this fragment, a result listener and the two request codes 1 and
        // 2.
        pickImageHelper.startWithRequestCodes(this, new PermissionResultListenerImpl(), 1, 2);
    }

    @Override
    public void onDestroy() {
        // Resets the helper before the fragment is destroyed.
        pickImageHelper.reset();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers go to the helper, which reports denials through
        // PermissionResultListenerImpl.
        pickImageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final TextWatcher nameWatcher = new NamEditTextTextWatcher();

    public final class NamEditTextTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means leading and trailing spaces don't count. With limits of 2 and 20, "
            // Rex " gives length 3 and reports "Rex", while "R" reports null. The clear button is
            // enabled only when the trimmed text is non-empty.
            final String name = s.toString().trim();
            final int length = name.length();
            final boolean isValid = (length >= minNameLength && length <= maxNameLength);
            clearButton.setEnabled(length > 0);
            petInfoFlow.setName(isValid ? name : null);
        }
    }

    /**
     * Shows a snackbar on the root view whose action opens this app's settings page, where the
     * user can grant a denied permission.
     */
    public static void showSnackbarWithSettings(PetNameAndAvatarFragment fragment, String message) {
        SnackbarHelper.showWithAction(
                fragment.rootView,
                message,
                fragment.getString(R.string.pet_settings_button),
                fragment.new OpenSettingsClickListener()
        );
    }

    public final class PermissionResultListenerImpl implements PickImageHelper.PermissionResultListener {

        @Override
        public void onImagePicked(@NonNull Uri uri) {
            // A picked URI becomes the current photo: it is stored, sent to the flow, given the
            // edit-photo label and loaded into the avatar.
            if (uri != null) {
                photoUri = uri;
                petInfoFlow.setPhotoUri(uri);
                addPhotoLabel.setText(R.string.pet_edit_photo_button_label);
                AlnorelGlide.loadAvatarDrawable(requireActivity(), uri.toString())
                        .into(avatarView);
                return;
            }
            // A null URI only logs a warning and changes nothing.
            Logger.warning(
                    LogScopes.profileScope,
                    "PetNameAndAvatarFragment",
                    "Image uri can't be null",
                    null
            );
        }

        @Override
        public void onCameraPermissionDenied() {
            // Each denial shows its own message together with the settings action.
            showSnackbarWithSettings(PetNameAndAvatarFragment.this, getString(R.string.camera_permission_denied_message));
        }

        @Override
        public void onGalleryPermissionDenied() {
            showSnackbarWithSettings(PetNameAndAvatarFragment.this, getString(R.string.camera_permission_needed));
        }

        @Override
        public void onStoragePermissionDenied() {
            showSnackbarWithSettings(PetNameAndAvatarFragment.this, getString(R.string.grant_notification_permission));
        }
    }

    public final class OnPickImageOptionClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the index of the chosen entry in R.array.photo_options. Index 0 opens the
            // gallery, 1 opens the camera, and any other index does nothing.
            switch (which) {
                case 0: {
                    pickImageHelper.launchGallery();
                    break;
                }
                case 1: {
                    pickImageHelper.launchCamera();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public final class OpenSettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The package URI points the settings intent at this app's own details screen.
            final Uri uri = Uri.parse("package:" + requireContext().getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            startActivity(intent);
        }
    }

    public class OnEditPhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Offers the photo options in a list dialog, and the choice goes to
            // OnPickImageOptionClickListener.
            new AlertDialog.Builder(requireContext())
                    .setItems(R.array.photo_options, new OnPickImageOptionClickListener())
                    .create()
                    .show();
        }
    }

}
