/*
 * Pulls JSON out of response text that may carry extra text around it. One method parses from the
 * first brace into a JSONObject. The other cuts from the first to the last brace and, when that
 * slice is neither a valid object nor a valid array, appends a fixed closing suffix.
 */
package com.alnorel.android.screens.setup.common;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStringHandler {

    public static JSONObject extractJsonObject(String response) {
        // Text before the first brace is dropped, so OK {"a":1} parses as {"a":1}; no brace or a
        // parse failure gives null.
        if (response.contains("{")) {
            response = response.substring(response.indexOf("{"), response.length());
        } else {
            return null;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject =  new JSONObject(response);
        } catch (Exception ex) {
            Logger.d(LogScopes.SETUP, "ResponseStringHandler", "Fail to parse data from response", ex);
        }

        return jsonObject;
    }

    public static String extractJsonString(String response) {
        int i1 = response.indexOf("{");
        int i2 = response.lastIndexOf("}");
        if (i1 < 0 || i2 < 0) {
            return "";
        }
        String result = response.substring(i1, i2 + 1);

        if (isValidJson(result)) {
            return result;
        } else {
            //close the truncated JSON
            int position = result.lastIndexOf("}");
            // The slice already ends at its last brace, so this appends ]}} to it, turning
            // {"d":{"l":[{"x":1} into {"d":{"l":[{"x":1}]}}; the suffix only balances text cut
            // inside an array nested in two objects, and the result is not validated again.
            String fixedJson = result.substring(0, position + 1) + "]}}";
            return fixedJson;
        }
    }

    private static boolean isValidJson(final String json) {
        try {
            new JSONObject(json);
        } catch (final JSONException objectException) {
            try {
                new JSONArray(json);
            } catch (final JSONException arrayException) {
                return false;
            }
        }
        return true;
    }
}
