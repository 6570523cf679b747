package com.nordaza.mart.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Config;

/** Seeded user "1" logged in through the preferences the login writes, and shop calls made as the app makes them. */
@Config(qualifiers = "h1200dp")
abstract class SignedInBase extends ShopTestBase {

    /** Logs user "1" in and leaves the cart holding just the given (product, variant, qty) triples. */
    static void logInWithCart(String... lines) throws Exception {
        // Writes the same preferences a login writes, so screens act as signed in.
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        app.savePreferenceDataString(app.getString(R.string.preferances_firstName), "Ann");
        app.savePreferenceDataString(app.getString(R.string.preferances_userPhone), "9800000001");
        app.savePreferenceDataString(app.getString(R.string.preferances_emailId), "ann@example.test");
        // Every existing line is deleted first, so only the given lines remain.
        JSONArray cart = post("cartview_api", "user_id", "1", "lng_id", "en").getJSONArray("details");
        for (int i = 0; i < cart.length(); i++) {
            post("cartdelete_api", "cart_id", cart.getJSONObject(i).getString("cart_id"));
        }
        // Lines are read three at a time (product, variant, qty); a count not divisible by 3
        // throws an index-out-of-bounds error.
        for (int i = 0; i < lines.length; i += 3) {
            post("cart_api", "product_id", lines[i], "user_id", "1", "variant_id", lines[i + 1], "qty", lines[i + 2]);
        }
        // The badge count is set to the number of lines, e.g. 6 arguments → 2.
        app.savePreferenceDataInt(app.getString(R.string.preferances_cartcount), lines.length / 3);
    }

    /** Gives user "1" a delivery address unless it has one; returns the id of its first address. */
    static String ensureAddress() throws Exception {
        JSONArray list = post("addressview_api", "user_id", "1", "lng_id", "en").getJSONArray("details");
        // Reuses the first existing address, so repeated runs do not keep adding more.
        if (list.length() > 0) {
            return list.getJSONObject(0).getString("address_id");
        }
        return post("Addaddress_api", "user_id", "1", "name", "Ann Lee", "address", "12 Main Road", "phoneno", "9800000001",
                "pincode", "44600", "city", "Kathmandu", "society", "Baneshwor", "state", "Bagmati", "country", "Nepal",
                "lng_id", "en", "landmark", "", "latitude", "27.7", "longitude", "85.3", "street_address", "").getString("address_id");
    }

    static JSONArray cartLines() throws Exception {
        return post("cartview_api", "user_id", "1", "lng_id", "en").getJSONArray("details");
    }

    /** User "1"'s newest order, as the order history gets it. */
    static JSONObject newestOrder() throws Exception {
        return post("ordersList_api", "user_id", "1", "lng_id", "en").getJSONArray("orders_List").getJSONObject(0);
    }

    static void cancelOrder(String user, String orderId) {
        post("orderscancle_api", "order_id", orderId, "order_status", "1", "user_id", user, "lng_id", "en");
    }

    /** Tops user "1"'s wallet up to at least this much (other tests may have spent it). */
    static void walletAtLeast(double amount) throws Exception {
        double balance = post("get_wallet_amount", "user_id", "1").getJSONObject("details").getDouble("wallet_balance");
        // E.g. a balance of 30 with a target of 100 credits 70; a balance at or above the target
        // posts nothing.
        if (balance < amount) {
            post("add_wallet_amount", "user_id", "1", "tr_id", "TOPUP", "resource_details", "card", "amount",
                    String.valueOf(amount - balance), "tr_type", "credit");
        }
    }

    /** Sets user "1"'s wallet to exactly this much. */
    static void walletAt(double amount) throws Exception {
        double balance = post("get_wallet_amount", "user_id", "1").getJSONObject("details").getDouble("wallet_balance");
        // Sends the difference as a positive amount plus a direction: a balance of 120 with a
        // target of 100 debits 20.
        if (balance != amount) {
            post("update_wallet", "user_id", "1", "amount", String.valueOf(Math.abs(amount - balance)),
                    "tr_type", balance < amount ? "credit" : "debit");
        }
    }

    static HomeActivity openFromDrawer(int rowId) {
        HomeActivity activity = launch();
        click(activity.findViewById(R.id.activity_home_ivMenu));
        click(activity.findViewById(rowId));
        return activity;
    }

    static void click(View v) {
        v.performClick();
        // Idling runs posted work, so the next line sees the click's result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in the screen shown now. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(int id) {
        return (T) Utils.curFragment.getView().findViewById(id);
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static int count(int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(listId)).getAdapter();
        // A list with no adapter yet counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The view with childId in row pos of the list listId, once that row is laid out. */
    static View row(int listId, int pos, int childId) {
        RecyclerView list = view(listId);
        // findViewHolderForAdapterPosition stays null until the row is laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(childId);
    }

    static String rowText(int listId, int pos, int childId) {
        return ((TextView) row(listId, pos, childId)).getText().toString();
    }

    static void waitForScreen(Class<? extends Fragment> screen) {
        // Checks both, since curFragment can be the expected screen before its view is created.
        waitFor(() -> screen.isInstance(Utils.curFragment) && Utils.curFragment.getView() != null);
    }

}
