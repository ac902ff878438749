/*
 * Shows one firmware notification. initialize builds the presenter from providers backed by the
 * core and mappers components. onViewCreated binds the views, attaches this fragment to the
 * presenter and passes it the notification id. onStart then asks the presenter to load. Android
 * runs onViewCreated before onStart, so the id is always set before loading. The presenter replies
 * through showFirmwareInfo, which fills in the title with the version, the description, and a date
 * shown relative to now.
 */
package com.alnorel.android.screens.camera.settings.firmware;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.internal.DoubleCheck;
import com.alnorel.logger.Logger;
import javax.inject.Provider;
import com.alnorel.android.R;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.notifications.NotificationsModule_GetErrorHandlerFactory;
import com.alnorel.android.screens.notifications.NotificationsModule_ProvideNotificationsRepositoryFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class FirmwareInfoFragment extends BaseLoadDataFragment implements FirmwareInfoContract.View {

    /**
     * Must match FirmwareInfoActivity's key, since the activity writes the arguments under this
     * name.
     */
    private static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    /**
     * Assigned in initialize and must exist before onViewCreated calls setView on it.
     */
    public FirmwareInfoContract.Presenter presenter;

    /**
     * Made visible only once showFirmwareInfo delivers data.
     */
    public View rootView;
    public TextView titleTextView;
    public TextView dateTextView;
    public TextView descriptionTextView;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_firmware_info, container, false);
    }

    @Override
    protected final void initialize() {
        new DaggerFirmwareInfoComponent.Factory();
        final CoreComponent coreComponent = getCoreComponent2();
        final MappersComponent mappersComponent = getMappersComponent();
        // Fails at once with NullPointerException if the base fragment cannot supply either parent
        // component, before any provider captures a null.
        Objects.requireNonNull(coreComponent);
        Objects.requireNonNull(mappersComponent);

        // Dependency graph wired by hand, in the order of the generated component
        final DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl component =
                new DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl();
        final DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetAppContextProvider appContextProvider =
                new DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetAppContextProvider(coreComponent);
        component.appContextProvider = appContextProvider;
        final DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetPrivateApiProvider privateApiProvider =
                new DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetPrivateApiProvider(coreComponent);
        component.privateApiProvider = privateApiProvider;
        final DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetNotificationsMapperProvider notificationsMapperProvider =
                new DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetNotificationsMapperProvider(mappersComponent);
        // DoubleCheck.provider builds the repository on its first get() and returns that same
        // instance afterwards. The repository depends on the context, private API and mapper
        // providers.
        final Provider notificationsRepositoryProvider = DoubleCheck.provider(
                new NotificationsModule_ProvideNotificationsRepositoryFactory(appContextProvider, privateApiProvider,
                        notificationsMapperProvider));
        // The use case gets the shared repository provider together with the private API provider.
        component.getFirmwareInfoUseCaseProvider = DoubleCheck.provider(
                new FirmwareInfoModule_ProvideGetFirmwareInfoUseCaseFactory(notificationsRepositoryProvider,
                        component.privateApiProvider));
        final DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetGsonProvider gsonProvider =
                new DaggerFirmwareInfoComponent.FirmwareInfoComponentImpl.GetGsonProvider(coreComponent);
        // The error handler depends on Gson and the app context.
        final Provider errorHandlerProvider = DoubleCheck.provider(
                new NotificationsModule_GetErrorHandlerFactory(gsonProvider, component.appContextProvider));
        // The presenter provider is wrapped and read at once, so each call to initialize creates
        // one presenter. The cast is needed because the wrapped provider is a raw type.
        presenter = (FirmwareInfoContract.Presenter) DoubleCheck.provider(
                new FirmwareInfoModule_ProvidePresenterFactory(errorHandlerProvider,
                        component.getFirmwareInfoUseCaseProvider)).get();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start. The presenter disposes any earlier request before it begins a new
        // one.
        presenter.loadFirmwareInfo();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.rootFirmwareInfoLayout);
        titleTextView = (TextView) view.findViewById(R.id.titleFirmwareInfoTextView);
        dateTextView = (TextView) view.findViewById(R.id.dateFirmwareInfoTextView);
        descriptionTextView = (TextView) view.findViewById(R.id.descriptionFirmwareInfoTextView);

        presenter.setView(this);
        final Bundle arguments = getArguments();
        final long notificationId;
        // A saved-state value takes precedence. Otherwise the id comes from the arguments, where
        // Bundle.getLong returns 0 for a missing key, and 0 fails the check below.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_NOTIFICATION_ID)) {
            notificationId = savedInstanceState.getLong(EXTRA_NOTIFICATION_ID);
        } else if (arguments != null) {
            notificationId = arguments.getLong(EXTRA_NOTIFICATION_ID);
        } else {
            throw new IllegalArgumentException("notificationId is not set");
        }

        if (notificationId < 1) {
            throw new IllegalArgumentException("notificationId can't be less than 1: " + notificationId);
        }
        presenter.setNotificationId(notificationId);
    }

    @Override
    public final void showFirmwareInfo(@NonNull final String title,
                                       @NonNull final String description,
                                       @NonNull final String date,
                                       @NonNull String version) {
        // Showing the root reveals the content only once real data exists.
        rootView.setVisibility(View.VISIBLE);
        // A title "Camera" with version "1.2" becomes "Camera 1.2".
        titleTextView.setText(String.format(Locale.getDefault(), "%s %s", title, version));
        descriptionTextView.setText(description);
        try {
            // Locale.US keeps parsing of the server timestamp independent of the device locale. A
            // string that does not match throws ParseException.
            final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
            final Date d = serverDateFormat.parse(date);
            final long currentTime = new Date().getTime();
            // The text reads relative to now, for example a time three hours ago gives an
            // abbreviated "hours ago" phrase. A minResolution of 0 lets spans under a minute
            // appear in seconds.
            final CharSequence formattedDate = DateUtils.getRelativeTimeSpanString(d.getTime(),
                    currentTime, 0, DateUtils.FORMAT_ABBREV_RELATIVE);
            dateTextView.setText(formattedDate);
        } catch (ParseException exception) {
            // The title and description are already set, so a bad date only leaves the date view
            // unchanged and logs a warning.
            Logger.warn(LogScopes.notificationScope, "FirmwareInfoFragment", "Fail to parse notification date: " + date, exception);
        }
    }

}
