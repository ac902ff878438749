package com.alnorel.android.domain.social;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

/**
 * Rebuilds the helper's Google API client once the user's access was revoked.
 */
class AccessRevokedCallback implements ResultCallback<Status> {

    /**
     * Must be set before the callback fires. The rebuilt client is not connected here.
     */
    GooglePlusHelperImpl impl;

    @Override
    public final void onResult(Status status) {
        Logger.debug(LogScopes.SOCIAL, "GooglePlusHelperImpl", "User access revoked!");
        impl.buildClient();
    }
}
