/*
 * Holds pet profile changes in public mutable fields with no constructor or checks, so callers set
 * only what they need. Weight is a boxed Integer so that it can stay null when unset, unlike a
 * primitive int.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UpdatePetRequest {
    @SerializedName("name")
    public String petName;
    @SerializedName("gender")
    public String petGender;
    @SerializedName("weight")
    public Integer weight;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("kind")
    public String kind;
    @SerializedName("breed")
    public String breed;
}
