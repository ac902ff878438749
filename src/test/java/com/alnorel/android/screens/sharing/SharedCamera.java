package com.alnorel.android.screens.sharing;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The signed-in user's camera with its family and friends at the backend, and the way to its sharing hub. */
final class SharedCamera {

    private SharedCamera() {}

    static int user(String email, String username) {
        return backend.addUser(email, username, "pass-word-1");
    }

    static long add(int[] family, int[] friends) {
        JsonObject camera = new JsonObject();
        camera.addProperty("name", "Kitchen camera");
        camera.addProperty("device_type", "Alnorel Cam");
        camera.addProperty("i_can_play", true);
        camera.addProperty("cover_photo", "");
        camera.addProperty("soft_ver", "1.0.0");
        camera.addProperty("prod_rev", "1");
        camera.add("capabilities", new JsonArray());
        camera.add("owner", backend.account(StartJob.EMAIL).toProfileJson(true));
        camera.add("user", backend.account(StartJob.EMAIL).toProfileJson(true));
        JsonArray members = new JsonArray();
        for (int id : family) {
            members.add(id);
        }
        JsonArray friendIds = new JsonArray();
        for (int id : friends) {
            friendIds.add(id);
        }
        camera.add("member_ids", members);
        camera.add("friend_ids", friendIds);
        return backend.addCamera(StartJob.EMAIL, camera).get("id").getAsLong();
    }

    static Activity openHub(FragmentActivity main, long cubeId) {
        main.startActivity(CubeSharingActivity.createIntent(main, cubeId, DeviceType.AlnorelCam));
        return follow(main, CubeSharingActivity.class);
    }
}
