/*
 * Declares an empty package-private final class with no members.
 */
package com.alnorel.android.videoquality;

final class ProblemResolutionConfig {}
