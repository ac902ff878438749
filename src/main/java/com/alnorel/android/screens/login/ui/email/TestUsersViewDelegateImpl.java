/*
 * Reads test accounts from a JSON array in a string resource, parses them with Gson, and fills a
 * spinner with them. Picking an entry in the spinner copies that account's login and password into
 * the email and password fields. The spinner's adapter and its selection listener both read the
 * same `users` list, so a spinner position is also an index into that list.
 */
package com.alnorel.android.screens.login.ui.email;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.alnorel.android.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TestUsersViewDelegateImpl implements TestUsersViewDelegate {
    /**
     * Holds the same `List` that `ArrayAdapter` displays, so its contents decide what rows the
     * spinner shows and what `onItemSelected` reads.
     */
    private final List<User> users = new ArrayList<>();

    @Override
    public void showTestUsers(@NonNull final View view) {
        if (view == null) {
            throw new IllegalArgumentException("view shouldn't be null");
        }

        // Test accounts are stored as a JSON array in a string resource
        final Type type = new TypeToken<ArrayList<User>>() {}.getType();
        final List<User> list = new Gson().fromJson(view.getContext().getString(R.string.test_users), type);

        // With no accounts the method returns before touching any view, so the spinner and its
        // label keep the visibility the layout gives them.
        if (list.isEmpty()) {
            return;
        }

        // Clearing first makes a repeat call replace the accounts instead of appending a second
        // copy.
        users.clear();
        users.addAll(list);

        final Spinner usersSpinner = (Spinner) view.findViewById(R.id.test_users_spinner);

        final EditText passwordET = (EditText) view.findViewById(R.id.password_input);
        final EditText loginET = (EditText) view.findViewById(R.id.email_input);

        // The spinner and its label are only revealed once at least one account has been parsed.
        usersSpinner.setVisibility(View.VISIBLE);
        view.findViewById(R.id.test_users_spinner_tv).setVisibility(View.VISIBLE);

        final ArrayAdapter<User> spinnerArrayAdapter =
                new ArrayAdapter<>(view.getContext(), R.layout.item_spinner, users);

        // The listener is registered before the adapter, so it is already in place for any
        // selection the spinner reports once it has items.
        usersSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener(loginET, passwordET));
        usersSpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Gson fills the fields from the JSON keys `name`, `login` and `password`; `toString` returns
     * the name, which `ArrayAdapter` uses as the row text.
     */
    private class User {
        @SerializedName("name")
        private String userName;
        @SerializedName("login")
        private String userLogin;
        @SerializedName("password")
        private String userPassword;

        public String getLogin() {
            return userLogin;
        }

        public String getPassword() {
            return userPassword;
        }

        @Override
        public String toString() {
            return userName;
        }
    }

    private class MyOnItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

        private final EditText loginField;
        private final EditText passwordField;

        public MyOnItemSelectedListener(final EditText loginField, final EditText passwordField) {
            this.loginField = loginField;
            this.passwordField = passwordField;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // `pos` comes from the adapter built on `users`, so position 2 in the spinner is
            // `users.get(2)`.
            final User user = users.get(pos);
            loginField.setText(user.getLogin());
            passwordField.setText(user.getPassword());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }
}
