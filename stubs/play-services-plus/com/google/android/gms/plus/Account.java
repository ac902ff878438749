// Stand-in for Google+ sign-in's account API (com.google.android.gms:play-services-plus), written
// for this project; it is not the real library.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    /** Needs a connected client; a Plus client never connects here, so this throws. */
    String getAccountName(GoogleApiClient client);
}
