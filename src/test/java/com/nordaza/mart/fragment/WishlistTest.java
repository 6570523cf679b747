/*
 * Robolectric tests of the wishlist screen against the shop's API, using SignedInBase helpers. A
 * helper empties user 1's wishlist, adds the given products and opens the list from the drawer,
 * waiting for one row per product. The tests check an out-of-stock row, adding to the cart from a
 * row, removing a row with the heart, and the minus button taking the last unit out of the cart.
 * Each result is checked both on screen and by asking the server.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;

import org.json.JSONArray;
import org.junit.Test;

public class WishlistTest extends SignedInBase {

    private static final int LIST = R.id.fragment_productlist_rvProductList;

    /** Leaves just these products on user "1"'s wishlist and opens it from the drawer. */
    private static HomeActivity openWishlistOf(String... products) throws Exception {
        // Deletes every product already listed, so rows left by earlier tests cannot skew the row
        // counts.
        JSONArray old = post("wishlistview_api", "user_id", "1", "lng_id", "en").getJSONArray("details");
        for (int i = 0; i < old.length(); i++) {
            post("wishlistdelete_api", "product_id", old.getJSONObject(i).getString("product_id"), "user_id", "1", "lng_id", "en");
        }
        for (String p : products) {
            post("wishlist_api", "productid", p, "user_id", "1", "lng_id", "en");
        }
        HomeActivity activity = openFromDrawer(R.id.my_wishlist_v);
        waitForScreen(WishListFragment.class);
        // Waits until the list shows exactly one row per requested product; with no products it
        // waits for an empty list.
        waitFor(() -> count(LIST) == products.length);
        return activity;
    }

    @Test
    public void wishlistRowsAddToCartAndTheHeartRemovesThem() throws Exception {
        logInWithCart();
        HomeActivity activity = openWishlistOf("103", "102");
        assertEquals("Green Apple", rowText(LIST, 0, R.id.row_productlist_tvName));
        // Row 0 is out of stock: its label is shown and its add-to-cart button is gone.
        assertEquals(View.VISIBLE, row(LIST, 0, R.id.row_produclist_tvOutOfStock).getVisibility());
        assertEquals(View.GONE, row(LIST, 0, R.id.row_produclist_tvAddtoCart).getVisibility());
        assertEquals("Banana", rowText(LIST, 1, R.id.row_productlist_tvName));

        // Adding from row 1 swaps in the quantity box at 1, sets the toolbar cart count to 1 and
        // puts variant 1031 in the server cart.
        click(row(LIST, 1, R.id.row_produclist_tvAddtoCart));
        waitFor(() -> row(LIST, 1, R.id.row_produclist_rlTotalCart).getVisibility() == View.VISIBLE);
        assertEquals("1", rowText(LIST, 1, R.id.row_productlist_tvTotalKg));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvCartCount)).getText().toString());
        assertEquals("1031", cartLines().getJSONObject(0).getString("variant_id"));

        // The heart unlikes row 0, which removes it from the screen and from the server wishlist.
        click(row(LIST, 0, R.id.row_productlist_ivLikeUnLike));
        waitFor(() -> count(LIST) == 1);
        assertEquals("Banana", rowText(LIST, 0, R.id.row_productlist_tvName));
        assertEquals(1, post("wishlistview_api", "user_id", "1", "lng_id", "en").getJSONArray("details").length());
    }

    @Test
    public void minusToZeroTakesTheProductOutOfTheCart() throws Exception {
        // The cart already holds the product, so its row opens with the quantity box shown.
        logInWithCart("103", "1031", "1");
        HomeActivity activity = openWishlistOf("103");
        assertEquals(View.VISIBLE, row(LIST, 0, R.id.row_produclist_rlTotalCart).getVisibility());
        // Going from 1 to 0 with minus brings back add-to-cart, hides the cart count and leaves
        // the server cart empty.
        click(row(LIST, 0, R.id.row_productlist_ivMins));
        waitFor(() -> row(LIST, 0, R.id.row_produclist_tvAddtoCart).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.tvCartCount).getVisibility());
        assertEquals(0, cartLines().length());
    }
}
