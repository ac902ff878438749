/*
 * Re-initializes the SuperController when the account manager reports a user profile. The
 * controller's user id is updated first. If the id changed and an OLD_TOKEN token exists, init
 * runs with that id, the token and the CoreConfig signal port and option. A null profile clears
 * the cache manager instead.
 */
package com.alnorel.android.core;

import android.text.TextUtils;

import com.symetec.PlottLogger;
import com.alnorel.android.common.old.observers.Observable;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.binding.ISignalAPIClient;

class SuperControllerInitializer implements Observable.Observer<UserProfile> {
    @Override
    public void onValue(UserProfile value) {
        final SuperController superController = PetCore.getInstance().getSuperController();
        final TokenRepository tokenRepository = PetCore.getInstance().getCoreComponent().getTokenRepository();

        // Read before setUserId overwrites it. For example, with a previous id of 7, a profile
        // with id 9 triggers init, while one with id 7 only sets the id again.
        final int previousUserId = superController.getUserId();
        final String token = tokenRepository.getToken(TokenRepository.Type.OLD_TOKEN);
        if (value != null) {
            superController.setUserId(value.getId());
            if (value.getId() != previousUserId) {
                if (!TextUtils.isEmpty(token)) {
                    CoreConfig config = PetCore.getCoreConfig2();
                    superController.init(
                            value.getId(),
                            token,
                            config.signalPort,
                            config.signalOption,
                            ISignalAPIClient.PetcDisconnectReason.CREDENTIALS_CHANGED
                    );
                } else {
                    // Without a token, init is skipped, but the new id has already been stored
                    // above.
                    PlottLogger.warn("SuperControllerInitializer", "Try to reconnect with invalid params: user_id " + previousUserId + " | token: " + token);
                }
            }
        }else {
            PetCore.getInstance().getCoreComponent().getCacheManager().clear();
        }
    }
}
