/*
 * Declares a Builder and a PetNameAndAvatarComponent implementation, both with empty bodies.
 */
package com.alnorel.android.screens.pets.name;

public final class DaggerPetNameAndAvatarComponent {
  public static final class Builder {
  }

  public static final class PetNameAndAvatarComponentImpl implements PetNameAndAvatarComponent {
  }
}
