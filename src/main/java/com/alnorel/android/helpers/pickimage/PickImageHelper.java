/*
 * Coordinates picking an image from the camera or the gallery for a fragment. start wraps the
 * fragment in a weakly held ContextHost and builds one camera provider and one gallery provider
 * with distinct request codes, choosing the Q variants on Android 10 and later. The fragment
 * forwards its activity and permission results here, and each result is offered first to the
 * camera provider and then to the gallery provider. A claimed activity result passes that
 * provider's Uri to the listener, and a claimed permission result relaunches that provider's
 * picker. Until start is called, and after reset, every public method returns without doing
 * anything.
 */
package com.alnorel.android.helpers.pickimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.symetec.PlottLogger;

import java.lang.ref.WeakReference;

/**
 * It's not thread safe
 * Perform next steps:
 * 0) The fragment is held through a weak reference only.
 * 1) Call `start(Fragment, PermissionResultListener)` or `startWithRequestCodes(Fragment, PermissionResultListener, int, int)`
 * 2) Override `onActivityResult(int, int, Intent)` method in your Fragment and pass the result to `onActivityResult(int, int, Intent)` of PickImageHelper
 * 3) Override `onRequestPermissionsResult(int, String[], int[])` method in your Fragment
 * and pass the result to `onRequestPermissionsResult(int, String[], int[])` method of PickImageHelper
 * 4) Implement PermissionResultListener and override its methods
 * 5) Call `launchGallery` or `launchCamera`; missing permissions are requested first
 */
public class PickImageHelper {

    /**
     * Set only by initialize and cleared by reset. Each public lifecycle and launch method checks
     * it first.
     */
    private boolean initialized;
    private PhotoProvider galleryProvider;
    private PhotoProvider cameraProvider;
    private PermissionResultListener listener;

    PickImageHelper() {

    }

    /**
     * Adapts a fragment to ContextHost. Because the reference is weak, once the fragment is
     * collected, requests and launches do nothing and hasPermission returns false.
     */
    private static class FragmentContextHost implements ContextHost {
        private final WeakReference<Fragment> fragmentRef;

        public FragmentContextHost(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void requestPermissions(@NonNull String[] permissions, int requestCode) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null)
                fragment.requestPermissions(permissions, requestCode);
        }

        @Override
        public boolean hasPermission(@NonNull String permission) {
            Fragment fragment = fragmentRef.get();
            // Returns the fragment's should-show-rationale answer. BasePhotoProvider uses it to
            // choose between showing its dialog and requesting the permission directly.
            return fragment != null && fragment.shouldShowRequestPermissionRationale(permission);
        }

        @Nullable
        @Override
        public Context getContext() {
            return fragmentRef.get().getContext();
        }

        @Override
        public void startActivityForResult(@NonNull Intent intent, int requestCode) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The same adapter for an activity, calling the platform Activity permission and launch
     * methods.
     */
    private static class ActivityContextHost implements ContextHost {

        private WeakReference<Activity> activityRef;

        @Override
        public void requestPermissions(@NonNull String[] permissions, int requestCode) {
            Activity activity = activityRef.get();
            if (activity != null)
                activity.requestPermissions(permissions, requestCode);
        }

        @Override
        public boolean hasPermission(@NonNull String permission) {
            Activity activity = activityRef.get();
            return activity != null && activity.shouldShowRequestPermissionRationale(permission);
        }

        @Nullable
        @Override
        public Context getContext() {
            return activityRef.get();
        }

        @Override
        public void startActivityForResult(@NonNull Intent intent, int requestCode) {
            Activity activity = activityRef.get();
            if (activity != null)
                activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Equal request codes are rejected because both providers are asked about each result in turn,
     * and the camera provider, asked first, would claim gallery results. Any existing providers
     * and listener are replaced, so starting again discards the earlier state.
     */
    private void initialize(@NonNull ContextHost host, @NonNull PermissionResultListener listener, int takePictureRequestCode, int galleryRequestCode) {
        if (host == null)
            throw new IllegalArgumentException("fragment shouldn't be null");
        if (listener == null)
            throw new IllegalArgumentException("listener shouldn't be null");
        if (takePictureRequestCode == galleryRequestCode)
            throw new IllegalArgumentException("takePictureRequestCode and galleryRequestCode shouldn't be identical");

        // Build.VERSION_CODES.Q is Android 10. Older versions get the non-Q providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.cameraProvider = new QTakeCameraPhotoProvider(host, takePictureRequestCode);
            this.galleryProvider = new QGalleryPhotoProvider(host, galleryRequestCode);
        } else {
            this.cameraProvider = new TakeCameraPhotoProvider(host, takePictureRequestCode);
            this.galleryProvider = new GalleryPhotoProvider(host, galleryRequestCode);
        }

        this.listener = listener;
        this.initialized = true;
    }

    /**
     * Checks that both providers and the listener exist. Each public method calls it after the
     * initialized check.
     */
    private void checkInitialized() {
        if (cameraProvider == null)
            throw new IllegalArgumentException("mTakeCameraPhotoProvider shouldn't be null");
        if (galleryProvider == null)
            throw new IllegalArgumentException("mGalleryPhotoProvider shouldn't be null");
        if (listener == null)
            throw new IllegalStateException("mListener shouldn't be null");
    }

    /**
     * Returns the helper to its unstarted state. Later calls do nothing until start runs again.
     */
    public void reset() {
        galleryProvider = null;
        cameraProvider = null;
        listener = null;
        initialized = false;
    }

    public void start(@NonNull Fragment fragment, @NonNull PermissionResultListener permissionResultListener) {
        if (fragment == null)
            throw new IllegalArgumentException("fragment shouldn't be null");
        if (permissionResultListener == null)
            throw new IllegalArgumentException("listener shouldn't be null");

        // Default request codes are 1 for the camera and 2 for the gallery.
        startWithRequestCodes(fragment, permissionResultListener, 1, 2);

    }

    public void startWithRequestCodes(@NonNull Fragment fragment, @NonNull PermissionResultListener listener, int takePictureRequestCode, int galleryRequestCode) {
        if (fragment == null)
            throw new IllegalArgumentException("fragment shouldn't be null");
        if (listener == null)
            throw new IllegalArgumentException("listener shouldn't be null");

        initialize(new FragmentContextHost(fragment), listener, takePictureRequestCode, galleryRequestCode);

    }

    /* Lifecycle */
    public void restoreState(@NonNull Bundle savedInstanceState) {
        // Saved state is ignored unless start has already recreated the providers. Both providers
        // read from the same Bundle using their class-specific keys.
        if (!initialized)
            return;

        checkInitialized();
        galleryProvider.restoreState(savedInstanceState);
        cameraProvider.restoreState(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!initialized)
            return;

        checkInitialized();

        // Cancelled or failed results stop here, so the providers only ever see RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            PlottLogger.debug("PickImageHelper", "onActivityResult: requestCode != Activity.RESULT_OK");
            return;
        }

        // With the default codes, a result with requestCode 2 is declined by the camera provider.
        // The gallery provider then checks for a Uri, and if one is present the listener receives
        // it.
        if (cameraProvider.onActivityResult(requestCode, resultCode, data)) {
            listener.onImagePicked(cameraProvider.getUri());
        } else if (galleryProvider.onActivityResult(requestCode, resultCode, data)) {
            listener.onImagePicked(galleryProvider.getUri());
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (!initialized)
            return;

        checkInitialized();

        // A provider returns true only for its own request code when none of the permissions it
        // checks is denied. Any denial is reported to the listener inside that call, and nothing
        // is launched.
        if (cameraProvider.onPermissionsResult(requestCode, permissions, grantResults, listener)) {
            cameraProvider.launchPicker();
        } else if (galleryProvider.onPermissionsResult(requestCode, permissions, grantResults, listener)) {
            galleryProvider.launchPicker();
        }
    }

    public void saveState(@NonNull Bundle outState) {
        if (!initialized)
            return;

        // Both providers write into one Bundle, and their keys differ by class name.
        checkInitialized();
        galleryProvider.saveState(outState);
        cameraProvider.saveState(outState);
    }

    /**
     * If permissions are missing, launchPicker only requests them. The picker then opens from
     * onRequestPermissionsResult once they are granted.
     */
    public void launchGallery() {
        if (!initialized)
            return;

        checkInitialized();
        galleryProvider.launchPicker();
    }

    public void launchCamera() {
        if (!initialized)
            return;

        checkInitialized();
        cameraProvider.launchPicker();
    }

    /**
     * Callbacks to the caller, reporting either the picked Uri or which permission was denied.
     */
    public interface PermissionResultListener {
        void onImagePicked(@NonNull Uri imageUri);

        void onGalleryPermissionDenied();

        void onCameraPermissionDenied();

        void onStoragePermissionDenied();
    }

}
