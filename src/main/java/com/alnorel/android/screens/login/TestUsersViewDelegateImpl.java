/*
 * Holds a list of test users and a selection listener that copies the chosen user's login and
 * password into two edit fields. Gson annotations map User fields from the JSON keys name, login
 * and password. toString returns the display name, so an adapter that shows toString lists users
 * by name.
 */
package com.alnorel.android.screens.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestUsersViewDelegateImpl implements TestUsersViewDelegate {

    public final ArrayList<User> users = new ArrayList<>();


    public class User {
        @SerializedName("name")
        private String displayName;

        @SerializedName("login")
        private String login;

        @SerializedName("password")
        private String password;

        public String getLogin() {
            return login;
        }

        public String getPassword(){
            return password;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener{
        public final EditText loginField;
        public final EditText passwordField;

        public MyOnItemSelectedListener(EditText loginField, EditText passwordField) {
            this.loginField = loginField;
            this.passwordField = passwordField;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selected position indexes users directly, so the adapter must list users in the
            // same order. A position past the end throws.
            final User user = users.get(position);
            loginField.setText(user.getLogin());
            passwordField.setText(user.getPassword());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }
}
