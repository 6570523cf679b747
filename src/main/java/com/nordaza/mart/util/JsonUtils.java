/*
 * Wraps a JSONObject so that JSON errors during reads and writes are printed instead of thrown.
 * Getters then return a fallback of an empty string, 0.0 or 0.
 */
package com.nordaza.mart.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private JSONObject jsonObject;

    public JsonUtils(JSONObject jsonObject)
    {
        this.jsonObject=jsonObject;
    }

    /**
     * Takes the object at index i; if that fails, the stack trace is printed and the field stays
     * null.
     */
    public JsonUtils(JSONArray jsonArray,Integer i)
    {
        try {
            this.jsonObject=jsonArray.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getString(String key)
    {
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty string is returned when the key is missing or its value cannot be read as a
        // string.
        return "";
    }

    public Double getDouble(String key)
    {
        try {
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns 0.0 when the key is missing or its value is not numeric.
        return 0.0;
    }

    public Integer getInt(String key)
    {
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns 0 when the key is missing or its value cannot be read as an int.
        return 0;
    }

    /**
     * Returns the wrapped object itself, so earlier putString calls show through it.
     */
    public JSONObject getJSONObject()
    {
        return jsonObject;
    }


    public void putString(String key,String value)
    {
        try {
            // put replaces any value already stored under the key.
            jsonObject.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
