package com.alnorel.android.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.screens.search.SearchForDeviceActivity;

import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** A user's taps through the setup tutorial's pages and its system prompts. */
public final class TutorialPages {

    private static ShadowActivity.PermissionsRequest answered;

    private TutorialPages() {}

    /** From the start through the picker and this Bluetooth model's tutorial: the search Intent the app builds. */
    public static Intent toSearch(DeviceType type) {
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), type));
        next(tutorial, 0);
        next(tutorial, 1);
        next(tutorial, 2);
        acceptPermissions(tutorial);
        next(tutorial, 3);
        acceptPermissions(tutorial);
        turnBluetoothOn(tutorial);
        return nextStarted(tutorial, SearchForDeviceActivity.class);
    }

    /** Waits for page {@code page} and its "next" button to be enabled, then taps it. */
    public static void next(Activity tutorial, int page) {
        tap(tutorial, page, com.alnorel.android.libstyle.R.id.positiveButton);
    }

    /** Waits for page {@code page}'s button ({@code positiveButton} / {@code negativeButton}) to be enabled, then taps it. */
    public static void tap(Activity tutorial, int page, int buttonId) {
        ViewPager2 pager = tutorial.findViewById(R.id.pager);
        View button = await("page " + page + "'s next button", () -> {
            if (pager.getCurrentItem() != page) {
                return null;
            }
            Fragment fragment = ((FragmentActivity) tutorial).getSupportFragmentManager().findFragmentByTag("f" + page);
            View b = fragment == null || fragment.getView() == null
                    ? null : fragment.getView().findViewById(buttonId);
            return b != null && b.isShown() && b.isEnabled() && b.hasOnClickListeners() ? b : null;
        });
        button.performClick();
        idle();
    }

    /** A user's swipe to the left, as ViewPager2 takes a drag, to this page. */
    public static void swipe(Activity tutorial, int expectedPage) {
        ViewPager2 pager = tutorial.findViewById(R.id.pager);
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
        waitUntil("page " + expectedPage, () -> pager.getCurrentItem() == expectedPage
                && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        idle();
    }

    /** The system permission prompt the page asked for: the user allows all. */
    public static void acceptPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = await("a permission prompt", () -> {
            ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
            return r != answered ? r : null;
        });
        answered = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();
    }

    /** The system's "turn Bluetooth on?" prompt: the user allows it and the adapter goes on. */
    public static void turnBluetoothOn(Activity activity) {
        Intent request = await("the Bluetooth prompt", () -> {
            Intent i = shadowOf(activity).peekNextStartedActivityForResult() == null
                    ? null : shadowOf(activity).peekNextStartedActivityForResult().intent;
            return i != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(i.getAction()) ? i : null;
        });
        shadowOf(activity).getNextStartedActivityForResult();
        BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        idle();
    }
}
