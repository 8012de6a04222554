/*
 * Converts maps between React Native ReadableMap/WritableMap, org.json JSONObject and
 * HashMap<String, Object>, key by key, and mirrors ArrayUtil's conversions. Nested maps recurse
 * here and nested arrays go to ArrayUtil, which calls back for maps inside arrays. Values read
 * from the bridge become Boolean, Double, String, null, Map or Object[]. toWritableMap consumes
 * its input: each entry is removed from the source map once it has been copied, and nested maps
 * are consumed the same way.
 */
package com.app;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapUtil {
    /**
     * Convert ReadableMap into JSONObject
     */
    public static JSONObject toJSONObject(ReadableMap readableMap) throws JSONException {
        JSONObject ret = new JSONObject();

        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        // Key order follows the bridge iterator, but the HashMap built in toMap keeps no order.
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    ret.put(key, null);
                    break;
                case Boolean:
                    ret.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // As in ArrayUtil, numbers always come out as Double, so an integer 7 is
                    // stored as 7.0.
                    ret.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    ret.put(key, readableMap.getString(key));
                    break;
                case Map:
                    ret.put(key, toJSONObject(readableMap.getMap(key)));
                    break;
                case Array:
                    ret.put(key, ArrayUtil.toJSONArray(readableMap.getArray(key)));
                    break;
            }
        }

        return ret;
    }

    /**
     * Convert JSONObject into Map, which can be (originally) converted into WritableMap
     */
    public static Map<String, Object> toMap(JSONObject jsonObject) throws JSONException {
        Map<String, Object> ret = new HashMap<>();

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Nested objects and arrays become Map and Object[], so toWritableMap can walk the
            // result; JSONObject.NULL passes through unchanged and is turned into putNull there.
            Object o = jsonObject.get(key);
            if (o instanceof JSONObject) {
                o = toMap((JSONObject) o);
            }
            if (o instanceof JSONArray) {
                o = ArrayUtil.toArray((JSONArray) o);
            }
            ret.put(key, o);
        }

        return ret;
    }

    /**
     * Convert ReadableMap into Map, which can be (originally) converted into WritableMap
     */
    public static Map<String, Object> toMap(ReadableMap readableMap) {
        Map<String, Object> ret = new HashMap<>();

        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    // HashMap allows null values, so a Null entry stays present with a null value
                    // and is not dropped.
                    ret.put(key, null);
                    break;
                case Boolean:
                    ret.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    ret.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    ret.put(key, readableMap.getString(key));
                    break;

                case Map:
                    ret.put(key, toMap(readableMap.getMap(key)));
                    break;
                case Array:
                    ret.put(key, ArrayUtil.toArray(readableMap.getArray(key)));
                    break;
            }
        }

        return ret;
    }

    /**
     * Writes each supported value under its key, reaching other branches by type. The caller's map
     * must be modifiable and ends up empty after the call; give a copy if it is needed afterwards.
     */
    public static WritableMap toWritableMap(Map<String, Object> map) {

        WritableMap arr = Arguments.createMap();
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> pair = iterator.next();

            Object val = pair.getValue();
            if (val == null || val == JSONObject.NULL) {
                arr.putNull(pair.getKey());
            } else if (val instanceof Boolean) {
                arr.putBoolean(pair.getKey(), (Boolean) val);
            } else if (val instanceof Double) {
                arr.putDouble(pair.getKey(), (Double) val);
            } else if (val instanceof Integer) {
                arr.putInt(pair.getKey(), (Integer) val);
            } else if (val instanceof String) {
                arr.putString(pair.getKey(), (String) val);
            } else if (val instanceof Map) {
                arr.putMap(pair.getKey(), toWritableMap((Map<String, Object>) val));
            } else if (val.getClass() != null && val.getClass().isArray()) {
                arr.putArray(pair.getKey(), ArrayUtil.toWritableArray((Object[]) val));
            } else if (val instanceof BigInteger) {
                // Unlike ArrayUtil, BigInteger and Long become doubles here, so values above 2^53
                // lose precision; 9007199254740993L arrives as 9007199254740992.0.
                arr.putDouble(pair.getKey(), ((BigInteger) val).doubleValue());
            } else if (val instanceof Long) {
                arr.putDouble(pair.getKey(), ((Long) val).doubleValue());
            } else if (val instanceof ArrayList) {
                // An ArrayList is copied to an Object[] and converted through ArrayUtil, so lists
                // of supported values are accepted as well as arrays.
                arr.putArray(pair.getKey(), ArrayUtil.toWritableArray(((ArrayList) val).toArray()));
            } else {
                // Unsupported values are logged under a tag built from the key and then skipped,
                // but the entry is still removed below.
                LogInstrumentation.e("RSA" + pair.getKey(), val.getClass().getName());
            }
            // Removing through the iterator is what allows deletion during the loop; calling
            // map.remove here would throw ConcurrentModificationException.
            iterator.remove();
        }
        return arr;
    }

}
