/*
 * Responds to token changes from the token repository. An empty or null token of any type means
 * logout: the SuperController is shut down and the app's launch activity starts in a cleared new
 * task. A non-empty OLD_TOKEN token is pushed to the SuperController and, when the account manager
 * has a profile, triggers init with that user id and the configured signal settings.
 */
package com.alnorel.android.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.petc.binding.ISignalAPIClient;

public class TokenChangeListener implements TokenRepository.Listener {
    private static final String TAG = "TokenChangeListener";

    private final Context context;

    public TokenChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onTokenChanged(@NonNull TokenRepository.Type type, @Nullable String token) {

        // TextUtils.isEmpty treats null and "" alike, so both are handled as logout whatever the
        // token type.
        if (TextUtils.isEmpty(token)) {
            //logout
            PlottLogger.info(TAG, "Login status changed | Logout");
            PetCore.getInstance().getSuperController().deinit(ISignalAPIClient.PetcDisconnectReason.CREDENTIALS_CHANGED);
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK lets an activity start from a non-activity context, and together with
            // CLEAR_TASK it discards the existing task so the app restarts at its launch screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // Returns here so a logout never reaches the token-update branch.
            return;
        }
        if (type == TokenRepository.Type.OLD_TOKEN) {
            PetCore.getInstance().getSuperController().setToken(token);


            final UserProfile userProfile = PetCore.getInstance()
                    .getCoreComponent()
                    .getAccountManager()
                    .getUserProfile();
            // Without a profile, the token is stored on the controller but init does not run.
            if (userProfile != null) {
                PetCore.getInstance().getSuperController().setUserId(userProfile.getId());
                CoreConfig config = PetCore.getCoreConfig2();
                PetCore.getInstance()
                        .getSuperController()
                        .init(
                                userProfile.getId(),
                                token,
                                config.signalPort,
                                config.signalOption,
                                ISignalAPIClient.PetcDisconnectReason.CREDENTIALS_CHANGED);
            } else {
                PlottLogger.info(TAG, "Login status changed | profile == null");
            }
        }
    }
}
