/*
 * Checks MapUtil and ArrayUtil, which convert between React Native's readable and writable maps
 * and arrays, org.json objects, and plain Java maps and arrays. The expected values show the
 * rules: JSON output drops null map entries while Java maps keep them as nulls, longs and
 * BigIntegers become doubles in maps but strings in arrays, and JSON nulls keep their index in
 * arrays.
 */
package com.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

  /** {"none": null, "flag": true, "count": 2.5, "name": "box", "inner": {"id": "x"}, "list": ["a", 1.0]} */
  private static WritableMap jsMap() {
    WritableMap inner = Arguments.createMap();
    inner.putString("id", "x");
    WritableArray list = Arguments.createArray();
    list.pushString("a");
    list.pushDouble(1.0);
    WritableMap map = Arguments.createMap();
    map.putNull("none");
    map.putBoolean("flag", true);
    map.putDouble("count", 2.5);
    map.putString("name", "box");
    map.putMap("inner", inner);
    map.putArray("list", list);
    return map;
  }

  @Test
  public void reactNativeMapsAndArraysBecomeJsonAndJavaValues() throws Exception {
    JSONObject json = MapUtil.toJSONObject(jsMap());
    // The null entry is left out, and the double 1.0 prints as 1.
    assertEquals("{\"flag\":true,\"count\":2.5,\"name\":\"box\",\"inner\":{\"id\":\"x\"},\"list\":[\"a\",1]}",
        json.toString());

    Map<String, Object> map = MapUtil.toMap(jsMap());
    // The key stays present with a null value, unlike in the JSON text.
    assertTrue(map.containsKey("none") && map.get("none") == null);
    assertEquals(2.5, map.get("count"));
    assertEquals("x", ((Map<?, ?>) map.get("inner")).get("id"));
    // Arrays come back as Object[], with the double kept as 1.0.
    assertArrayEquals(new Object[] {"a", 1.0}, (Object[]) map.get("list"));

    WritableArray mixed = Arguments.createArray();
    mixed.pushString("a");
    mixed.pushBoolean(false);
    mixed.pushString("b");
    // Only string items are kept; the boolean between them is skipped.
    assertEquals(Arrays.asList("a", "b"), ArrayUtil.toListString(mixed));
  }

  @Test
  public void jsonAndJavaValuesBecomeWritableMapsAndArrays() throws Exception {
    Map<String, Object> map = MapUtil.toMap(new JSONObject(
        "{\"n\":null,\"b\":true,\"d\":1.5,\"i\":7,\"s\":\"t\",\"m\":{\"k\":\"v\"},\"a\":[\"x\",2]}"));
    map.put("big", new BigInteger("12345678901234567890"));
    map.put("long", 5L);
    map.put("arrayList", new ArrayList<>(Arrays.asList("p", "q")));

    ReadableMap writable = MapUtil.toWritableMap(map);

    // Converting empties the source map, so a caller that still needs it must copy it first.
    assertTrue(map.isEmpty());
    assertEquals(ReadableType.Boolean, writable.getType("b"));
    assertEquals(1.5, writable.getDouble("d"), 0);
    assertEquals(7, writable.getDouble("i"), 0);
    assertEquals("t", writable.getString("s"));
    assertEquals("v", writable.getMap("m").getString("k"));
    // A double keeps only about 17 significant digits: 12345678901234567890 becomes
    // 1.2345678901234567e19.
    assertEquals(1.2345678901234567e19, writable.getDouble("big"), 0);
    assertEquals(5, writable.getDouble("long"), 0);
    // An ArrayList becomes a readable array, as an Object[] does.
    assertEquals("q", writable.getArray("arrayList").getString(1));
    ReadableArray array = writable.getArray("a");
    assertEquals("x", array.getString(0));
    assertEquals(2, array.getDouble(1), 0);

    ReadableArray pushed = ArrayUtil.toWritableArray(new Object[] {null, 3L, new BigInteger("9"), new Object[] {"in"}});
    assertEquals(ReadableType.Null, pushed.getType(0));
    // In arrays a Long and a BigInteger become strings, not the doubles they become in maps.
    assertEquals("3", pushed.getString(1));
    assertEquals("9", pushed.getString(2));
    assertEquals("in", pushed.getArray(3).getString(0));
    // Going back to JSON keeps the null and the strings as they are.
    assertEquals(new JSONArray("[null,\"3\",\"9\",[\"in\"]]").toString(), ArrayUtil.toJSONArray(pushed).toString());
  }

  @Test
  public void jsonNullsKeepTheirPlaceInWritableArrays() throws Exception {
    // A JSON null at index 0 stays there instead of being dropped, which would shift "b" forward.
    ReadableArray array = ArrayUtil.toWritableArray(ArrayUtil.toArray(new JSONArray("[null,\"b\"]")));

    assertEquals(ReadableType.Null, array.getType(0));
    assertEquals("b", array.getString(1));
  }
}
