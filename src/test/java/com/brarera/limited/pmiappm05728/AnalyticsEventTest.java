/*
 * Tests that every bridge method of the AnalyticsEvent module logs events under the
 * "FirebaseAnalytics" log tag, and checks what some of those events contain. Each test calls
 * methods by name through JavaScript.call on a fully set up MainActivity. It then reads the
 * messages back through events(), which first drains the main looper. item() and items() build
 * bridge maps and arrays shaped like the ones the JavaScript app sends. The log keeps growing
 * across calls within a test, so tests compare counts taken before and after a call, or read only
 * the last few messages.
 */
package com.brarera.limited.pmiappm05728;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {

  /**
   * JUnit makes a new test instance for each test method, so each test gets its own MainActivity,
   * already taken through create, start and resume by setup().
   */
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  private static List<String> events() {
    // Work posted to the main looper runs only when the looper is idled, so without this step any
    // event logged from posted work would be missing from the list.
    shadowOf(Looper.getMainLooper()).idle();
    List<String> events = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
      events.add(item.msg);
    }
    return events;
  }

  /** An item as the JavaScript app sends it, with every key that the item lists read. */
  private static WritableMap item() {
    WritableMap item = Arguments.createMap();
    for (String key : new String[] {"itemId", "itemName", "itemCategory", "itemVariant", "itemBrand",
        "currency", "packaging", "itemListName", "itemListId", "affiliation", "pkg", "transactionID",
        "promoCode", "voucherName", "jenisPengiriman", "durasiPengiriman", "pilihanLayanan",
        "metodePembayaran"}) {
      // Each string key gets its own name plus "-value" as its value, for example itemId gives
      // "itemId-value", which the search and impression test looks for as item_id=itemId-value.
      item.putString(key, key + "-value");
    }
    // Numeric keys are stored as doubles, because numbers come over the bridge as doubles; every
    // one of them is set to 3.0.
    for (String key : new String[] {"price", "quantity", "index", "idx", "total"}) {
      item.putDouble(key, 3.0);
    }
    return item;
  }

  /**
   * Pushes the maps in the given order, so the first argument becomes index 0 of the array.
   */
  private static WritableArray items(ReadableMap... maps) {
    WritableArray items = Arguments.createArray();
    for (ReadableMap map : maps) {
      items.pushMap(map);
    }
    return items;
  }

  @Test
  public void everyReactMethodLogsItsEvents() throws Throwable {
    int methods = 0;
    // getMethods lists only public methods, so a bridge method that is not public is neither
    // called nor counted.
    for (Method method : AnalyticsEvent.class.getMethods()) {
      if (!method.isAnnotationPresent(ReactMethod.class)) {
        continue;
      }
      Class<?>[] types = method.getParameterTypes();
      Object[] args = new Object[types.length];
      for (int i = 0; i < types.length; i++) {
        // Each argument is picked from its parameter type: a String at position 2 becomes "text2",
        // a Double becomes 12.5, an Integer becomes 4 and a ReadableArray becomes a one-item
        // array; any other type gets a single item map.
        args[i] = types[i] == String.class ? "text" + i
            : types[i] == Double.class ? Double.valueOf(12.5)
            : types[i] == Integer.class ? Integer.valueOf(4)
            : types[i] == ReadableArray.class ? items(item())
            : item();
      }
      int before = events().size();
      JavaScript.call(activity, "AnalyticsEvent", method.getName(), args);
      // Each method must add at least one log line, and the method name is the failure message, so
      // a silent method is named in the report.
      assertTrue(method.getName(), events().size() > before);
      methods++;
    }
    // Pins the count of bridge methods at 29, so adding or removing one fails this test until the
    // number is changed.
    assertEquals(29, methods);
  }

  @Test
  public void openScreenLogsTheInstallsClientId() throws Throwable {
    JavaScript.call(activity, "AnalyticsEvent", "openScreen", "Home", "u1", "guest", "gold", "10", "2", "5");
    JavaScript.call(activity, "AnalyticsEvent", "openScreen", "Cart", "u1", "guest", "gold", "10", "2", "5");

    List<String> events = events();
    // The second-to-last message comes from the first openScreen call ("Home"), because each call
    // here is expected to log one line.
    String first = events.get(events.size() - 2);
    // Keeps only the text after clientID= up to the next comma or closing brace; if the key is
    // missing, replaceAll returns the whole message, which the next check but one rejects.
    String clientId = first.replaceAll(".*clientID=([^,}]+).*", "$1");
    assertTrue(first, first.startsWith("event openScreen {") && first.contains("loginType=guest"));
    assertFalse(clientId.equals("null") || clientId.equals(first));
    // The second call must log the same id, so the client id has to stay the same between calls.
    assertTrue(events.get(events.size() - 1).contains("clientID=" + clientId));
  }

  @Test
  public void logEventTurnsEachItemsQuantityToAnInt() throws Throwable {
    WritableMap item = Arguments.createMap();
    item.putString("item_id", "sku-1");
    item.putDouble("quantity", 2.7);
    WritableMap params = Arguments.createMap();
    params.putString("currency", "IDR");
    params.putArray("items", items(item));

    JavaScript.call(activity, "AnalyticsEvent", "logEvent", "add_to_wishlist", params);

    String event = events().get(events().size() - 1);
    assertTrue(event, event.startsWith("event add_to_wishlist {") && event.contains("currency=IDR"));
    // A quantity of 2.7 must be logged as 2, so it is truncated rather than rounded, which would
    // give 3. The value may be followed by a comma or may close the map, so both forms are
    // accepted.
    assertTrue(event, event.contains("quantity=2,") || event.contains("quantity=2}"));
    assertTrue(event, event.contains("item_id=sku-1"));
  }

  @Test
  public void searchAndImpressionEventsKeepTheirItems() throws Throwable {
    JavaScript.call(activity, "AnalyticsEvent", "searchViewItem", items(item()));
    JavaScript.call(activity, "AnalyticsEvent", "searchSelected", item());
    JavaScript.call(activity, "AnalyticsEvent", "productImpression", items(item()), "Home");

    List<String> events = events();
    // The last three messages are the three calls above, and each must carry the camelCase itemId
    // under the key item_id.
    for (String event : events.subList(events.size() - 3, events.size())) {
      assertTrue(event, event.contains("item_id=itemId-value"));
    }
    // The list name "Home" given to productImpression must show up as item_list_name.
    assertTrue(events.get(events.size() - 1).contains("item_list_name=Home"));
  }

  @Test
  public void missingValuesStopTheEventUnlogged() throws Throwable {
    int before = events().size();
    try {
      // A null in the fifth position must throw NullPointerException rather than log an event with
      // a missing value.
      JavaScript.call(activity, "AnalyticsEvent", "pesananDetail", "c", "a", "l", "o1", null, "d", "Mon");
      fail("a null orderPayment is unboxed");
    } catch (NullPointerException expected) {
    }
    WritableMap incomplete = item();
    WritableMap withoutPrice = Arguments.createMap();
    withoutPrice.putString("itemId", "sku-1");
    try {
      // The first item is complete and the second has only itemId, so the JSONException must come
      // before anything is logged for the first item.
      JavaScript.call(activity, "AnalyticsEvent", "checkout", items(incomplete, withoutPrice), "u", "p", "l");
      fail("the second item has no itemName");
    } catch (JSONException expected) {
    }
    // Neither failed call may have added a log line.
    assertEquals(before, events().size());
  }
}
