/*
 * Converts UserProfile objects into logger User records holding the id, username and email. The
 * list form builds its result by calling the single-item transform once for each profile.
 */
package com.alnorel.android.logging;

import androidx.annotation.NonNull;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.logger.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal use only! Instances are provided through {@link LoggerModule}.
 */
/* package */ class LoggerUserMapper
        implements Mapper<UserProfile, User> {

    public LoggerUserMapper() {
    }

    @NonNull
    @Override
    public final User transform(@NonNull UserProfile userContact) {
        // A null profile throws IllegalArgumentException, so a list containing null stops at that
        // element and the list call returns nothing.
        if (userContact == null) {
            throw new IllegalArgumentException("userProfile shouldn't be null");
        }
        return new User(userContact.getId(), userContact.getUsername(), userContact.getEmail());
    }

    @NonNull
    @Override
    public final List<User> transform(@NonNull List<UserProfile> userContacts) {
        if (userContacts == null) {
            throw new IllegalArgumentException("inputs shouldn't be null");
        }
        // Sized to the input and kept in input order; an empty list of profiles gives an empty
        // list of users.
        List<User> users = new ArrayList<>(userContacts.size());
        for (UserProfile userContact : userContacts) {
            users.add(transform(userContact));
        }
        return users;
    }
}
