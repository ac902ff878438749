/*
 * Bundles the three models that AppRatingDialog reads through these package-private fields, and
 * rejects a null thanks or what-is-wrong model.
 */
package com.alnorel.android.rating.app;

import com.alnorel.android.rating.model.AppRatingModel;
import com.alnorel.android.rating.model.ThanksModel;
import com.alnorel.android.rating.model.WhatIsWrongModel;

public class AppRatingDialogData {

    final AppRatingModel appRatingModel;
    final ThanksModel thanksModel;
    final WhatIsWrongModel whatIsWrongModel;

    /**
     * appRatingModel is not checked here, but the dialog calls getTitle on it immediately, so a
     * null one fails there instead.
     */
    public AppRatingDialogData(AppRatingModel appRatingModel, ThanksModel thanksModel, WhatIsWrongModel whatIsWrongModel) {
        if (thanksModel == null) {
            throw new IllegalArgumentException("thanksForLoveModel == null");
        }
        if (whatIsWrongModel == null) {
            throw new IllegalArgumentException("whatIsWrongModel == null");
        }
        this.appRatingModel = appRatingModel;
        this.thanksModel = thanksModel;
        this.whatIsWrongModel = whatIsWrongModel;
    }

}
