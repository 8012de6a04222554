/*
 * Builds a JSON object from the implementing object, or throws JSONException.
 */
package com.zallador.talsec.security;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonEntry {
  JSONObject toJson() throws JSONException;
}
