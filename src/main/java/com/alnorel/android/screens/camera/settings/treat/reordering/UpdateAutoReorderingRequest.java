/*
 * Request body for turning auto-reordering on or off; Gson writes its single flag under the JSON
 * key auto_reordering_enabled.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import com.google.gson.annotations.SerializedName;

public class UpdateAutoReorderingRequest
{
  @SerializedName(value="auto_reordering_enabled")
  private boolean autoReorderingEnabled;
  
  public UpdateAutoReorderingRequest(boolean autoReorderingEnabled)
  {
    this.autoReorderingEnabled = autoReorderingEnabled;
  }
}
