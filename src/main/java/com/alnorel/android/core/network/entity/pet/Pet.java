/*
 * Gson reads and writes this object, matching each field to the snake_case JSON key in its
 * SerializedName. A Java field can therefore be renamed without touching the JSON, while editing
 * an annotation changes which key is read and written. Every field has an object type, so a key
 * missing from the JSON leaves its getter returning null. There are no setters, and the getters
 * are the only way to read the values.
 */
package com.alnorel.android.core.network.entity.pet;

import com.google.gson.annotations.SerializedName;

/**
 * A pet as the server sends and takes it; birthday stays the server's date text.
 */
public class Pet {

    @SerializedName("weight_group")
    private WeightGroup weightGroup;
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_picture")
    private String avatarUrl;
    @SerializedName("gender")
    private Gender gender;
    /**
     * Whole grams, not kilograms: a 4.5 kg pet arrives as 4500.
     */
    @SerializedName("weight")
    private Integer weightInGrams;
    @SerializedName("kind")
    private String kind;
    @SerializedName("breed")
    private String breed;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("web_link")
    private String webLink;

    public Pet(WeightGroup weightGroup, Long id, String name, String avatarUrl, Gender gender,
               Integer weightInGrams, String kind, String breed, String birthday, String webLink) {
        this.weightGroup = weightGroup;
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        this.weightInGrams = weightInGrams;
        this.kind = kind;
        this.breed = breed;
        this.birthday = birthday;
        this.webLink = webLink;
    }

    public WeightGroup getWeightGroup() {
        return weightGroup;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Gender getGender() {
        return gender;
    }

    public Integer getWeightInGrams() {
        return weightInGrams;
    }

    public String getKind() {
        return kind;
    }

    public String getBreed() {
        return breed;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWebLink() {
        return webLink;
    }

    /**
     * Gson reads the lowercase names given here; a gender string other than these three becomes
     * null, not an error.
     */
    public enum Gender {
        @SerializedName("male")
        MALE,
        @SerializedName("female")
        FEMALE,
        @SerializedName("other")
        OTHER
    }

    /**
     * Same rule as Gender: only "small", "medium" and "large" map to a constant, and anything else
     * reads as null.
     */
    public enum WeightGroup {
        @SerializedName("small")
        SMALL,
        @SerializedName("medium")
        MEDIUM,
        @SerializedName("large")
        LARGE
    }
}
