/*
 * Declares a component shell whose builder and implementation have only private constructors and
 * expose no methods or bindings.
 */
package com.alnorel.android.screens.play.usecases.helpers;

public final class DaggerGameHelpersComponent {
  private DaggerGameHelpersComponent() {
  }

  public static final class Builder {
    private Builder() {
    }
  }

  private static final class GameHelpersComponentImpl implements GameHelpersComponent {
    private final GameHelpersComponentImpl self = this;
  }
}
