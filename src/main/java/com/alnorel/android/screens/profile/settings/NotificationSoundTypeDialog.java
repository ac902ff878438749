/*
 * Radio-list dialog for picking the notification sound, offering cat, dog and default in that
 * order. Each selection plays a preview: playSound maps the type to a raw resource or to the
 * system notification sound, then replaces the single MediaPlayer the dialog holds, releasing the
 * previous one first. The player is released when the dialog is dismissed. Option storage,
 * selection tracking and result delivery come from RadioDialog.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.RawRes;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.SerializablePair;
import com.alnorel.android.common.old.dialogs.RadioDialog;
import com.alnorel.android.domain.data.NotificationSoundType;

import java.util.ArrayList;
import java.util.List;

public final class NotificationSoundTypeDialog extends RadioDialog<NotificationSoundType> {
    private static final String TAG = "NotificationSoundTypeDialog";

    /**
     * Holds at most one preview player; playSound stops and releases it before creating the next.
     */
    private MediaPlayer mediaPlayer;

    /**
     * soundType is passed as the preselected value, and each label comes from the type's own
     * string resource resolved with the given context.
     */
    public static RadioDialog<NotificationSoundType> newInstance(Context context, NotificationSoundType soundType) {
        List<SerializablePair<NotificationSoundType, String>> options = new ArrayList<>();
        options.add(createSoundItem(NotificationSoundType.CAT, context));
        options.add(createSoundItem(NotificationSoundType.DOG, context));
        options.add(createSoundItem(NotificationSoundType.DEFAULT, context));
        NotificationSoundTypeDialog dialog = new NotificationSoundTypeDialog();
        Bundle arguments = dialog.createArguments(
                options,
                soundType,
                context.getString(R.string.preference_title_notifications_sound_choose),
                context.getString(R.string.ok),
                context.getString(R.string.cancel));
        dialog.setArguments(arguments);
        return dialog;
    }

    private static SerializablePair<NotificationSoundType, String> createSoundItem(NotificationSoundType soundType,
                                                                                   Context context) {
        return new SerializablePair<>(soundType, context.getString(soundType.getStringRes()));
    }

    @Override
    protected RadioGroup.OnCheckedChangeListener createCheckedChangeListener() {
        return new OnSoundCheckedChangedListener();
    }

    private void playSound(NotificationSoundType type) {
        Uri uri;
        switch (type) {
            case CAT:
                uri = getRawSoundUri(R.raw.cat);
                break;
            case DOG:
                uri = getRawSoundUri(R.raw.dog);
                break;
            // DEFAULT and any value not listed above use the system's default notification sound.
            case DEFAULT:
                // Fall through
            default:
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        // MediaPlayer.create prepares synchronously and returns null when the URI cannot be opened
        // or prepared.
        mediaPlayer = MediaPlayer.create(getContext(), uri);
        if (mediaPlayer == null) {
            PlottLogger.warn(TAG, "MediaPlayer creation failed: " + uri);
            return;
        }

        mediaPlayer.start();
    }

    private Uri getRawSoundUri(@RawRes int rawId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getContext().getPackageName() + "/" + rawId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Released before the superclass handles dismissal so no preview keeps playing after the
        // dialog closes.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onDismiss(dialog);
    }

    private final class OnSoundCheckedChangedListener extends OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int index) {
            super.onCheckedChanged(group, index);
            // The sound is picked from options at selectedIndex as it stands after the superclass
            // handler returns, not from the raw index parameter.
            playSound(options.get(selectedIndex).first);
        }
    }
}
