/*
 * Stand-in for React Native's Arguments: makes maps and arrays and turns a JavaScript map into a
 * Bundle. Numbers become doubles, maps Bundles and arrays ArrayLists (maps in them Bundles).
 */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;

public class Arguments {

  public static WritableMap createMap() {
    // Gives a JavaOnlyMap, whereas React Native's Arguments gives a WritableNativeMap backed by
    // native code.
    return new JavaOnlyMap();
  }

  public static WritableArray createArray() {
    // Gives a JavaOnlyArray, whereas React Native gives a WritableNativeArray backed by native
    // code.
    return new JavaOnlyArray();
  }

  /** A null map gives null. */
  public static Bundle toBundle(ReadableMap readableMap) {
    if (readableMap == null) {
      return null;
    }
    Bundle bundle = new Bundle();
    ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
    while (iterator.hasNextKey()) {
      String key = iterator.nextKey();
      switch (readableMap.getType(key)) {
        case Null:
          bundle.putString(key, null);
          break;
        case Boolean:
          bundle.putBoolean(key, readableMap.getBoolean(key));
          break;
        case Number:
          bundle.putDouble(key, readableMap.getDouble(key));
          break;
        case String:
          bundle.putString(key, readableMap.getString(key));
          break;
        case Map:
          bundle.putBundle(key, toBundle(readableMap.getMap(key)));
          break;
        case Array:
          bundle.putSerializable(key, toList(readableMap.getArray(key)));
          break;
      }
    }
    return bundle;
  }

  private static ArrayList<Object> toList(ReadableArray readableArray) {
    ArrayList<Object> list = new ArrayList<>();
    for (int i = 0; i < readableArray.size(); i++) {
      switch (readableArray.getType(i)) {
        case Null:
          list.add(null);
          break;
        case Boolean:
          list.add(readableArray.getBoolean(i));
          break;
        case Number:
          list.add(readableArray.getDouble(i));
          break;
        case String:
          list.add(readableArray.getString(i));
          break;
        case Map:
          list.add(toBundle(readableArray.getMap(i)));
          break;
        case Array:
          list.add(toList(readableArray.getArray(i)));
          break;
      }
    }
    return list;
  }
}
