/*
 * Groups the explore screen's view and presenter types on top of the shared feed contract, with
 * the view also able to offer a retry.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.screens.RetriableView;

public interface ExploreContract {

    @interface ExploreViewVariant {
    }

    interface View extends RetriableView, BaseFeedContract.View {
    }

    interface Presenter extends BaseFeedContract.Presenter<View> {
    }
}
