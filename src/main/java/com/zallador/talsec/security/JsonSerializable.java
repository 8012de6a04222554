/*
 * Writes the implementing object's data into a JSON object that the caller supplies.
 */
package com.zallador.talsec.security;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
  void writeTo(JSONObject jsonObject) throws JSONException;
}
