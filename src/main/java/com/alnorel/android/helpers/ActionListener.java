/*
 * Listener told either the registration data from the login presenter or an action's result.
 */
package com.alnorel.android.helpers;

import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.login.ui.LoginPresenter;

public interface ActionListener {

    void onRegistrationData(LoginPresenter.RegistrationData registrationData);

    void onActionResult(ActionResult result);

}
