/*
 * Declares empty view and presenter marker interfaces with no methods.
 */
package com.alnorel.android.rating.camera;

public interface CameraRatingContract {
    public interface View {
    }

    public interface Presenter {
    }
}
