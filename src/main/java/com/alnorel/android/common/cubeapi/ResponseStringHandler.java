package com.alnorel.android.common.cubeapi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStringHandler {

    /**
     * Keeps the text from the first '{' to the last '}'; a null response throws, and a '}'
     * appearing only before the first '{' makes substring throw.
     */
    public static String extractJsonBody(String response) {
        int jsonBegin = response.indexOf("{");
        int jsonEnd = response.lastIndexOf("}");
        if (jsonBegin < 0 || jsonEnd < 0) {
            return "";
        }
        // add 1 char because of substring method gets the items with indices between
        String jsonBody = response.substring(jsonBegin, jsonEnd + 1);

        // check is this an object or array
        try {
            new JSONObject(jsonBody);
        } catch (JSONException e) {
            // ok that's not an object, check the array
            try {
                new JSONArray(jsonBody);
            } catch (JSONException e2) {
                // here => broken server response, trying to fix it
                String result = jsonBody.substring(0, jsonBody.lastIndexOf("}") + 1);
                // The repaired string is returned without being parsed again.
                result += "]}}";
                return result;
            }
        }
        return jsonBody;
    }
}
