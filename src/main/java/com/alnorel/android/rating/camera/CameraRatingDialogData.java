/*
 * Bundles the three models that CameraRatingDialog reads through these package-private fields. The
 * constructor rejects a null thanks or what-is-wrong model.
 */
package com.alnorel.android.rating.camera;

import com.alnorel.android.rating.model.CameraRatingModel;
import com.alnorel.android.rating.model.CameraThanksModel;
import com.alnorel.android.rating.model.WhatIsWrongModel;

public class CameraRatingDialogData {

    final CameraRatingModel cameraRatingModel;
    final CameraThanksModel thanksModel;
    final WhatIsWrongModel whatIsWrongModel;

    /**
     * The first parameter, named appRatingModel, fills cameraRatingModel and is not null-checked.
     * The dialog calls getTitle on it right away, so a null one fails there.
     */
    public CameraRatingDialogData(CameraRatingModel appRatingModel, CameraThanksModel thanksModel, WhatIsWrongModel whatIsWrongModel) {
        if (thanksModel == null) {
            throw new IllegalArgumentException("thanksForLoveModel == null");
        }
        if (whatIsWrongModel == null) {
            throw new IllegalArgumentException("whatIsWrongModel == null");
        }

        this.cameraRatingModel = appRatingModel;
        this.thanksModel = thanksModel;
        this.whatIsWrongModel = whatIsWrongModel;
    }

}
