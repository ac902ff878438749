/*
 * Builds a settings screen of tappable cells in three sections (profile, account, other) from a
 * UserProfile that an injected presenter supplies, and turns taps into dialogs, web pages or
 * presenter calls. onViewCreated attaches this view and calls onScreenOpened. The presenter then
 * calls back through show* methods, which rebuild the containers. Profile-cell taps open child
 * dialogs shown under the cell's tag, and onChanged uses that tag to pick a ProfileChanger method
 * that forwards the new value to the presenter together with the cached profile. Two
 * PickImageHelper instances get their activity results, permission results and saved state from
 * this fragment's lifecycle callbacks.
 */
package com.alnorel.android.screens.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.SerializablePair;
import com.alnorel.android.common.old.dialogs.DateSettingsDialog;
import com.alnorel.android.common.old.dialogs.RadioDialog;
import com.alnorel.android.common.old.dialogs.SettingsDialog;
import com.alnorel.android.common.old.dialogs.TextDataChangeDialog;
import com.alnorel.android.helpers.LifeCycleHelper;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.network.entity.user.ServerImage;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.dialogs.validator.FullNameValidator;
import com.alnorel.android.dialogs.validator.UsernameValidator;
import com.alnorel.android.domain.data.NotificationSoundType;
import com.alnorel.android.helpers.IntentHelper;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.pickimage.PickImageHelper;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.helpers.web.UrlHelper;
import com.alnorel.android.model.types.Gender;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.profile.deleteaccount.DeleteAccountConfirmationActivity;
import com.alnorel.android.setup.faq.FAQConstants;
import com.alnorel.android.setup.faq.SupportLauncher;
import com.alnorel.android.support.SupportScreenType;
import com.alnorel.android.widgets.HeaderCellView;
import com.alnorel.android.widgets.ImageCellView;
import com.alnorel.android.widgets.TextCellView;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class UserProfileSettingsFragment extends BaseFragment implements UserProfileSettingsContract.View, SettingsDialog.OnChangedListener {

    private static final String TAG = "UserProfileSettings";

    @Inject
    UserProfileSettingsContract.Presenter presenter;
    @Inject
    PickImageHelper photoPickHelper;
    @Inject
    PickImageHelper coverPickHelper;
	@Inject
	MixpanelEventTracker mixpanelEventTracker;

    private View helpView;
    private TextView helpTitle;
    private TextView helpSubtitle;
    private View notificationDivider;
    private ViewGroup profileContainer;
    private ViewGroup accountContainer;
    private ViewGroup otherContainer;
    /**
     * Last profile passed to showProfile. It stays null until then, but every cell whose tap or
     * dialog reads it is created inside showProfile.
     */
    private UserProfile profile;
	/**
	 * Created in onCreateView and shared by onChanged and both image-cell listeners, so it must
	 * exist before showProfile builds the cells.
	 */
	private ProfileChanger profileChanger;
    private ImageCellView photoCell;
    private ImageCellView coverCell;
    private TextView soundText;
    /**
     * Current sound, set by setNotificationSound and passed as the preselected value when the
     * sound dialog opens.
     */
    private NotificationSoundType notificationSoundType;
    private View soundRow;

    private View toggleRow;
    private SwitchCompat toggleSwitch;
	/**
	 * Chooses the account deletion path in launchAccountDeletion. It starts true until the
	 * presenter calls setEditable.
	 */
	private boolean editable = true;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		photoPickHelper.onActivityResult(requestCode, resultCode, data);
		coverPickHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Built before the view is inflated, so it is ready before any presenter callback reaches
		// buildProfileSettings.
		profileChanger = new ProfileChangerImpl();
		View view = inflater.inflate(R.layout.fragment_profile_settings, container, false);
		bindViews(view);

		// Restores the picker state written in onSaveInstanceState, so a pick that was under way
		// when the fragment was recreated can still complete.
		if (savedInstanceState != null) {
			photoPickHelper.restoreState(savedInstanceState);
			coverPickHelper.restoreState(savedInstanceState);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		presenter.destroy();
		presenter = null;

		photoPickHelper.reset();
		photoPickHelper = null;

		coverPickHelper.reset();
		coverPickHelper = null;

		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		photoPickHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		coverPickHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		photoPickHelper.saveState(outState);
		coverPickHelper.saveState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.onSaveClicked();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter.setView(this);
		presenter.onScreenOpened();
	}

    @Override
    public void showLoading(boolean loading) {
        toggleRow.setEnabled(loading);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

	@Override
    public void showErrorMessage(@NonNull String message) {
        SnackbarHelper.showError(requireView(), message);
        PlottLogger.warn(TAG, message);
    }

    @Override
    public void clearErrors() {
        //do nothing
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        toggleSwitch.setChecked(enabled);
    }

    @Override
    public void showProfile(@NonNull UserProfile userProfile) {
        profile = userProfile;

        buildProfileSettings(userProfile);
        buildOtherSettings();
        bindHelpSection();
    }

    @Override
    public void showNotificationSettings(@NonNull NotificationDataModel model) {
        setNotificationSound(model.getSoundType());
        showNotificationStatus(model.getSoundEnabled());
    }

    @Override
    public void showCoverImage(@NonNull ServerImage image) {
        coverCell.loadImage(image.getImagePath());
    }

    @Override
    public void showAvatar(@NonNull ServerImage image) {
        photoCell.loadImage(image.getImagePath());
    }

    @Override
    public void showNotificationSound(@NonNull NotificationSoundType type) {
        setNotificationSound(type);
    }

    @Override
    public void setEditable(boolean value) {
        editable = value;
    }

    @Override
    public void onChanged(@NonNull SettingsDialog dialog, @NonNull Object value, @Nullable Intent data) {
        String tag = dialog.getTag();
        switch (tag) {
            case "tag:fullname":
                profileChanger.setName((String) value);
                break;
            case "tag:username":
                profileChanger.setEmail((String) value);
                break;
            case "tag:birthday":
                profileChanger.setBirthday((Calendar) value);
                break;
            case "tag:location":
                profileChanger.setPhone((String) value);
                break;
            case "tag:phone_number":
                profileChanger.setAbout((String) value);
                break;
            case "tag:password":
                profileChanger.setLocation((Pair<String, String>) value);
                break;
            case "tag:sound":
                profileChanger.setNotificationSound((NotificationSoundType) value);
                break;
            case "tag:logout":
                presenter.loadProfile();
                break;
            case "tag:gender":
                profileChanger.setGender((Gender) value);
                break;
            default:
                throw new UnsupportedOperationException("Unknown tag = " + tag);
        }
    }

    @Override
    protected void initialize() {
        DaggerUserProfileSettingsComponent.factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent())
                .inject(this);
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> accountDeletionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        onAccountDeletionResult(result);
                    });

    private void launchAccountDeletion() {
        // When editable, the deletion web flow opens first and the confirmation screen follows
        // only on RESULT_OK. Otherwise the confirmation screen opens directly.
        if (editable) {
            final Intent intent = BrowserHelper.createInteractiveIntent(
                    requireContext(),
                    UrlHelper.getAccountDeletionUri()
            );
            accountDeletionLauncher.launch(intent);
        } else {
            requireContext().startActivity(new Intent(requireContext(), DeleteAccountConfirmationActivity.class));
        }
    }

    private void onAccountDeletionResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent intent = new Intent(requireContext(), DeleteAccountConfirmationActivity.class);
            requireContext().startActivity(intent);
        }
    }

    private void showNotificationStatus(Boolean status) {
        // true shows the enabled text and hides the divider. A null Boolean throws a
        // NullPointerException on unboxing.
        helpSubtitle.setText(status ? R.string.notifications_enabled : R.string.notifications_disabled);
        notificationDivider.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    private void setNotificationSound(NotificationSoundType type) {
        notificationSoundType = type;
        soundText.setText(type.getStringRes());
    }

    private void buildProfileSettings(UserProfile profile) {
        // Each text cell carries a tag that OnProfileSettingsClickListener switches on. The photo
        // and cover cells get their own listeners that share profileChanger.
        final Context context = getContext();
        final OnProfileSettingsClickListener listener = new OnProfileSettingsClickListener();

        profileContainer.removeAllViews();
        profileContainer.addView(new HeaderCellView(context).setTitle(R.string.profile_basic_info_title));
        profileContainer.addView(new TextCellView(context).setTitle(R.string.profile_full_name).setSubtitle(profile.getName()).setTagValue("tag:fullname").setClickAction(listener));
        profileContainer.addView(new TextCellView(context).setTitle(R.string.profile_username).setSubtitle(profile.getUsername()).setTagValue("tag:username").setClickAction(listener));
        // The cell is kept in a field so that showAvatar can reload its image later.
        photoCell = new ImageCellView(context).setTitle(R.string.profile_photo).loadImage(profile.getProfilePicture()).setClickAction(new OnPhotoClicked(this, photoPickHelper, profileChanger));
        profileContainer.addView(photoCell);
        // The cell is kept in a field so that showCoverImage can reload its image later.
        coverCell = new ImageCellView(context).setTitle(R.string.profile_cover).loadImage(profile.getCoverPhoto()).setClickAction(new OnCoverClicked(this, coverPickHelper, profileChanger));
        profileContainer.addView(coverCell);
        // The stored gender string is shown with its first letter capitalised, so "male" is
        // displayed as "Male".
        profileContainer.addView(new TextCellView(context).setTitle(R.string.profile_gender).setSubtitle(capitalize(profile.getGender())).setTagValue("tag:gender").setClickAction(listener));
        profileContainer.addView(new TextCellView(context).setTitle(R.string.profile_birthday).setSubtitle(profile.getBirthday()).setTagValue("tag:birthday").setClickAction(listener));
        profileContainer.addView(new TextCellView(context).setTitle(R.string.profile_location).setSubtitle(profile.getLocation()).setTagValue("tag:location").setClickAction(listener));

        accountContainer.removeAllViews();
        accountContainer.addView(new HeaderCellView(context).setTitle(R.string.account_settings_title));
        final TextCellView emailCell = new TextCellView(context).setTitle(R.string.profile_email)
	        .setSubtitle(profile.getEmail()).clearBackground();
        accountContainer.addView(emailCell);
        accountContainer.addView(new TextCellView(context).setTitle(R.string.password).setSubtitle("******").setTagValue("tag:password").setClickAction(listener));
        // The phone row is added only when areNotificationsEnabled returns true.
        if (presenter.areNotificationsEnabled()) {
            accountContainer.addView(new TextCellView(context).setTitle(R.string.settings_phone_number).setSubtitle(profile.getPhoneNumber()).setTagValue("tag:phone_number").setClickAction(listener));
        }

        accountContainer.addView(new TextCellView(context)
                .setTitle(R.string.devices_list_header)
                .setTagValue("tag:sessions")
                .setClickAction(listener));

        // The rewards cell goes after the sessions cell, so when it is present it is the last cell
        // in the account section.
        addRewardsCell(listener);

        // hide only on o+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            soundRow.setVisibility(View.GONE);
        } else {
            // On older versions the row is tagged "tag:sound" and shares the profile listener,
            // which opens the sound dialog.
            soundRow.setVisibility(View.VISIBLE);
            soundRow.setTag("tag:sound");
            soundRow.setOnClickListener(listener);
        }
    }

    private void addRewardsCell(final OnProfileSettingsClickListener listener) {
        // The cell is added only when the presenter returns a non-null URI. Tapping it opens that
        // same URI.
        if (presenter.getPendingImageUri() != null) {
            accountContainer.addView(new TextCellView(getContext())
                    .setTitle(R.string.profile_settings_rewards)
                    .setIcon(R.drawable.ic_achievement_in_settings, 0x08)
                    .setClickAction(listener)
                    .setTagValue("tag:rewards"));
        }
    }

    private void buildOtherSettings() {
        // Uses its own listener, because these tags (terms, privacy, contact, logout, delete) are
        // handled apart from the profile tags.
        final Context context = getContext();
        final OnOtherSettingsClickListener listener = new OnOtherSettingsClickListener();

        otherContainer.removeAllViews();
        otherContainer.addView(new HeaderCellView(context).setTitle(R.string.other_title));
        otherContainer.addView(new TextCellView(context).setTitle(R.string.terms_of_use).setTagValue("tag:terms").setClickAction(listener));
        otherContainer.addView(new TextCellView(context).setTitle(R.string.privacy_policy).setTagValue("tag:privacy").setClickAction(listener));
        otherContainer.addView(new TextCellView(context).setTitle(R.string.faq_how_contact_us).setTagValue("tag:contact_us").setClickAction(listener));
        otherContainer.addView(new TextCellView(context).setTitle(R.string.log_out_title).setTitleColor(R.color.red).setTagValue("tag:logout").setClickAction(listener));
        otherContainer.addView(new TextCellView(context).setTitle(R.string.delete_account).setTitleColor(R.color.red).setTagValue("tag:delete_account").setClickAction(listener));
    }

	private void bindViews(View view) {
		// Runs once per inflated view, and every view field used by the show* methods is bound
		// here.
		helpView = view.findViewById(R.id.settings_help_cell_root);
		helpTitle = (TextView) view.findViewById(R.id.settings_help_cell_title);
		helpSubtitle = (TextView) view.findViewById(R.id.settings_help_cell_subtitle);
		notificationDivider = view.findViewById(R.id.notification_divider);

		profileContainer = view.findViewById(R.id.profile_settings_container);
		accountContainer = view.findViewById(R.id.user_account_settings_container);
		otherContainer = view.findViewById(R.id.notifications_container);
		soundText = view.findViewById(R.id.notification_sound_value);

		toggleRow = view.findViewById(R.id.toggle_item);
		toggleSwitch = (SwitchCompat) view.findViewById(R.id.push_toggle);
		soundRow = view.findViewById(R.id.soundItem);

		// One listener serves two views and tells them apart by view id.
		final OnCareSettingsClickListener careSettingsClickListener = new OnCareSettingsClickListener();
		toggleRow.setOnClickListener(careSettingsClickListener);
		view.findViewById(R.id.care_plan_manager).setOnClickListener(careSettingsClickListener);

		final TextView version = view.findViewById(R.id.version);
		version.setText(getString(R.string.version_and_build, "7.10.0", 70100000));
	}

	private String capitalize(String s) {
		// Null or empty input is returned unchanged. Otherwise the first character is upper-cased
		// with the default locale, so "female" becomes "Female".
		if (!TextUtils.isEmpty(s)) {
			return s.substring(0, 1).toUpperCase() + s.substring(1);
		}
		return s;
	}

	private void onHelpClicked(View v) {
		IntentHelper.openNotificationSettings(getContext());
	}

	private void bindHelpSection() {
		// The help cell is given its title here, and tapping it opens the system notification
		// settings.
		helpTitle.setText(R.string.send_usage_data_title);
		helpSubtitle.setVisibility(View.VISIBLE);
		helpView.setOnClickListener(this::onHelpClicked);
	}

	private void openWebPage(String url) {
		// The URL is parsed as is and opened through BrowserHelper's browser intent.
		startActivity(BrowserHelper.createBrowserIntent(requireContext(), Uri.parse(url)));
	}

	private void openSessionsScreen(Context context) {
		BrowserHelper.startInteractiveWebView(context, UrlHelper.getMobileAuthUri());
	}

	/**
	 * Static listener for an image cell. It reaches the presenter only through the ProfileChanger
	 * it is given, and passes the picked URI to it.
	 */
	static class OnCoverClicked extends BaseImageClickListener {
		OnCoverClicked(@NonNull Fragment fragment, @NonNull PickImageHelper pickImageHelper, @NonNull ProfileChanger profileChanger) {
			super(fragment, pickImageHelper, profileChanger, 3, 4);
		}

		@Override
		public void onImagePicked(@NonNull Uri uri) {
			getProfileChanger().setAvatar(uri);
		}
	}

	/**
	 * Static listener for an image cell. It passes the picked URI to the ProfileChanger given in
	 * its constructor.
	 */
	static class OnPhotoClicked extends BaseImageClickListener {
		OnPhotoClicked(@NonNull Fragment fragment, @NonNull PickImageHelper pickImageHelper, @NonNull ProfileChanger profileChanger) {
			super(fragment, pickImageHelper, profileChanger, 1, 2);
		}

		@Override
		public void onImagePicked(@NonNull Uri uri) {
			getProfileChanger().setCoverImage(uri);
		}
	}

	/**
	 * Inner class, so each method reads the fragment's current presenter and cached profile at
	 * call time. Calling it after onDestroy would hit a null presenter.
	 */
	private class ProfileChangerImpl implements ProfileChanger {
		@Override
		public void setCoverImage(@NonNull Uri uri) {
			presenter.onCoverImageSelected(uri);
		}

		@Override
		public void setAvatar(@NonNull Uri uri) {
			presenter.onImageSelected(uri);
		}

		@Override
		public void setName(@NonNull String name) {
			// An empty or null value is rejected before it reaches the presenter.
			if (TextUtils.isEmpty(name)) {
				throw new IllegalArgumentException("name shouldn't be neither empty nor null");
			}
			presenter.saveEmail(profile, name);
		}

		@Override
		public void setEmail(@NonNull String email) {
			// An empty or null value is rejected here as well.
			if (TextUtils.isEmpty(email)) {
				throw new IllegalArgumentException("username shouldn't be neither empty nor null");
			}
			presenter.saveBio(profile, email);
		}

		@Override
		public void setPhone(@NonNull String phone) {
			presenter.saveName(profile, phone);
		}

		@Override
		public void setAbout(String about) {
			presenter.savePhone(profile, about);
		}

		@Override
		public void setLocation(@NonNull Pair<String, String> location) {
			// The profile id is passed together with both parts of the pair, in the order first
			// then second.
			presenter.onResultReceived(profile.getId(), location.first, location.second);
		}

		@Override
		public void setBirthday(@NonNull Calendar calendar) {
			presenter.saveBirthday(profile, calendar);
		}

		@Override
		public void setGender(@NonNull Gender gender) {
			presenter.saveGender(profile, gender);
		}

		@Override
		public void setNotificationSound(@NonNull NotificationSoundType type) {
			presenter.onNotificationSoundChanged(type);
		}
	}

	/**
	 * Handles look'n'feel of tapping on the settings related to profile
	 */
	private class OnProfileSettingsClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			final String tag = (String) v.getTag();
			final Activity activity = getActivity();

			if (activity == null) {
				PlottLogger.warn(TAG, "Tried to edit profile when activity is dead");
				return;
			}

			if (!LifeCycleHelper.isFragmentAlive(UserProfileSettingsFragment.this)) {
				PlottLogger.warn(TAG, "Tried to edit profile out of fragment lifecycle");
				return;
			}

			if (tag == null) {
				throw new IllegalArgumentException("tag shouldn't be null");
			}

			// The tag passed to show() becomes the dialog's tag, which onChanged later switches
			// on.
			DialogFragment dialog;

			switch (tag) {
				case "tag:phone_number":
					dialog = ChangePhoneNumberDialog.newInstance(profile.getPhoneNumber());
					dialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:username":
					dialog = TextDataChangeDialog.newInstance(getString(R.string.profile_username),
						profile.getUsername(), getString(R.string.save_button),
						getString(R.string.cancel_button), new UsernameValidator());
					dialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:birthday":
					// The current birthday is passed as a Calendar so the picker opens on it.
					DateSettingsDialog dateSettingsDialog = DateSettingsDialog.newInstance(profile.getBirthdayAsCalendar());
					dateSettingsDialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:password":
					dialog = ChangeUserPasswordDialog.newInstance();
					dialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:fullname":
					dialog = TextDataChangeDialog.newInstance(getString(R.string.profile_full_name),
						profile.getName(), getString(R.string.save_button),
						getString(R.string.cancel_button), new FullNameValidator());
					dialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:sessions":
					openSessionsScreen(activity);
					break;
				case "tag:gender":
					// The stored gender string is matched against the enum names ignoring case, so
					// "Female" gives FEMALE. Null or any other text stays UNDEFINED and is passed
					// as the current choice.
					Gender userGender = Gender.UNDEFINED;
					if (Gender.MALE.name().equalsIgnoreCase(profile.getGender())) {
						userGender = Gender.MALE;
					} else if (Gender.FEMALE.name().equalsIgnoreCase(profile.getGender())) {
						userGender = Gender.FEMALE;
					}
					// Only MALE and FEMALE are offered, each paired with its localised label.
					ArrayList<SerializablePair<Gender, String>> genders = new ArrayList<>();
					genders.add(new SerializablePair<>(Gender.MALE, activity.getString(R.string.gender_male)));
					genders.add(new SerializablePair<>(Gender.FEMALE, activity.getString(R.string.gender_female)));
					dialog = RadioDialog.newInstance(genders, userGender, activity.getString(R.string.profile_gender),
						getString(R.string.save_button), getString(R.string.cancel_button));
					dialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:location":
					dialog = LocationDialog.newInstance(profile.getLocation());
					dialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:sound":
					dialog = NotificationSoundTypeDialog.newInstance(activity, notificationSoundType);
					dialog.show(getChildFragmentManager(), tag);
					break;
				case "tag:rewards":
					// The analytics event is sent before the URI is opened.
					mixpanelEventTracker.trackPermissionsSkipped();
					startActivity(BrowserHelper.createInteractiveIntent(requireContext(), presenter.getPendingImageUri()));
					break;
				default:
					throw new UnsupportedOperationException("Unknown tag = " + tag);
			}
		}
	}

	/**
	 * Handles look'n'feel of tapping on the other settings
	 */
	private class OnOtherSettingsClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			final String tag = (String) v.getTag();
			final Activity activity = getActivity();

			if (activity == null) {
				PlottLogger.warn(TAG, "Tried to edit profile when activity is dead");
				return;
			}

			if (!LifeCycleHelper.isFragmentAlive(UserProfileSettingsFragment.this)) {
				PlottLogger.warn(TAG, "Tried to edit profile out of fragment lifecycle");
				return;
			}

			if (tag == null) {
				throw new IllegalArgumentException("tag shouldn't be null");
			}

			switch (tag) {
				case "tag:delete_account":
					// The branch taken depends on the editable flag set by the presenter.
					launchAccountDeletion();
					break;
				case "tag:terms":
					PlottLogger.debug(TAG, "Goto terms of use");
					openWebPage(getString(R.string.UrlTerms));
					break;
				case "tag:privacy":
					PlottLogger.debug(TAG, "Goto privacy policy");
					openWebPage(getString(R.string.UrlPolicy));
					break;
				case "tag:contact_us":
					PlottLogger.debug(TAG, "Goto contact support");
					SupportLauncher.launchSupport(requireContext(), FAQConstants.ErrorCode.CONTACT_SUPPORT, SupportScreenType.PROFILE);
					break;
				case "tag:logout":
					// Shown under "tag:logout", so its result comes back through onChanged.
					LogoutDialog dialog = new LogoutDialog();
					dialog.show(getChildFragmentManager(), tag);
					break;
				default:
					throw new UnsupportedOperationException("Unknown tag = " + tag);
			}
		}
	}

    private class OnCareSettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only the care plan row and the toggle row register this listener. Any other id
            // throws.
            if (view.getId() == R.id.care_plan_manager) {
                BrowserHelper.startInteractiveWebView(requireContext(), UrlHelper.getSubscriptionsUri());
            } else if (view.getId() == R.id.toggle_item) {
                // Sends the opposite of the switch's current state. In this class the switch
                // changes only when the presenter calls setSaveButtonEnabled.
                presenter.onNotificationsToggled(!toggleSwitch.isChecked());
            } else {
                throw new UnsupportedOperationException("Unknown id = " + view.getId());
            }
        }
    }
}
