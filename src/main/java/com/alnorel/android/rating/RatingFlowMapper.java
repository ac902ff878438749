/*
 * Turns server card configs into the data for three rating dialogs: app rating, device rating and
 * the device rating reminder. Each public method checks the card type, walks the card's actions
 * and turns each known action type into a button. When a type repeats, the last action wins, and
 * unhandled types leave their fields null. Submit and submit_feedback actions carry alerts that
 * private helpers turn into thanks and what-is-wrong models. Types are parsed with
 * Action.Type.valueOf, so an unknown string throws IllegalArgumentException.
 */
package com.alnorel.android.rating;

import android.webkit.URLUtil;

import com.alnorel.android.model.entity.user.config.Action;
import com.alnorel.android.model.entity.user.config.Alert;
import com.alnorel.android.model.entity.user.config.CardModel;
import com.alnorel.android.model.entity.user.config.Value;
import com.alnorel.android.rating.app.AppRatingDialogData;
import com.alnorel.android.rating.camera.CameraRatingDialogData;
import com.alnorel.android.rating.model.AppRatingModel;
import com.alnorel.android.rating.model.ButtonModel;
import com.alnorel.android.rating.model.CameraRatingModel;
import com.alnorel.android.rating.model.CameraThanksModel;
import com.alnorel.android.rating.model.ThanksModel;
import com.alnorel.android.rating.model.WhatIsWrongModel;
import com.alnorel.android.rating.reminder.ReminderRatingDialogData;

import java.net.MalformedURLException;
import java.net.URL;

public class RatingFlowMapper {

    /**
     * Accepts only RATING_APP cards. Example: actions [submit, submit_feedback, close_card] give
     * all three buttons, the thanks model from submit's alert and the what-is-wrong model from
     * submit_feedback's alert. A card with only close_card leaves both follow-up models null.
     */
    public static AppRatingDialogData toAppRatingDialogData(CardModel model) {
        if (!(model.type == CardModel.Type.RATING_APP)) {
            throw new IllegalArgumentException("Incorrect type: " + model.type);
        }

        Value value = model.value;

        ButtonModel submitRatingButton = null;
        ButtonModel submitButton = null;
        ButtonModel cancelButton = null;
        ThanksModel thanksModel = null;
        WhatIsWrongModel whatIsWrongModel = null;

        // value and value.actions must be non-null; an empty list leaves every button and model
        // null.
        for (Action action : value.actions) {
            switch (Action.Type.valueOf(action.type)) {
                case submit:
                    submitButton = new ButtonModel(action.title, action.type);
                    // A submit action must carry a non-null alert, because the helper iterates
                    // alert.actions.
                    thanksModel = toThanksModel(action.alert);
                    break;
                case submit_feedback:
                    submitRatingButton = new ButtonModel(action.title, action.type);
                    whatIsWrongModel = toWhatIsWrongModel(action.alert);
                    break;
                case close_card:
                    cancelButton = new ButtonModel(action.title, action.type);
                    break;
            }
        }

        // A submit action becomes submitButton and submit_feedback becomes submitRatingButton;
        // they go in that order, after the title.
        AppRatingModel appRatingModel = new AppRatingModel(
                value.title, submitButton, submitRatingButton, cancelButton);

        return new AppRatingDialogData(appRatingModel, thanksModel, whatIsWrongModel);
    }

    /**
     * Only submit and close_card actions in the alert make buttons. The model takes the close
     * button before the submit button.
     */
    private static ThanksModel toThanksModel(Alert alert) {
        ButtonModel closeButton = null;
        ButtonModel submitButton = null;

        for (Action action : alert.actions) {
            switch (Action.Type.valueOf(action.type)) {
                case submit:
                    submitButton = new ButtonModel(action.title, action.type);
                    break;
                case close_card:
                    closeButton = new ButtonModel(action.title, action.type);
                    break;
            }
        }

        return new ThanksModel(alert.title, alert.message, closeButton, submitButton);
    }

    /**
     * Like toThanksModel, but the submit-matched action also supplies the app link and a parsed
     * URL, and a remind-later button is added.
     */
    private static CameraThanksModel toCameraThanksModel(Alert alert) {
        URL url = null;
        String appLink = null;
        ButtonModel closeButton = null;
        ButtonModel submitButton = null;
        ButtonModel remindLaterButton = null;

        for (Action action : alert.actions) {
            // action types are matched by their ordinal in Action.Type
            switch (Action.Type.valueOf(action.type).ordinal()) {
                case 4:
                    submitButton = new ButtonModel(action.title, action.type);
                    appLink = action.appLink;
                    // isNetworkUrl is true only for http or https URLs. Any other link, including
                    // null, leaves url null, and a malformed one is printed and also leaves url
                    // null.
                    if (URLUtil.isNetworkUrl(action.link)) {
                        try {
                            url = new URL(action.link);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    closeButton = new ButtonModel(action.title, action.type);
                    break;
                case 3:
                    remindLaterButton = new ButtonModel(action.title, action.type);
                    break;
            }
        }

        return new CameraThanksModel(alert.title, alert.message, url, appLink, closeButton, submitButton, remindLaterButton);
    }

    /**
     * The submit_feedback action gives both the send button and the email address;
     * decline_feedback gives the decline button.
     */
    private static WhatIsWrongModel toWhatIsWrongModel(Alert alert) {
        ButtonModel declineButton = null;
        ButtonModel sendButton = null;
        String email = null;

        for (Action action : alert.actions) {
            switch (Action.Type.valueOf(action.type)) {
                case submit_feedback:
                    sendButton = new ButtonModel(action.title, action.type);
                    email = action.email;
                    break;
                case decline_feedback:
                    declineButton = new ButtonModel(action.title, action.type);
                    break;
            }
        }

        return new WhatIsWrongModel(alert.title, alert.message, email, declineButton, sendButton);
    }

    /**
     * Accepts only RATING_DEVICE cards. It matches toAppRatingDialogData, but a submit action's
     * alert becomes a CameraThanksModel with link, app link and remind-later button.
     */
    public static CameraRatingDialogData toCameraRatingDialogData(CardModel model) {
        if (model.type != CardModel.Type.RATING_DEVICE) {
            throw new IllegalArgumentException("Incorrect type: " + model.type);
        }

        Value value = model.value;

        ButtonModel submitRatingButton = null;
        ButtonModel submitButton = null;
        ButtonModel cancelButton = null;
        CameraThanksModel thanksModel = null;
        WhatIsWrongModel whatIsWrongModel = null;

        for (Action action : value.actions) {
            switch (Action.Type.valueOf(action.type)) {
                case submit:
                    submitButton = new ButtonModel(action.title, action.type);
                    thanksModel = toCameraThanksModel(action.alert);
                    break;
                case close_card:
                    cancelButton = new ButtonModel(action.title, action.type);
                    break;
                case submit_feedback:
                    submitRatingButton = new ButtonModel(action.title, action.type);
                    whatIsWrongModel = toWhatIsWrongModel(action.alert);
                    break;
            }
        }

        CameraRatingModel cameraRatingModel = new CameraRatingModel(
                value.title, submitButton, submitRatingButton, cancelButton);

        return new CameraRatingDialogData(cameraRatingModel, thanksModel, whatIsWrongModel);
    }

    /**
     * Accepts only RATING_DEVICE_REMINDER cards. No nested alerts are read: the rating button's
     * own action supplies the link and app link.
     */
    public static ReminderRatingDialogData toReminderRatingDialogData(CardModel model) {
        if (model.type != CardModel.Type.RATING_DEVICE_REMINDER) {
            throw new IllegalArgumentException("Incorrect type: " + model.type);
        }

        Value value = model.value;

        ButtonModel reminderCancelButton = null;
        ButtonModel reminderRatingButton = null;
        ButtonModel reminderRemindButton = null;
        URL url = null;
        String appLink = null;

        for (Action action : value.actions) {
            // action types are matched by their ordinal in Action.Type
            switch (Action.Type.valueOf(action.type).ordinal()) {
                case 4:
                    reminderRatingButton = new ButtonModel(action.title, action.type);
                    appLink = action.appLink;
                    // The same http/https check as in toCameraThanksModel; any other or malformed
                    // link leaves url null.
                    if (URLUtil.isNetworkUrl(action.link)) {
                        try {
                            url = new URL(action.link);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    reminderRemindButton = new ButtonModel(action.title, action.type);
                    break;
                case 0:
                    reminderCancelButton = new ButtonModel(action.title, action.type);
                    break;
            }
        }

        // Buttons go in cancel, rating, remind order, after the title, URL and app link.
        return new ReminderRatingDialogData(value.title, url, appLink, reminderCancelButton,
                reminderRatingButton, reminderRemindButton);
    }
}
