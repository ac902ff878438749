/*
 * Callbacks a home view uses to report loading, cube, pet and care selections, named items, text
 * actions, and item removal or change to its listener.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.screens.care.model.CareDateModel;
import com.alnorel.android.screens.care.model.CareVideo;

interface ViewDelegateListener {

    void onLoad();

    void onCubeSelected(long cubeId);

    void onCareDateSelected(long cubeId, CareDateModel model, long cubeTimezone);

    void onCareVideoSelected(long cubeId, CareVideo model, boolean hasNext);

    void onCareVideoClick(CareVideo model);

    void onPetSelected(Long petId);

    void onNamedItemSelected(String itemName, long cubeId);

    void onTextAction(String action, String alias);

    void onItemRemoved(long cubeId);

    /**
     * The only member that returns a value; it lets the view ask whether input is currently
     * enabled.
     */
    boolean isEnabled();

    void onItemChanged(long cubeId);
}
