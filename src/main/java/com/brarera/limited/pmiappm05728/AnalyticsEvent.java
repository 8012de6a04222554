/*
 * Exposes analytics calls to React Native JavaScript. Each call turns its arguments into Android
 * Bundles and logs one Firebase Analytics event, except keranjangClick, which logs three. Simple
 * calls copy string and number arguments straight into a flat Bundle. Calls that take a
 * ReadableArray or ReadableMap first convert each entry to a JSONObject through convertMapToJson,
 * then read named camelCase fields out of it into per-item Bundles stored under an "items" key.
 * Most commerce calls add a millisecond timestamp from getTimeStamp, and logEvent is a generic
 * path that converts a whole map with toBundle and logs it on a Task.
 */
package com.brarera.limited.pmiappm05728;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent extends ReactContextBaseJavaModule {
    /**
     * Static and overwritten by every constructor call, so it is shared by all instances and holds
     * the context of the most recently built one. The methods below fetch their context through
     * getReactApplicationContext instead of this field.
     */
    private static ReactApplicationContext reactContext;
    /**
     * Static and replaced on every openScreen call, so it only ever refers to the tracker created
     * by the latest call.
     */
    private static Tracker mTracker;

    /**
     * Hands the context to the base module, which getReactApplicationContext returns for every
     * Firebase and Google Analytics lookup in this class.
     */
    public AnalyticsEvent(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        // React Native registers the module under this string, and JavaScript looks it up among
        // the native modules by it. Changing it breaks every JavaScript caller.
        return "AnalyticsEvent";
    }

    /**
     * Logs an openScreen event with the screen, user and points arguments plus the Google
     * Analytics client ID. loginStatus is stored under the key loginType, and clientID is read
     * from the tracker rather than passed in from JavaScript.
     */
    @ReactMethod
    public void openScreen(String screenName, String userID, String loginStatus, String rankTierCode, String balancePoints, String expiredPoints, String misiCoins) {
        String clientID;
        // A new tracker is built on every call, and the only thing read from it is the client ID.
        mTracker = GoogleAnalytics.getInstance(this.getReactApplicationContext())
                .newTracker("UA-000000000-0");
        // The "&cid" field returns the client ID the Google Analytics library keeps, so the
        // Firebase event carries the same identifier Google Analytics would use.
        clientID = mTracker.get("&cid");

        Bundle bundle = new Bundle();
        bundle.putString("screenName", screenName);
        bundle.putString("userID", userID);
        bundle.putString("loginType", loginStatus);
        bundle.putString("clientID", clientID);
        bundle.putString("balancePoints", balancePoints);
        bundle.putString("expiredPoints", expiredPoints);
        bundle.putString("misiCoins", misiCoins);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("openScreen", bundle);
    }

    public long getTimeStamp() {
        long timeStamp = new Date().getTime();
        return timeStamp;
    }

    /**
     * Basic category/action/label event. Several later calls reuse the event name generalEvent
     * with extra keys, so anything reporting on that name sees a mix of parameter sets.
     */
    @ReactMethod
    public void generalEvent(String eventCategory, String eventAction, String eventLabel) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }


    /**
     * Logs screen_view with screen_class fixed to MainActivity whatever JavaScript screen is
     * named, so screen_name is the only field that tells screens apart.
     */
    @ReactMethod
    public void screenTracking(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", "MainActivity");
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("screen_view", bundle);
    }

    /**
     * orderPayment is a boxed Double that putDouble unboxes, so a null payment from JavaScript
     * throws NullPointerException before the event is logged. Order fields are added alongside the
     * three generalEvent keys.
     */
    @ReactMethod
    public void pesananDetail(String eventCategory, String eventAction, String eventLabel, String orderID, Double orderPayment, String orderDate, String orderDay) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        bundle.putString("orderID", orderID);
        bundle.putDouble("orderPayment", orderPayment);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderDay", orderDay);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }

    /**
     * generalEvent with one extra key, catatanToko, taken as given.
     */
    @ReactMethod
    public void menuDetailToko(String eventCategory, String eventAction, String eventLabel, String catatanToko) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        bundle.putString("catatanToko", catatanToko);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }

    /**
     * generalEvent carrying the agent name, location and distance as plain strings. No number
     * parsing is done, so the distance keeps whatever text JavaScript sent.
     */
    @ReactMethod
    public void matchmakingNearby(String eventCategory, String eventAction, String eventLabel, String agentName, String agentLocation, String estimatedLocationDistance) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        bundle.putString("agentName", agentName);
        bundle.putString("agentLocation", agentLocation);
        bundle.putString("estimatedLocationDistance", estimatedLocationDistance);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }

    /**
     * generalEvent with the agentCode argument added.
     */
    @ReactMethod
    public void matchmakingAgentCode(String eventCategory, String eventAction, String eventLabel, String agentCode) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        bundle.putString("agentCode", agentCode);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }

    /**
     * Builds one item Bundle and nests it under "items" as a single Bundle, not a list, then logs
     * view_item with the screen name fixed to Product Detail. price and quantity are unboxed, so a
     * null in either throws before logging. pkg is stored under dimension20.
     */
    @ReactMethod
    public void productDetailPage(String itemID, String itemName, String itemCategory, String itemVariant, String itemBrand, Double price, String currency, Double quantity, String pkg) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("item_id", itemID);
        bundle1.putString("item_name", itemName);
        bundle1.putString("item_category", itemCategory);
        bundle1.putString("item_variant", itemVariant);
        bundle1.putString("item_brand", itemBrand);
        bundle1.putDouble("price", price);
        bundle1.putString("currency", currency);
        bundle1.putDouble("quantity", quantity);
        bundle1.putString("dimension20", pkg);

        // The outer Bundle holds the event-level fields, while the item fields stay in the nested
        // Bundle built above.
        Bundle bundle2 = new Bundle();
        bundle2.putBundle("items", bundle1);
        bundle2.putString("screenName", "Product Detail");
        bundle2.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("view_item", bundle2);
    }

    /**
     * Same item mapping as productDetailPage, logged as add_to_cart with no screen name. The
     * single item Bundle is again nested directly under "items" rather than in a list.
     */
    @ReactMethod
    public void productAddToCart(String itemID, String itemName, String itemCategory, String itemVariant, String itemBrand, Double price, String currency, Double quantity, String pkg) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("item_id", itemID);
        bundle1.putString("item_name", itemName);
        bundle1.putString("item_category", itemCategory);
        bundle1.putString("item_variant", itemVariant);
        bundle1.putString("item_brand", itemBrand);
        bundle1.putDouble("price", price);
        bundle1.putString("currency", currency);
        bundle1.putDouble("quantity", quantity);
        bundle1.putString("dimension20", pkg);

        Bundle bundle2 = new Bundle();
        bundle2.putBundle("items", bundle1);
        bundle2.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("add_to_cart", bundle2);

    }


    /**
     * index arrives as an Integer and is widened to long by putLong. price, quantity and index are
     * all unboxed, so a null in any of them throws NullPointerException and nothing is logged.
     */
    @ReactMethod
    public void removeFromCart(
            String itemID, String itemName,
            String itemCategory, String itemVariant,
            String itemBrand, Double price,
            Double quantity, String itemListID,
            String itemListName, Integer index,
            String affiliation, String userID,
            String pageName, String pageLocation) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("item_id", itemID);
        bundle1.putString("item_name", itemName);
        bundle1.putString("item_category", itemCategory);
        bundle1.putString("item_variant", itemVariant);
        bundle1.putString("item_brand", itemBrand);
        bundle1.putDouble("price", price);
        bundle1.putDouble("quantity", quantity);
        bundle1.putString("item_list_id", itemListID);
        bundle1.putString("item_list_name", itemListName);
        bundle1.putLong("index", index);
        bundle1.putString("affiliation", affiliation);
        // User, page and timestamp sit on the outer Bundle, beside the nested item.
        Bundle bundle2 = new Bundle();
        bundle2.putBundle("items", bundle1);
        bundle2.putString("userID", userID);
        bundle2.putString("page_name", pageName);
        bundle2.putString("page_location", pageLocation);
        bundle2.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("remove_from_cart", bundle2);
    }

    /**
     * Each element of items must be a map. The loop converts it to JSON and reads eleven camelCase
     * fields into snake_case keys. A missing key makes getString, getDouble or getLong throw
     * JSONException, so no begin_checkout is logged. An empty array logs the event with an empty
     * items list.
     */
    @ReactMethod
    public void checkout(ReadableArray items, String userID, String pageName, String pageLocation) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> listCart = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // convertMapToJson always returns an object, so each put appends exactly one entry and
            // position i of arr is the map just converted. getJSONObject(i) depends on that
            // alignment.
            arr.put(convertMapToJson(items.getMap(i)));

            JSONObject obj = arr.getJSONObject(i);
            Bundle itemCart = new Bundle();
            itemCart.putString("item_id", obj.getString("itemId"));
            itemCart.putString("item_name", obj.getString("itemName"));
            itemCart.putString("item_category", obj.getString("itemCategory"));
            itemCart.putString("item_variant", obj.getString("itemVariant"));
            itemCart.putString("item_brand", obj.getString("itemBrand"));
            itemCart.putDouble("price", obj.getDouble("price"));
            itemCart.putDouble("quantity", obj.getDouble("quantity"));
            // Numbers come back from convertMapToJson as doubles. getLong truncates them, e.g.
            // index 2.0 gives 2 and 2.7 gives 2.
            itemCart.putLong("index", obj.getLong("index"));
            itemCart.putString("item_list_id", obj.getString("itemListId"));
            itemCart.putString("item_list_name", obj.getString("itemListName"));
            itemCart.putString("affiliation", obj.getString("affiliation"));
            listCart.add(itemCart);
        }
        Bundle bundle = new Bundle();
        // The item Bundles go under "items" as a parcelable list, unlike productDetailPage, which
        // nests one Bundle.
        bundle.putParcelableArrayList("items", listCart);
        bundle.putString("userID", userID);
        bundle.putString("page_name", pageName);
        bundle.putString("page_location", pageLocation);
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("begin_checkout", bundle);
    }

    /**
     * Reads item fields from items, then transaction fields from purchaseTransaction. The
     * transaction map is converted only after every item has been read, so a bad item aborts
     * before the transaction is looked at. The screen name is fixed to Thank You.
     */
    @ReactMethod
    public void purchase(ReadableArray items, ReadableMap purchaseTransaction) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> listCart = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            arr.put(convertMapToJson(items.getMap(i)));
            JSONObject obj = arr.getJSONObject(i);
            Bundle itemCart = new Bundle();
            itemCart.putString("item_id", obj.getString("itemId"));
            itemCart.putString("item_name", obj.getString("itemName"));
            itemCart.putString("item_category", obj.getString("itemCategory"));
            itemCart.putString("item_variant", obj.getString("itemVariant"));
            itemCart.putString("item_brand", obj.getString("itemBrand"));
            itemCart.putDouble("price", obj.getDouble("price"));
            itemCart.putString("currency", obj.getString("currency"));
            itemCart.putDouble("quantity", obj.getDouble("quantity"));
            // The per-item pkg field is stored under dimension20, as the single-item calls above
            // do with their pkg argument.
            itemCart.putString("dimension20", obj.getString("pkg"));
            listCart.add(itemCart);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", listCart);
        bundle.putString("screenName", "Thank You");
        JSONObject purchaseTransactionObj = convertMapToJson(purchaseTransaction);
        bundle.putString("transaction_id", purchaseTransactionObj.getString("transactionID"));
        // affiliation is filled from the transaction's promoCode field, not from a field named
        // affiliation.
        bundle.putString("affiliation", purchaseTransactionObj.getString("promoCode"));
        bundle.putDouble("value", purchaseTransactionObj.getDouble("total"));
        // tax and shipping are always sent as 0 and currency always as IDR, whatever the
        // transaction map holds.
        bundle.putDouble("tax", 0);
        bundle.putDouble("shipping", 0);
        bundle.putString("currency", "IDR");
        // coupon takes the voucherName field. The four delivery and payment keys after it are
        // copied under their own names.
        bundle.putString("coupon", purchaseTransactionObj.getString("voucherName"));
        bundle.putString("jenisPengiriman", purchaseTransactionObj.getString("jenisPengiriman"));
        bundle.putString("durasiPengiriman", purchaseTransactionObj.getString("durasiPengiriman"));
        bundle.putString("pilihanLayanan", purchaseTransactionObj.getString("pilihanLayanan"));
        bundle.putString("metodePembayaran", purchaseTransactionObj.getString("metodePembayaran"));
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("purchase", bundle);
    }

    /**
     * Logs view_search_results with the screen name and item_list_name fixed. The position is read
     * from the idx key here, not the index key the other item loops read, and is stored as a
     * double.
     */
    @ReactMethod
    public void searchViewItem(ReadableArray items) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> itemsArr = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            arr.put(convertMapToJson(items.getMap(i)));
            JSONObject obj = arr.getJSONObject(i);
            Bundle item = new Bundle();
            item.putString("item_id", obj.getString("itemId"));
            item.putString("item_name", obj.getString("itemName"));
            item.putString("item_category", obj.getString("itemCategory"));
            item.putString("item_variant", obj.getString("itemVariant"));
            item.putString("item_brand", obj.getString("itemBrand"));
            item.putDouble("price", obj.getDouble("price"));
            item.putString("currency", obj.getString("currency"));
            item.putDouble("index", obj.getDouble("idx"));
            itemsArr.add(item);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", itemsArr);
        bundle.putString("screenName", "Search Page");
        bundle.putString("item_list_name", "Search Result");
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("view_search_results", bundle);

    }

    /**
     * Converts a single map, nests the one item Bundle under "items" and logs select_content with
     * item_list_name fixed to Search Result.
     */
    @ReactMethod
    public void searchSelected(ReadableMap item) throws JSONException {
        JSONObject obj = convertMapToJson(item);
        Bundle itemArr = new Bundle();
        itemArr.putString("item_id", obj.getString("itemId"));
        itemArr.putString("item_name", obj.getString("itemName"));
        itemArr.putString("item_category", obj.getString("itemCategory"));
        itemArr.putString("item_variant", obj.getString("itemVariant"));
        itemArr.putString("item_brand", obj.getString("itemBrand"));
        itemArr.putDouble("price", obj.getDouble("price"));
        itemArr.putString("currency", obj.getString("currency"));
        itemArr.putDouble("index", obj.getDouble("index"));

        Bundle bundle = new Bundle();
        bundle.putBundle("items", itemArr);
        bundle.putString("item_list_name", "Search Result");
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("select_content", bundle);
    }

    /**
     * Logs view_search_results like searchViewItem. Here the screenName event field is fixed to
     * Product Impression, while the screenName argument becomes item_list_name. The packaging
     * field of each item goes to dimension20.
     */
    @ReactMethod
    public void productImpression(ReadableArray items, String screenName) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> itemsArr = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            arr.put(convertMapToJson(items.getMap(i)));
            JSONObject obj = arr.getJSONObject(i);
            Bundle item = new Bundle();
            item.putString("item_id", obj.getString("itemId"));
            item.putString("item_name", obj.getString("itemName"));
            item.putString("item_category", obj.getString("itemCategory"));
            item.putString("item_variant", obj.getString("itemVariant"));
            item.putString("item_brand", obj.getString("itemBrand"));
            item.putDouble("price", obj.getDouble("price"));
            item.putString("currency", obj.getString("currency"));
            item.putDouble("index", obj.getDouble("index"));
            item.putString("dimension20", obj.getString("packaging"));
            itemsArr.add(item);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", itemsArr);
        bundle.putString("screenName", "Product Impression");
        bundle.putString("item_list_name", screenName);
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("view_search_results", bundle);
    }

    /**
     * Flat select_item event: the item fields sit at the top level beside the user and page
     * fields, with no items list. price and index are unboxed, so a null in either throws before
     * logging.
     */
    @ReactMethod
    public void productClick(String itemName, String itemId, Double price, String itemBrand, String itemCategory, String itemCategory2, String itemVariant, String itemListName, String itemListId, Integer index, String currency, String affiliation, String userID, String pageName, String pageLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        bundle.putString("item_id", itemId);
        bundle.putDouble("price", price);
        bundle.putString("item_brand", itemBrand);
        bundle.putString("item_category", itemCategory);
        bundle.putString("item_category2", itemCategory2);
        bundle.putString("item_variant", itemVariant);
        bundle.putLong("index", index);
        bundle.putString("currency", currency);
        bundle.putString("affiliation", affiliation);
        bundle.putString("item_list_id", itemListId);
        bundle.putString("item_list_name", itemListName);
        bundle.putString("userID", userID);
        bundle.putString("page_name", pageName);
        bundle.putString("page_location", pageLocation);
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("select_item", bundle);
    }

    /**
     * One pass over items builds three parallel item lists, one per event. The events are then
     * logged in this order: select_content with index, view_item without index or quantity, and
     * add_to_cart with quantity. Every field is read before the first log call, so a missing field
     * means none of the three is logged.
     */
    @ReactMethod
    public void keranjangClick(ReadableArray items) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> itemsArr = new ArrayList<>();
        JSONArray arrViewItem = new JSONArray();
        ArrayList<Bundle> itemsArrViewItem = new ArrayList<>();
        JSONArray arrAddToCart = new JSONArray();
        ArrayList<Bundle> itemsArrAddToCart = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            arr.put(convertMapToJson(items.getMap(i)));
            JSONObject obj = arr.getJSONObject(i);
            Bundle item = new Bundle();
            item.putString("item_id", obj.getString("itemId"));
            item.putString("item_name", obj.getString("itemName"));
            item.putString("item_category", obj.getString("itemCategory"));
            item.putString("item_variant", obj.getString("itemVariant"));
            item.putString("item_brand", obj.getString("itemBrand"));
            item.putDouble("price", obj.getDouble("price"));
            item.putString("currency", obj.getString("currency"));
            item.putDouble("index", obj.getDouble("index"));
            item.putString("dimension20", obj.getString("packaging"));
            itemsArr.add(item);

            Bundle itemViewItem = new Bundle();
            itemViewItem.putString("item_id", obj.getString("itemId"));
            itemViewItem.putString("item_name", obj.getString("itemName"));
            itemViewItem.putString("item_category", obj.getString("itemCategory"));
            itemViewItem.putString("item_variant", obj.getString("itemVariant"));
            itemViewItem.putString("item_brand", obj.getString("itemBrand"));
            itemViewItem.putDouble("price", obj.getDouble("price"));
            itemViewItem.putString("currency", obj.getString("currency"));
            itemViewItem.putString("dimension20", obj.getString("packaging"));
            itemsArrViewItem.add(itemViewItem);

            Bundle itemDataAddToCart = new Bundle();
            itemDataAddToCart.putString("item_id", obj.getString("itemId"));
            itemDataAddToCart.putString("item_name", obj.getString("itemName"));
            itemDataAddToCart.putString("item_category", obj.getString("itemCategory"));
            itemDataAddToCart.putString("item_variant", obj.getString("itemVariant"));
            itemDataAddToCart.putString("item_brand", obj.getString("itemBrand"));
            itemDataAddToCart.putDouble("price", obj.getDouble("price"));
            itemDataAddToCart.putString("currency", obj.getString("currency"));
            // quantity is read with getString and stored as a string here, so it holds the text
            // form of the converted number rather than a double.
            itemDataAddToCart.putString("quantity", obj.getString("quantity"));
            itemDataAddToCart.putString("dimension20", obj.getString("packaging"));
            itemsArrAddToCart.add(itemDataAddToCart);
        }

        // This Bundle carries only the items list, with no screen name or timestamp.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", itemsArr);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("select_content", bundle);

        Bundle bundleViewItem = new Bundle();
        bundleViewItem.putParcelableArrayList("items", itemsArrViewItem);
        bundleViewItem.putString("screenName", "Product Detail");
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("view_item", bundleViewItem);

        Bundle bundleAddToCart = new Bundle();
        bundleAddToCart.putParcelableArrayList("items", itemsArrAddToCart);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("add_to_cart", bundleAddToCart);
    }

    /**
     * generalEvent with userID added to the three standard keys.
     */
    @ReactMethod
    public void tnc(String eventCategory, String eventAction, String eventLabel, String userID) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        bundle.putString("userID", userID);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }

    /**
     * generalEvent carrying the mission fields as strings. tradeCoin is stored as text, not as a
     * number.
     */
    @ReactMethod
    public void detailMisi(String eventCategory, String eventAction, String eventLabel, String tradeSchedulersName, String tradeSchedulersTemplateName, String tradeCreatorsName, String tradeCoin) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        bundle.putString("tradeSchedulersName", tradeSchedulersName);
        bundle.putString("tradeSchedulersTemplateName", tradeSchedulersTemplateName);
        bundle.putString("tradeCreatorsName", tradeCreatorsName);
        bundle.putString("tradeCoin", tradeCoin);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }

    /**
     * generalEvent with tradeCreatorsName and kategoriTantangan added.
     */
    @ReactMethod
    public void detailTantangan(String eventCategory, String eventAction, String eventLabel, String tradeCreatorsName, String kategoriTantangan) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", eventCategory);
        bundle.putString("eventAction", eventAction);
        bundle.putString("eventLabel", eventLabel);
        bundle.putString("tradeCreatorsName", tradeCreatorsName);
        bundle.putString("kategoriTantangan", kategoriTantangan);

        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("generalEvent", bundle);
    }

    /**
     * Logs view_promotion. promotionSelectContent builds the same keys and differs only in the
     * event name.
     */
    @ReactMethod
    public void promotionViewItem(String promotionID, String promotionName, String creativeName, String creativeSlot, String url, String userID, String pageName, String pageLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("promotion_id", promotionID);
        bundle.putString("promotion_name", promotionName);
        bundle.putString("creative_name", creativeName);
        bundle.putString("creative_slot", creativeSlot);
        bundle.putString("url", url);
        bundle.putString("userID", userID);
        bundle.putString("page_name", pageName);
        bundle.putString("page_location", pageLocation);
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("view_promotion", bundle);
    }

    /**
     * Same parameter set as promotionViewItem, logged as select_promotion.
     */
    @ReactMethod
    public void promotionSelectContent(String promotionID, String promotionName, String creativeName, String creativeSlot, String url, String userID, String pageName, String pageLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("promotion_id", promotionID);
        bundle.putString("promotion_name", promotionName);
        bundle.putString("creative_name", creativeName);
        bundle.putString("creative_slot", creativeSlot);
        bundle.putString("url", url);
        bundle.putString("userID", userID);
        bundle.putString("page_name", pageName);
        bundle.putString("page_location", pageLocation);
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("select_promotion", bundle);
    }

    /**
     * select_promotion with button_type and button_text added. It shares that event name with
     * promotionSelectContent, so only these two keys tell a pop-up selection apart.
     */
    @ReactMethod
    public void popUpSelectPromotion(String promotionID, String promotionName, String creativeName, String creativeSlot, String buttonType, String buttonText, String url, String userID, String pageName, String pageLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("promotion_id", promotionID);
        bundle.putString("promotion_name", promotionName);
        bundle.putString("creative_name", creativeName);
        bundle.putString("creative_slot", creativeSlot);
        bundle.putString("button_type", buttonType);
        bundle.putString("button_text", buttonText);
        bundle.putString("url", url);
        bundle.putString("userID", userID);
        bundle.putString("page_name", pageName);
        bundle.putString("page_location", pageLocation);
        bundle.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("select_promotion", bundle);
    }

    /**
     * Wraps the log call in a Task via Tasks.call, which runs the Callable on the main thread and
     * completes the Task with its result. The Callable returns null because Void has no value.
     * logEvent is the only caller in this class.
     */
    Task<Void> logFirebaseEvent(final String eventName, final Bundle eventParams) {
        return Tasks.call(new Callable<Void>() {
            @Override
            public Void call() {
                // Runs later on the main thread with the same Bundle instance that was passed in,
                // so that Bundle should not be changed after the call.
                FirebaseAnalytics.getInstance(getReactApplicationContext()).logEvent(eventName, eventParams);
                return null;
            }
        });
    }


    /**
     * Generic entry point: JavaScript picks the event name and passes any parameter map, possibly
     * null. The returned Task is dropped, so JavaScript never learns whether logging ran or
     * failed.
     */
    @ReactMethod
    public void logEvent(String eventName, @Nullable ReadableMap params) {
        Bundle eventParams = toBundle(params);
        this.logFirebaseEvent(eventName, eventParams);

    }

    /**
     * Converts the map with Arguments.toBundle, then rewrites each item's quantity as an int in
     * place. It returns null when that conversion yields null, and logEvent then passes the null
     * on as the parameter Bundle.
     */
    private Bundle toBundle(ReadableMap params) {
        Bundle bundle = Arguments.toBundle(params);
        if (bundle == null) {
            return null;
        } else {
            // The items entry is read as a Serializable and cast to ArrayList. List entries that
            // are not Bundles are left as they are.
            ArrayList items = (ArrayList) bundle.getSerializable("items");
            // With no items key the loop runs over an empty list, and the Bundle is returned with
            // only what Arguments.toBundle produced.
            if (items == null) items = new ArrayList();
            for (Object item : items) {
                if (item instanceof Bundle) {
                    Bundle itemBundle = (Bundle) item;
                    if (itemBundle.containsKey("quantity")) {
                        // Converted JavaScript numbers are read here as doubles, and the cast
                        // truncates toward zero: 2.0 becomes 2 and 2.9 becomes 2. putInt replaces
                        // the double under the same key, so the item ends up with a single int
                        // quantity.
                        itemBundle.putInt("quantity", (int) itemBundle.getDouble("quantity"));
                    }
                }
            }
            return bundle;
        }
    }


    /**
     * Recursively copies a ReadableMap into a JSONObject. Every number becomes a double because
     * the bridge reports only a Number type, so an integer 3 comes back as 3.0. A JavaScript null
     * is stored as JSONObject.NULL, so the key stays present. Nested maps and arrays recurse
     * through this method and convertArrayToJson.
     */
    private static JSONObject convertMapToJson(ReadableMap readableMap) throws JSONException {
        JSONObject object = new JSONObject();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    object.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    object.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    object.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    object.put(key, readableMap.getString(key));
                    break;
                case Map:
                    object.put(key, convertMapToJson(readableMap.getMap(key)));
                    break;
                case Array:
                    object.put(key, convertArrayToJson(readableMap.getArray(key)));
                    break;
            }
        }
        return object;
    }

    /**
     * Copies a ReadableArray into a JSONArray. Null entries are skipped rather than stored, so the
     * result can be shorter and later positions shift: [1, null, "a"] becomes [1.0, "a"]. Numbers
     * become doubles as in convertMapToJson.
     */
    private static JSONArray convertArrayToJson(ReadableArray readableArray) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    break;
                case Boolean:
                    array.put(readableArray.getBoolean(i));
                    break;
                case Number:
                    array.put(readableArray.getDouble(i));
                    break;
                case String:
                    array.put(readableArray.getString(i));
                    break;
                case Map:
                    array.put(convertMapToJson(readableArray.getMap(i)));
                    break;
                case Array:
                    array.put(convertArrayToJson(readableArray.getArray(i)));
                    break;
            }
        }
        return array;
    }

    /**
     * Same item mapping and JSONException behaviour as checkout. It adds payment_type to the
     * event-level fields and logs add_payment_info.
     */
    @ReactMethod
    public void addPaymentInfo(ReadableArray items, String paymentType, String userID, String pageName, String pageLocation) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> listCart = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            arr.put(convertMapToJson(items.getMap(i)));

            JSONObject obj = arr.getJSONObject(i);

            Bundle itemAddPaymentInfo = new Bundle();
            itemAddPaymentInfo.putString("item_id", obj.getString("itemId"));
            itemAddPaymentInfo.putString("item_name", obj.getString("itemName"));
            itemAddPaymentInfo.putString("item_category", obj.getString("itemCategory"));
            itemAddPaymentInfo.putString("item_variant", obj.getString("itemVariant"));
            itemAddPaymentInfo.putString("item_brand", obj.getString("itemBrand"));
            itemAddPaymentInfo.putDouble("price", obj.getDouble("price"));
            itemAddPaymentInfo.putDouble("quantity", obj.getDouble("quantity"));
            itemAddPaymentInfo.putLong("index", obj.getLong("index"));
            itemAddPaymentInfo.putString("item_list_id", obj.getString("itemListId"));
            itemAddPaymentInfo.putString("item_list_name", obj.getString("itemListName"));
            itemAddPaymentInfo.putString("affiliation", obj.getString("affiliation"));
            listCart.add(itemAddPaymentInfo);
        }

        // Event-level Bundle: the items list plus payment type, user, page and timestamp.
        Bundle itemAddPaymentInfoInspector = new Bundle();
        itemAddPaymentInfoInspector.putParcelableArrayList("items", listCart);
        itemAddPaymentInfoInspector.putString("payment_type", paymentType);
        itemAddPaymentInfoInspector.putString("userID", userID);
        itemAddPaymentInfoInspector.putString("page_name", pageName);
        itemAddPaymentInfoInspector.putString("page_location", pageLocation);
        itemAddPaymentInfoInspector.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("add_payment_info", itemAddPaymentInfoInspector);
    }

    /**
     * Same item mapping as checkout. It adds shipping_tier to the event-level fields and logs
     * add_shipping_info.
     */
    @ReactMethod
    public void addShippingInfo(ReadableArray items, String shippingTier, String userID, String pageName, String pageLocation) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> listCart = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            arr.put(convertMapToJson(items.getMap(i)));

            JSONObject obj = arr.getJSONObject(i);

            Bundle itemAddShippingInfo = new Bundle();
            itemAddShippingInfo.putString("item_id", obj.getString("itemId"));
            itemAddShippingInfo.putString("item_name", obj.getString("itemName"));
            itemAddShippingInfo.putString("item_category", obj.getString("itemCategory"));
            itemAddShippingInfo.putString("item_variant", obj.getString("itemVariant"));
            itemAddShippingInfo.putString("item_brand", obj.getString("itemBrand"));
            itemAddShippingInfo.putDouble("price", obj.getDouble("price"));
            itemAddShippingInfo.putDouble("quantity", obj.getDouble("quantity"));
            itemAddShippingInfo.putLong("index", obj.getLong("index"));
            itemAddShippingInfo.putString("item_list_id", obj.getString("itemListId"));
            itemAddShippingInfo.putString("item_list_name", obj.getString("itemListName"));
            itemAddShippingInfo.putString("affiliation", obj.getString("affiliation"));
            listCart.add(itemAddShippingInfo);
        }

        // Event-level Bundle: the items list plus shipping tier, user, page and timestamp.
        Bundle itemAddShippingInfoInspector = new Bundle();
        itemAddShippingInfoInspector.putParcelableArrayList("items", listCart);
        itemAddShippingInfoInspector.putString("shipping_tier", shippingTier);
        itemAddShippingInfoInspector.putString("userID", userID);
        itemAddShippingInfoInspector.putString("page_name", pageName);
        itemAddShippingInfoInspector.putString("page_location", pageLocation);
        itemAddShippingInfoInspector.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("add_shipping_info", itemAddShippingInfoInspector);
    }

    /**
     * Item mapping matches checkout. Unlike purchase, the event-level fields come from separate
     * arguments rather than a transaction map, and no screen name is set. The event is logged
     * under the same name, purchase, so both methods feed one event with different parameter sets.
     */
    @ReactMethod
    public void newPurchase(ReadableArray items, String transactionID, String affiliation, Double value, String shippingTier, String currency, String coupon, String userID, String pageName, String pageLocation, String hasRaProduct, String raProductId) throws JSONException {
        JSONArray arr = new JSONArray();
        ArrayList<Bundle> listCart = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            arr.put(convertMapToJson(items.getMap(i)));

            JSONObject obj = arr.getJSONObject(i);

            Bundle itemNewPurchase = new Bundle();
            itemNewPurchase.putString("item_id", obj.getString("itemId"));
            itemNewPurchase.putString("item_name", obj.getString("itemName"));
            itemNewPurchase.putString("item_category", obj.getString("itemCategory"));
            itemNewPurchase.putString("item_variant", obj.getString("itemVariant"));
            itemNewPurchase.putString("item_brand", obj.getString("itemBrand"));
            itemNewPurchase.putDouble("price", obj.getDouble("price"));
            itemNewPurchase.putDouble("quantity", obj.getDouble("quantity"));
            itemNewPurchase.putLong("index", obj.getLong("index"));
            itemNewPurchase.putString("item_list_id", obj.getString("itemListId"));
            itemNewPurchase.putString("item_list_name", obj.getString("itemListName"));
            itemNewPurchase.putString("affiliation", obj.getString("affiliation"));
            listCart.add(itemNewPurchase);
        }

        Bundle itemNewPurchaseInspector = new Bundle();
        itemNewPurchaseInspector.putParcelableArrayList("items", listCart);
        itemNewPurchaseInspector.putString("transaction_id", transactionID);
        itemNewPurchaseInspector.putString("shipping_tier", shippingTier);
        itemNewPurchaseInspector.putString("currency", currency);
        itemNewPurchaseInspector.putString("coupon", coupon);
        itemNewPurchaseInspector.putString("userID", userID);
        itemNewPurchaseInspector.putString("page_name", pageName);
        itemNewPurchaseInspector.putString("page_location", pageLocation);
        itemNewPurchaseInspector.putLong("timestamp", getTimeStamp());
        // hasRaProduct and raProductId are stored as the strings JavaScript passed, with no
        // conversion.
        itemNewPurchaseInspector.putString("has_ra_product", hasRaProduct);
        itemNewPurchaseInspector.putString("ra_product_id", raProductId);
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("purchase", itemNewPurchaseInspector);
    }

    /**
     * Flat add_to_cart event: item fields sit at the top level with user and page fields, while
     * productAddToCart nests them under items. price, quantity and index are unboxed, so a null in
     * any of them throws before logging.
     */
    @ReactMethod
    public void addToCart(String itemID, String itemName, Double price, String itemCategory, String itemBrand, String itemVariant, String itemListID, String itemListName, Integer index, Double quantity, String affiliation, String userID, String pageName, String pageLocation) throws JSONException {
        Bundle itemAddToCart = new Bundle();
        itemAddToCart.putString("item_id", itemID);
        itemAddToCart.putString("item_name", itemName);
        itemAddToCart.putString("item_category", itemCategory);
        itemAddToCart.putString("item_variant", itemVariant);
        itemAddToCart.putString("item_brand", itemBrand);
        itemAddToCart.putDouble("price", price);
        itemAddToCart.putDouble("quantity", quantity);
        itemAddToCart.putLong("index", index);
        itemAddToCart.putString("item_list_id", itemListID);
        itemAddToCart.putString("item_list_name", itemListName);
        itemAddToCart.putString("affiliation", affiliation);
        itemAddToCart.putString("userID", userID);
        itemAddToCart.putString("page_name", pageName);
        itemAddToCart.putString("page_location", pageLocation);
        itemAddToCart.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("add_to_cart", itemAddToCart);
    }

    /**
     * Flat view_item event that includes item_category2 and carries no quantity. price and index
     * are unboxed, so a null in either throws before logging. productDetailPage logs the same
     * event name with a nested item and a fixed screen name.
     */
    @ReactMethod
    public void viewItem(String itemID, String itemName, Double price, String itemCategory, String itemCategory2, String itemVariant, String itemListID, String itemListName, Integer index, String affiliation, String userID, String pageName, String pageLocation) throws JSONException {
        Bundle itemViewItemInspector = new Bundle();
        itemViewItemInspector.putString("item_id", itemID);
        itemViewItemInspector.putString("item_name", itemName);
        itemViewItemInspector.putString("item_category", itemCategory);
        itemViewItemInspector.putString("item_category2", itemCategory2);
        itemViewItemInspector.putString("item_variant", itemVariant);
        itemViewItemInspector.putDouble("price", price);
        itemViewItemInspector.putLong("index", index);
        itemViewItemInspector.putString("item_list_id", itemListID);
        itemViewItemInspector.putString("item_list_name", itemListName);
        itemViewItemInspector.putString("affiliation", affiliation);
        itemViewItemInspector.putString("userID", userID);
        itemViewItemInspector.putString("page_name", pageName);
        itemViewItemInspector.putString("page_location", pageLocation);
        itemViewItemInspector.putLong("timestamp", getTimeStamp());
        FirebaseAnalytics.getInstance(this.getReactApplicationContext()).logEvent("view_item", itemViewItemInspector);
    }

}
