/*
 * Checks the drawer's cart screen against user 1's cart on the server: the line count, the price
 * totals, and how plus, minus and delete change both the screen and the stored quantity. The
 * login, cart and view helpers come from SignedInBase. qtyInShop looks up one variant's quantity
 * in cartLines and returns "none" once that line is gone.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;

import com.nordaza.mart.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CartTest extends SignedInBase {

    private static String qtyInShop(String variant) throws Exception {
        JSONArray lines = cartLines();
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getString("variant_id").equals(variant)) {
                return lines.getJSONObject(i).getString("product_qty");
            }
        }
        return "none";
    }

    @Test
    public void drawerCartShowsLinesAndTotalsAndFollowsPlusMinusDelete() throws Exception {
        // The arguments come in triples of product, variant and quantity.
        logInWithCart("101", "1011", "2", "103", "1031", "1");
        openFromDrawer(R.id.mycart_v);
        waitForScreen(CartListFragment.class);
        // Waits on the subtotal as well, since the rows can appear before the totals are filled
        // in.
        waitFor(() -> count(R.id.recyclerViewCart) == 2 && text(R.id.sub_total1).equals("Rs. 278"));
        assertEquals("Rs. 300", text(R.id.mrp_price));
        assertEquals("-Rs. 52", text(R.id.discount_price));
        assertEquals("+Rs. 30", text(R.id.delivery_charge));
        assertEquals("Banana", rowText(R.id.recyclerViewCart, 1, R.id.pro_name));
        assertEquals("Rs. 198.0", rowText(R.id.recyclerViewCart, 0, R.id.item_price));

        // Row 1 is Banana, variant 1031; one more adds Rs. 50, taking the subtotal from 278 to
        // 328, and the server's quantity follows.
        click(row(R.id.recyclerViewCart, 1, R.id.plus));
        waitFor(() -> text(R.id.sub_total1).equals("Rs. 328"));
        assertEquals("2", qtyInShop("1031"));
        click(row(R.id.recyclerViewCart, 1, R.id.minus));
        waitFor(() -> text(R.id.sub_total1).equals("Rs. 278"));
        assertEquals("1", qtyInShop("1031"));
        click(row(R.id.recyclerViewCart, 1, R.id.delete));
        waitFor(() -> count(R.id.recyclerViewCart) == 1);
        assertEquals("Rs. 228", text(R.id.sub_total1));
        assertEquals("none", qtyInShop("1031"));
    }

    @Test
    public void aPlusTheShopRefusesIsUndone() throws Exception {
        logInWithCart("302", "3021", "1");
        // The cart line reports the stock, so the cart is then refilled to exactly that amount.
        String stock = cartLines().getJSONObject(0).getString("total_qty");
        logInWithCart("302", "3021", stock);
        openFromDrawer(R.id.mycart_v);
        waitForScreen(CartListFragment.class);
        waitFor(() -> count(R.id.recyclerViewCart) == 1);
        click(row(R.id.recyclerViewCart, 0, R.id.plus)); // one more than the stock: refused
        // Once the dialog shown during the refused request closes, the row must still show the
        // stock quantity.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(stock, rowText(R.id.recyclerViewCart, 0, R.id.qtn_value));
        click(row(R.id.recyclerViewCart, 0, R.id.minus));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A minus from the stock is accepted and stored as stock − 1.
        assertEquals(String.valueOf(Integer.parseInt(stock) - 1), qtyInShop("3021"));
    }

    @Test
    public void deliveryChargeStopsAtTheFreeDeliveryAmount() throws Exception {
        logInWithCart("301", "3011", "5", "103", "1031", "3");
        openFromDrawer(R.id.mycart_v);
        waitForScreen(CartListFragment.class);
        // At 500 the delivery charge shows Rs. 0; one more Banana (Rs. 50) brings it to 550, where
        // the label becomes Free Delivery.
        waitFor(() -> text(R.id.sub_total1).equals("Rs. 500"));
        assertEquals("Rs. 0", text(R.id.delivery_charge));
        click(row(R.id.recyclerViewCart, 1, R.id.plus));
        waitFor(() -> text(R.id.sub_total1).equals("Rs. 550"));
        assertEquals("Free Delivery", text(R.id.delivery_charge));
    }
}
