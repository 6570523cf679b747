/*
 * Robolectric UI tests for the product details screen, run through HomeActivity. Each test reaches
 * details by clicking a list row, then acts on views of Utils.curFragment and waits with settle
 * while the app's async work finishes. Cart and wishlist effects are checked twice: on screen
 * (unit, price, badge) and by calling the shop's cartview_api or wishlistview_api for user_id 1
 * through ShopTestBase.post. Waiting, login and row lookup reuse the static helpers of
 * CategoriesTest and ProductListTest.
 */
package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.CategoriesTest.clearUser1;
import static com.nordaza.mart.fragment.CategoriesTest.logIn;
import static com.nordaza.mart.fragment.CategoriesTest.settle;
import static com.nordaza.mart.fragment.CategoriesTest.shown;
import static com.nordaza.mart.fragment.ProductListTest.badge;
import static com.nordaza.mart.fragment.ProductListTest.item;
import static com.nordaza.mart.fragment.ProductListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProductDetailsTest extends ShopTestBase {

    @Test
    public void topSellerOpensItsDetailsAndAnImageTapOpensTheViewer() {
        HomeActivity a = open("Red Apple");
        View v = Utils.curFragment.getView();
        assertTrue(shown(v, "Hill Orchard") != null && shown(v, "Crisp red apples.") != null);
        assertEquals("Rs. 99", text(R.id.fragment_product_details_tvPriceNew));
        // The slider view's first child is taken to be its ViewPager, so this cast depends on that
        // layout.
        ViewPager images = (ViewPager) ((ViewGroup) v.findViewById(R.id.fragment_product_details_slider)).getChildAt(0);
        assertEquals(2, images.getAdapter().getCount());
        // findViewById on the pager returns the first slider_Image in its hierarchy, which is the
        // image of a page that is already laid out.
        images.findViewById(R.id.slider_Image).performClick();
        settle(() -> CategoriesTest.current(a) instanceof CustomImageViewer);
        // The viewer receives the image URL in its "image" argument. endsWith checks only the
        // path, so the host part of the URL is not pinned.
        assertTrue(Utils.curFragment.getArguments().getString("image").endsWith("img/red-apple-ef5350.png"));
        Utils.curFragment.getView().findViewById(R.id.closeScreen).performClick();
        settle(() -> CategoriesTest.current(a) instanceof ProductDetailsFragment);
    }

    @Test
    public void variantCartAndWishlistFromDetailsReachTheShop() {
        // openFruits in ProductListTest documents clearUser1 followed by logIn as a logged-in user
        // with an empty cart. The cart checks below therefore see only this test's clicks.
        clearUser1();
        logIn();
        HomeActivity a = open("Red Apple");
        Utils.curFragment.getView().findViewById(R.id.fragment_product_details_tvUnit).performClick();
        // Tapping the unit opens a variant picker dialog. Its content loads asynchronously, so the
        // test waits until the "500gm" entry is drawn in that dialog's window.
        settle(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "500gm") != null);
        // item climbs from the label up to its RecyclerView row, so the click reaches the row's
        // own listener.
        item(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "500gm")).performClick();
        settle(() -> "500gm".equals(text(R.id.fragment_product_details_tvUnit)));
        assertEquals("Rs. 55", text(R.id.fragment_product_details_tvPriceNew));
        click(R.id.fragment_product_details_tvAdd);
        // The quantity is read from the raw JSON text. 1012 is the 500gm variant, and
        // ProductListTest checks that it replaces the default 1011.
        settle(() -> post("cartview_api", "user_id", "1").toString().contains("\"variant_id\":\"1012\",\"product_qty\":\"1\""));
        // The badge counts cart lines, not units. ProductListTest shows it staying at "1" when the
        // quantity rises to 2.
        assertEquals("1", badge(a));
        click(R.id.fragment_product_details_tvPlus);
        settle(() -> post("cartview_api", "user_id", "1").toString().contains("\"variant_id\":\"1012\",\"product_qty\":\"2\""));
        click(R.id.fragment_product_details_tvMinus);
        settle(() -> post("cartview_api", "user_id", "1").toString().contains("\"variant_id\":\"1012\",\"product_qty\":\"1\""));
        click(R.id.fragment_product_details_tvMinus);
        // A minus at quantity 1 removes the line altogether. text returns non-null only while Add
        // is shown, so this waits for Add to come back.
        settle(() -> !post("cartview_api", "user_id", "1").toString().contains("1012") && text(R.id.fragment_product_details_tvAdd) != null);
        assertNull(badge(a));
        click(R.id.fragment_product_details_llWishlist);
        settle(() -> post("wishlistview_api", "user_id", "1").toString().contains("Red Apple"));
    }

    @Test
    public void outOfStockDetailsOfferNoAdd() {
        // No clearUser1 or logIn here. The out-of-stock state is expected whatever the login state
        // is.
        HomeActivity a = ProductListTest.openCategory("Fruits");
        settle(() -> shown(a, "Green Apple") != null);
        row(a, "Green Apple").performClick();
        // Waiting for this product's own description ensures the screen is loaded before
        // visibility is checked.
        settle(() -> CategoriesTest.current(a) instanceof ProductDetailsFragment && "Tart green apples.".equals(text(R.id.fragment_product_details_tvDescription)));
        assertTrue(Utils.curFragment.getView().findViewById(R.id.fragment_product_details_tvOutOfStock).isShown());
        assertFalse(Utils.curFragment.getView().findViewById(R.id.fragment_product_details_tvAdd).isShown());
    }

    /** Home → the top-seller card of name → its details, loaded. */
    private static HomeActivity open(String name) {
        HomeActivity a = launch();
        settle(() -> shown(a, name) != null);
        row(a, name).performClick();
        // Both the fragment type and the product name are awaited, so callers never read an empty
        // view or the previous product's view.
        settle(() -> CategoriesTest.current(a) instanceof ProductDetailsFragment && name.equals(text(R.id.fragment_product_details_tvName)));
        return a;
    }

    private static void click(int id) {
        // Does not wait. Each caller settles on the effect it expects.
        Utils.curFragment.getView().findViewById(id).performClick();
    }

    /** Text of a shown view of the current screen, else null. */
    private static String text(int id) {
        TextView t = Utils.curFragment.getView().findViewById(id);
        // Returning null for a hidden view lets settle lambdas test visibility and text in one
        // equals call. For example, "500gm".equals(null) is false.
        return t != null && t.isShown() ? t.getText().toString() : null;
    }
}
