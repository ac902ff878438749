// Stand-in for Firebase JobDispatcher's JobParameters (com.firebase:firebase-jobdispatcher),
// written for this project; it is not the real library.
package com.firebase.jobdispatcher;

import androidx.annotation.NonNull;

public interface JobParameters {
    @NonNull
    String getTag();
}
