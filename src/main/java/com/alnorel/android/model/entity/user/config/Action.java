/*
 * Gson model of an action: a title, a raw type string, and optional alert, email, link and app
 * link targets; an Action can nest an Alert, which itself lists Actions.
 */
package com.alnorel.android.model.entity.user.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("alert")
    public Alert alert;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("app_link")
    public String appLink;

    @Override
    public String toString() {
        return "Action{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", alert=" + alert +
                ", link='" + link + '\'' +
                ", app_link='" + appLink + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    /**
     * Constants use the lower-case JSON spellings, so Type.valueOf(type) matches a raw type string
     * exactly and throws IllegalArgumentException for any other, such as "close".
     */
    public enum Type{
        close_card, decline_close_card, decline, submit_remind, submit, submit_feedback, decline_feedback
    }

}
