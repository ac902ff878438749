package com.alnorel.android.common.old.cubeapi;

import com.symetec.PlottLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStringHandler {

    private static String closeJson(String in) {
        // keeps everything up to the last '}' and appends closing brackets
        return in.substring(0, in.lastIndexOf("}") + 1) + "]}}";
    }

    public static JSONObject getJsonFromResponse(String inputString){
        if(inputString.contains("{")) {
            String rawJson = inputString.substring(inputString.indexOf("{")); // cut off everything before the first brace
            try {
                return new JSONObject(rawJson);
            } catch (Exception e) {
                PlottLogger.errorWithThrowable(
                        ResponseStringHandler.class.getSimpleName(),
                        new IllegalStateException("Fail to parse data from response = " + rawJson),
                        "getJsonFromResponse failed"
                );
            }
        }
        return null;
    }

    public static String extractJson(String data) {
        int indexOfOpen = data.indexOf("{");
        int indexOfClose = data.lastIndexOf("}");
        if(indexOfOpen >= 0 && indexOfClose >= 0) {
            final String json = data.substring(indexOfOpen, indexOfClose + 1);

            return !isValidJson(json) ? closeJson(json) : json;
        }
        return "";
    }

    public static CubeApiVersion parseCubeApiVersion(String inputString) {
        String version = inputString.substring(inputString.indexOf("\u0001") + 1, inputString.indexOf("\n")); // text between the SOH (start of header) character and the first line break
        return new CubeApiVersion(version);
    }

    private static boolean isValidJson(String in){
        try {
            new JSONObject(in);
        } catch (JSONException ex) {
            try {
                new JSONArray(in);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

}
