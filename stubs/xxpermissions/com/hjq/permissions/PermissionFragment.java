// Stand-in helper for XXPermissions (com.github.getActivity:XXPermissions), written for this project; it
// is not the real library. A headless platform fragment that asks the Activity for the permissions
// (Activity.requestPermissions) and hands on the answer once, then removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_REQUEST_CODE = "request_code";
    private static final AtomicInteger NEXT_CODE = new AtomicInteger(1);

    private Runnable onResult;
    private boolean requested;

    static void request(Activity activity, List<String> permissions, Runnable onResult) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions.toArray(new String[0]));
        // Request codes must fit in the lower 16 bits.
        args.putInt(KEY_REQUEST_CODE, NEXT_CODE.getAndIncrement() & 0xff);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        fragment.onResult = onResult;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        Bundle args = getArguments();
        requestPermissions(args.getStringArray(KEY_PERMISSIONS), args.getInt(KEY_REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (getArguments() == null || requestCode != getArguments().getInt(KEY_REQUEST_CODE)) {
            return;
        }
        Runnable callback = onResult;
        onResult = null;
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
