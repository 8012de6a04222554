/*
 * Converts arrays between the React Native bridge types (ReadableArray, WritableArray), org.json
 * JSONArray and plain Object[], and works hand in hand with MapUtil: each method hands nested maps
 * to MapUtil, and MapUtil hands nested arrays back here, so the two classes act as one recursive
 * converter. Reading from the bridge turns every number into a Double. toWritableArray also
 * accepts the Integer, Long and BigInteger values that JSON parsing can yield, so an Object[] from
 * toArray(JSONArray) can be pushed back to JavaScript.
 */
package com.app;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayUtil {

    /**
     * Convert ReadableArray to JSONArray
     */
    public static JSONArray toJSONArray(ReadableArray readableArray) throws JSONException {
        JSONArray array = new JSONArray();

        // Element types not named in the switch add nothing for that index.
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    array.put(i, null);
                    break;
                case Boolean:
                    array.put(i, readableArray.getBoolean(i));
                    break;
                case Number:
                    // Bridge numbers are always read as double, so an element 3 is written to the
                    // JSON array as 3.0.
                    array.put(i, readableArray.getDouble(i));
                    break;
                case String:
                    array.put(i, readableArray.getString(i));
                    break;
                case Map:
                    array.put(i, MapUtil.toJSONObject(readableArray.getMap(i)));
                    break;
                case Array:
                    array.put(i, toJSONArray(readableArray.getArray(i)));
                    break;
            }
        }

        return array;
    }

    /**
     * Convert JSONArray into array, which can be (originally) converted into WritableArray
     */
    public static Object[] toArray(JSONArray jsonArray) throws JSONException {
        Object[] ret = new Object[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            // JSONObject becomes a Map and JSONArray becomes an Object[], so the result holds only
            // types toWritableArray knows; JSONObject.NULL is kept as is and becomes a null push
            // there.
            Object o = jsonArray.get(i);
            if (o instanceof JSONObject) {
                o = MapUtil.toMap((JSONObject) o);
            }
            if (o instanceof JSONArray) {
                o = toArray((JSONArray) o);
            }
            ret[i] = o;
        }

        return ret;
    }

    /**
     * Convert ReadableArray into array, which can be (originally) converted into WritableArray
     */
    public static Object[] toArray(ReadableArray readableArray) {
        // The result has the same length as the input, so any slot whose type is not matched below
        // stays null.
        Object[] ret = new Object[readableArray.size()];

        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    ret[i] = null;
                    break;
                case Boolean:
                    ret[i] = readableArray.getBoolean(i);
                    break;
                case Number:
                    ret[i] = readableArray.getDouble(i);
                    break;
                case String:
                    ret[i] = readableArray.getString(i);
                    break;
                case Map:
                    ret[i] = MapUtil.toMap(readableArray.getMap(i));
                    break;
                case Array:
                    ret[i] = toArray(readableArray.getArray(i));
                    break;
            }
        }

        return ret;
    }

    /**
     * Convert ReadableArray into List<String>
     */
    public static List<String> toListString(ReadableArray readableArray) {
        List<String> ret = new ArrayList<>();

        for (int i = 0; i < readableArray.size(); i++) {
            // Only String elements are kept and the rest are dropped without error, so ["a", 1,
            // "b"] gives [a, b].
            switch (readableArray.getType(i)) {
                case String:
                    ret.add(readableArray.getString(i));
            }
        }

        return ret;
    }

    /**
     * The order of the checks matters: null and JSONObject.NULL go first, and Double is tested
     * before Integer. Nested arrays are cast to Object[], so every nested array must be an
     * Object[] and not a primitive array.
     */
    public static WritableArray toWritableArray(Object[] array) {

        WritableArray arr = Arguments.createArray();
        for (int i = 0; i < array.length; i++) {

            Object val = array[i];
            if (val == null || val == JSONObject.NULL) {
                arr.pushNull();
            } else if (val instanceof Boolean) {
                arr.pushBoolean((Boolean) val);
            } else if (val instanceof Double) {
                arr.pushDouble((Double) val);
            } else if (val instanceof Integer) {
                arr.pushInt((Integer) val);
            } else if (val instanceof String) {
                arr.pushString((String) val);
            } else if (val instanceof Map) {
                arr.pushMap(MapUtil.toWritableMap((Map<String, Object>) val));
            } else if (val.getClass().isArray()) {
                arr.pushArray(toWritableArray((Object[]) val));
            } else if (val instanceof BigInteger) {
                // BigInteger and Long are pushed as strings so that digits beyond double precision
                // survive; 9007199254740993L reaches JavaScript as "9007199254740993".
                // MapUtil.toWritableMap turns the same types into doubles instead.
                arr.pushString(val.toString());
            } else if (val instanceof Long) {
                arr.pushString(val.toString());
            } else {
                // An unknown type is logged by class name and pushes nothing, so the output array
                // is shorter than the input.
                LogInstrumentation.e("RSAarr", val.getClass().getName());
            }
        }

        return arr;
    }

}
