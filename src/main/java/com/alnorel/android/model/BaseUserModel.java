package com.alnorel.android.model;

import androidx.annotation.Nullable;

/**
 * The short form of a user shown next to posts, comments, likes and games: id, username, display
 * name and profile picture URL.
 */
public class BaseUserModel {

    public final int id;

    public final String username;

    @Nullable
    public final String name;

    @Nullable
    public final String profilePicture;

    public BaseUserModel(int id, String username, @Nullable String name, @Nullable String profilePicture) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.profilePicture = profilePicture;
    }
}
