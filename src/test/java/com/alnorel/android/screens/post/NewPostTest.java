package com.alnorel.android.screens.post;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The old new-post screen: a photo with its caption is published to the user's posts. */
public class NewPostTest extends StartJob {

    @Test
    public void aPhotoWithItsCaptionIsPublished() throws Exception {
        startSignedIn();
        Context context = ApplicationProvider.getApplicationContext();
        File photo = new File(context.getCacheDir(), "walk.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity post = start(NewPostActivity.createIntent(context, Uri.fromFile(photo)));

        type(post, R.id.new_post_text_et, "Morning walk");
        click(post, R.id.new_post_send_fab);

        waitUntil("the post published", post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        List<JsonObject> posts = backend.store().table("posts").list();
        assertEquals(1, posts.size());
        assertEquals("Morning walk", posts.get(0).get("text").getAsString());
        assertEquals(backend.account(EMAIL).id, posts.get(0).get("user_id").getAsInt());
    }
}
