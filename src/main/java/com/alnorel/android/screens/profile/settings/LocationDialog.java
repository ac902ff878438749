/*
 * Lets the user edit a location string, either typed or filled from a one-shot location fix that
 * is reverse-geocoded into "country. admin area". A tap on the locate view checks for fine or
 * coarse permission. If neither is held it asks for both and retries once any is granted;
 * otherwise it requests a single update on the current looper and disables OK. The listener is
 * built lazily and shared by the request and stop calls, and stopLocationUpdates removes it and
 * nulls the field, so the next request builds a fresh one. OK sends the field's text through the
 * change listener inherited from SettingsDialog, and Cancel dismisses.
 */
package com.alnorel.android.screens.profile.settings;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.dialogs.SettingsDialog;

import java.util.List;
import java.util.Locale;

public class LocationDialog extends SettingsDialog<String> implements View.OnClickListener {
    private static final String LOG_TAG = "LocationDialog";
    /**
     * Argument key for the initial text of the address field, read in onCreateDialog with an empty
     * default.
     */
    private static final String ARGUMENTS_LOCATION = "ARGUMENTS_LOCATION";
    /**
     * Matched in onRequestPermissionsResult; a result with any other code takes the failure-toast
     * branch.
     */
    private static final int PERMISSIONS_REQUEST_FINE_LOCATION = 10721;
    /**
     * Both are requested together, and holding either one is enough for hasLocationPermission.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private EditText addressInput;
    /**
     * Assigned on each permitted request and used later by stopLocationUpdates to remove the
     * listener.
     */
    private LocationManager locationManager;
    /**
     * Built by getLocationListener and set back to null once removeUpdates has run.
     */
    private LocationListener locationListener;

    /**
     * Both factories wrap private handlers so the builder in onCreateDialog receives
     * DialogInterface listeners.
     */
    private DialogInterface.OnClickListener createConfirmListener() {
        return (di, i) -> onConfirmClicked(di, i);
    }

    private DialogInterface.OnClickListener createCancelListener() {
        return (di, i) -> onCancelClicked(di, i);
    }

    /**
     * Only the locate view is wired to this listener, so every click here starts a location
     * request.
     */
    @Override
    public void onClick(View view) {
        requestLocation();
    }

    private void requestLocation() {
        if (hasLocationPermission()) {
            // Fetched before requestSingleUpdate, so stopLocationUpdates later removes the
            // listener from the same manager it was registered with.
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            // Looper.myLooper() is the calling thread's looper, the main thread when reached from
            // a click or a permission result, so the callback can update views.
            locationManager.requestSingleUpdate(createLocationCriteria(), getLocationListener(), Looper.myLooper());

            // OK is re-enabled once the geocode finishes, whether or not it finds a match or
            // fails.
            setOkButtonEnabled(false);
        } else {
            // The answer arrives in onRequestPermissionsResult, which calls this method again when
            // any permission is granted.
            String[] permissions = LOCATION_PERMISSIONS;
            requestPermissions(permissions, PERMISSIONS_REQUEST_FINE_LOCATION);
        }
    }

    private void setOkButtonEnabled(boolean enabled) {
        // Casts getDialog() to the AlertDialog built in onCreateDialog and targets its positive
        // (OK) button.
        View okButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setEnabled(enabled);
        okButton.setClickable(enabled);
    }

    @NonNull
    private LocationListener getLocationListener() {
        // One listener instance per request: requestSingleUpdate and removeUpdates must get the
        // same object for removal to match.
        if (locationListener == null) {
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    try {
                        // Removed before geocoding so no further fix reaches this listener; this
                        // also nulls the field, so the next locate tap builds a new listener.
                        stopLocationUpdates();
                        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        // Geocoder.getFromLocation runs synchronously and may throw IOException
                        // when no geocoding service is reachable. That exception is caught below,
                        // logged, and OK is re-enabled for manual entry.
                        List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        // With no match the typed text is kept, the hint changes and OK is
                        // re-enabled.
                        if (listAddresses.isEmpty()) {
                            addressInput.setHint(R.string.add_location_manualy);
                            setOkButtonEnabled(true);
                        } else {
                            if (listAddresses.size() > 0) {
                                // Only the first result is used, as maxResults is 1; a country
                                // "France" with admin area "Bretagne" gives "France. Bretagne",
                                // and a null part is written as the text null.
                                addressInput.setText(listAddresses.get(0).getCountryName() + ". " + listAddresses.get(0).getAdminArea());
                                setOkButtonEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from removal, geocoding or view updates takes the same
                        // manual-entry fallback as an empty result.
                        PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to get location");
                        addressInput.setHint(R.string.add_location_manualy);
                        setOkButtonEnabled(true);
                    }
                }

                // The provider callbacks are left empty; only the single fix matters here.
                @Override
                public void onProviderDisabled(String provider) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }
            };
        }
        return locationListener;
    }

    private Criteria createLocationCriteria() {
        // Lets the system pick a provider that offers fine accuracy, with high power use allowed.
        Criteria locationCriteria = new Criteria();
        locationCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        locationCriteria.setPowerRequirement(Criteria.POWER_HIGH);
        return locationCriteria;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because setView attaches it to the alert's content.
        View dialogExtendedView = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_location, null);
        addressInput = (EditText) dialogExtendedView.findViewById(R.id.dialog_input_address);
        // Starts with the location passed to newInstance; a missing or null argument gives an
        // empty field.
        addressInput.setText(getArguments().getString(ARGUMENTS_LOCATION, ""));
        dialogExtendedView.findViewById(R.id.dialog_button_locate).setOnClickListener(this);

        builder.setTitle(R.string.location)
                .setView(dialogExtendedView)
                .setPositiveButton(R.string.ok, createConfirmListener())
                .setNegativeButton(R.string.cancel, createCancelListener());

        return builder.create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, as on an interrupted request, counts as failure and shows
        // the toast.
        if (requestCode == PERMISSIONS_REQUEST_FINE_LOCATION
                && grantResults.length > 0
                && isAnyPermissionGranted(grantResults)) {
            requestLocation();
        } else {
            Toast.makeText(
                    getActivity(), R.string.fail_input_address, Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Returns true at the first granted entry and false for an empty array; for example {DENIED,
     * GRANTED} gives true.
     */
    private boolean isAnyPermissionGranted(@NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean hasPermission(@NonNull String permission) {
        FragmentActivity activity = getActivity();
        // With no activity the fragment is detached, so this reports the permission as not
        // granted.
        if (activity == null) {
            return false;
        } else {
            return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void onCancelClicked(DialogInterface di, int i) {
        dismiss();
    }

    private void onConfirmClicked(DialogInterface di, int i) {
        // The text is sent as typed, possibly empty. The AlertDialog closes itself after a button
        // click, so only the result is delivered here.
        String location = addressInput.getText().toString();
        getChangeListener().onChanged(this, location, null);
    }

    @Override
    public void onDestroy() {
        // Runs before the superclass so a pending fix cannot reach a listener that writes to this
        // dialog's views after destroy.
        stopLocationUpdates();
        super.onDestroy();
    }

    private void stopLocationUpdates() {
        // Nothing was requested, or the request was already removed.
        if (locationListener == null) {
            return;
        }

        if (hasLocationPermission()) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        } else {
            // Without permission the listener stays registered and a permission request is issued
            // instead.
            String[] permissions = LOCATION_PERMISSIONS;
            requestPermissions(permissions, PERMISSIONS_REQUEST_FINE_LOCATION);
        }
    }

    @NonNull
    private static Bundle createArguments(String location) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENTS_LOCATION, location);
        return arguments;
    }

    /**
     * The initial text goes into fragment arguments rather than a field, so it survives the
     * fragment being recreated.
     */
    public static LocationDialog newInstance(String location) {
        LocationDialog dialog = new LocationDialog();
        Bundle arguments = createArguments(location);
        dialog.setArguments(arguments);
        return dialog;
    }
}
