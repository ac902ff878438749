/*
 * Empty class with no fields or behavior.
 */
package com.alnorel.android.model.request;

public class CubeListRequestParameters {
}
