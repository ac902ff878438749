/*
 * Shows friend suggestions drawn from the device contacts, gated by the READ_CONTACTS runtime
 * permission. refreshFriends checks the permission and loads through the presenter when it is
 * held. Otherwise it asks for it, after a rationale dialog when the system says one should be
 * shown. onRequestPermissionsResult either starts the load or shows the empty state with a
 * snackbar that opens the app's settings. The presenter field is null until initialize injects it,
 * so onViewCreated, refreshFriends, onDestroy and every listener rely on initialize having run
 * first. Item taps open profiles, confirm follows, or start an email invite for contact entries
 * through the presenter's invite use case.
 */
package com.alnorel.android.screens.users.find;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.ContactUserModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.logger.Logger;

import dagger.internal.Preconditions;

public class FindFriendsInContactsFragment extends FindFriendsFragment implements FindFriendsInContactsContact.View{

    /**
     * Assigned by the members injector inside initialize, handed to the base class through
     * createPresenter, and also used directly for contact invites.
     */
    FindFriendsInContactsPresenter presenter;

    /**
     * Attaches an empty arguments bundle, so getArguments is non-null even though nothing is read
     * from it here.
     */
    public static FindFriendsInContactsFragment newInstance() {
        Bundle args = new Bundle();
        FindFriendsInContactsFragment fragment = new FindFriendsInContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the placeholder retries the load directly, without the permission check that
        // refreshFriends performs.
        setPlaceholderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadFriends();
            }
        });
        // The presenter's loadFriends calls getView() right away, so the view must be attached
        // before refreshFriends can reach it.
        presenter.setView(this);
        refreshFriends();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter unsubscribe its load and invite use cases before the fragment itself
        // is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are matched by permission name rather than by request code, and permissions and
        // grantResults are parallel arrays, so index i of one describes index i of the other. If
        // both arrays are empty, nothing happens.
        for (int index = 0; index < permissions.length; index++) {
            boolean isReadContactsPermission = TextUtils.equals(permissions[index], Manifest.permission.READ_CONTACTS);
            boolean isGranted  = (grantResults[index] == PackageManager.PERMISSION_GRANTED);
            if (isReadContactsPermission) {
                if (isGranted) {
                    presenter.loadFriends();
                } else {
                    // No load runs on denial, so the refreshing indicator and empty state are set
                    // here instead of by the presenter.
                    super.hideRefreshing();
                    super.showEmptyState();
                    // -2: snackbar stays until dismissed
                    SnackbarHelper.show(getView(),
                            R.string.find_friends_in_contacts_read_contacts_permission_denied,
                            -2,
                            R.string.settings,
                            new OpenSettingsClickListener());
                }
            }
        }
    }

    /**
     * Takes one of three paths. If the permission is held, it loads at once. If the system asks
     * for a rationale, a dialog is shown whose OK button requests the permission. Otherwise it
     * requests the permission directly. Both requests use code 10, and the outcome comes back
     * through onRequestPermissionsResult.
     */
    @Override
    public final void refreshFriends() {
        boolean hasReadContactsPermission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (hasReadContactsPermission) {
            presenter.loadFriends();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                // Only the OK button requests the permission; closing the dialog another way
                // leaves the list unloaded until the next refresh.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.find_friends_in_contacts_request_read_contacts_permission_complain)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(
                                        new String[] { Manifest.permission.READ_CONTACTS },
                                        10);
                            }
                        })
                        .show();
            } else {
                requestPermissions(
                        new String[] { Manifest.permission.READ_CONTACTS },
                        10);
            }
        }
    }

    @Override
    protected final FindFriendsAdapter.OnUserItemClickListener getItemClickListener() {
        // A new listener is made on each call; its positions index into the list returned by
        // getUsers().
        return new FindFriendsInContactsFragment.OnUserItemClickListener();
    }

    @Override
    protected final FindFriendsPresenter createPresenter() {
        // Returns the injected presenter, which is null if this is called before initialize.
        return presenter;
    }

    @Override
    protected final void initialize() {
        // Fills the builder's fields directly. The application, scheduler and mapper components
        // are required, and a default module is created when none was set. The component then
        // injects this fragment, which is what sets the presenter field.
        DaggerFindFriendsInContactsComponent.Builder builder = DaggerFindFriendsInContactsComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        if (builder.module == null) {
            builder.module = new FindFriendsInContactsModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerFindFriendsInContactsComponent(builder).inject(this);
    }

    /**
     * Routes adapter taps by list position to profile opening, follow confirmation or, for
     * contacts, an email invite.
     */
    private final class OnUserItemClickListener implements FindFriendsAdapter.OnUserItemClickListener {

        @Override
        public final void onUserClicked(int position) {
            openProfile(position);
        }

        @Override
        public final void onFollowStatusClicked(int position) {
            showFollowConfirmation(position);
        }

        /**
         * Only ContactUserModel entries can be invited; any other user type is just logged. The
         * subscriber is bound to this contact so the presenter can mark that same object INVITED
         * on success. A null or empty email throws IllegalArgumentException before any request
         * starts.
         */
        @Override
        public final void onStatusClicked(int position) {
            UserModel user = getUsers().get(position);
            if (user instanceof ContactUserModel) {
                FindFriendsInContactsPresenter contactsPresenter = FindFriendsInContactsFragment.this.presenter;
                ContactUserModel contact = (ContactUserModel) user;
                if (contact == null) {
                    throw new IllegalArgumentException("ContactUserModel can't be null");
                }
                FindFriendsInContactsPresenter.InviteUserSubscriber subscriber =
                        contactsPresenter.new InviteUserSubscriber(contact);
                InviteUserViaEmailUseCase inviteUseCase = contactsPresenter.inviteUserUseCase;
                String email = contact.getEmail();
                if (TextUtils.isEmpty(email)) {
                    throw new IllegalArgumentException("Email can't be null or empty");
                }
                // The address is stored on the invite use case the presenter holds, right before
                // execute starts the request with this contact's subscriber.
                inviteUseCase.email = email;
                contactsPresenter.inviteUserUseCase.execute(subscriber);
                return;
            }
            Logger.warn(LogScopes.FRIENDS, "FindFriendsInContactsFragment", "Invite available only for ContactUseModel");
        }
    }

    /**
     * Opens the system app details screen for the app's package, where contacts access
     * can be granted after a denial.
     */
    private class OpenSettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The package: URI built from the clicked view's context makes the settings screen
            // open on this app's own details.
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", v.getContext().getPackageName(), null));
            startActivity(intent);
        }
    }
}
