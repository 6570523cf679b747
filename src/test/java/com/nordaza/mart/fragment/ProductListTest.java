/*
 * Robolectric tests for product rows in category tabs and on home cards, plus static helpers that
 * other test classes import. openCategory launches home, taps a category image and waits until
 * HomeCategoryFragment is hidden under the product screen. openFruits first resets and logs in
 * user 1. The row, item, click and text helpers first find a view showing a name, then climb to
 * its RecyclerView item, so lookups stay inside that product's row. Cart state is checked on
 * screen through the badge and through SubcategoryFragment's static delivery banner, and also in
 * the shop's cartview_api response.
 */
package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.CategoriesTest.clearUser1;
import static com.nordaza.mart.fragment.CategoriesTest.logIn;
import static com.nordaza.mart.fragment.CategoriesTest.settle;
import static com.nordaza.mart.fragment.CategoriesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProductListTest extends ShopTestBase {

    @Test
    public void addAndPlusOnARowFillTheCartBadgeAndFreeDeliveryBanner() {
        HomeActivity a = openFruits();
        click(a, "Red Apple", R.id.row_produclist_tvAddtoCart);
        // With Red Apple at Rs. 99, one unit leaves Rs. 401 and two leave Rs. 302 (401 − 99). Both
        // values fit a Rs. 500 minimum.
        settle(() -> "Rs. 401 away from free delivery".equals(banner()));
        assertEquals("1", badge(a));
        click(a, "Red Apple", R.id.row_productlist_ivPlus);
        settle(() -> "Rs. 302 away from free delivery".equals(banner()));
        // tvTotalKg holds the quantity, not a weight.
        assertEquals("2", text(a, "Red Apple", R.id.row_productlist_tvTotalKg));
        // The badge stays "1" because it counts cart lines, and plus only raised this line's
        // quantity.
        assertEquals("1", badge(a));
        // 1011 is the variant added when no other variant has been picked.
        assertTrue(post("cartview_api", "user_id", "1").toString().contains("\"variant_id\":\"1011\",\"product_qty\":\"2\""));
    }

    @Test
    public void minusToZeroEmptiesTheLineAndOutOfStockOffersNoAdd() {
        HomeActivity a = openFruits();
        click(a, "Red Apple", R.id.row_produclist_tvAddtoCart);
        settle(() -> banner() != null);
        click(a, "Red Apple", R.id.row_productlist_ivMins);
        // Dropping to zero hides the banner and brings back Add in place of the quantity controls.
        settle(() -> banner() == null && row(a, "Red Apple").findViewById(R.id.row_produclist_tvAddtoCart).isShown());
        // The badge view is GONE rather than showing "0" once the cart is empty.
        assertEquals(View.GONE, a.findViewById(R.id.tvCartCount).getVisibility());
        assertFalse(post("cartview_api", "user_id", "1").toString().contains("1011"));
        // Green Apple is out of stock. It shows the label and offers neither Add nor plus.
        View greenApple = row(a, "Green Apple");
        assertTrue(greenApple.findViewById(R.id.row_produclist_tvOutOfStock).isShown());
        assertFalse(greenApple.findViewById(R.id.row_produclist_tvAddtoCart).isShown());
        assertFalse(greenApple.findViewById(R.id.row_productlist_ivPlus).isShown());
    }

    @Test
    public void bannerCheersPastTheFreeDeliveryMinimum() {
        clearUser1();
        // The cart is seeded through the shop before logIn. Product 302 with variant 3021 is the
        // Cheddar Cheese line, and three of them pass the free-delivery minimum.
        post("cart_api", "user_id", "1", "product_id", "302", "variant_id", "3021", "qty", "3");
        logIn();
        HomeActivity a = openCategory("Dairy");
        settle(() -> "Yay! Free Delivery".equals(banner()));
    }

    @Test
    public void loggedOutAddOpensLogin() {
        // Without logIn, Add is expected to open LoginSignUpFragment instead of changing the cart.
        HomeActivity a = openCategory("Fruits");
        settle(() -> shown(a, "Red Apple") != null);
        click(a, "Red Apple", R.id.row_produclist_tvAddtoCart);
        settle(() -> CategoriesTest.current(a) instanceof LoginSignUpFragment);
    }

    @Test
    public void aTabShownAgainAfterACartChangeInDetailsReloadsItsOwnProducts() {
        HomeActivity a = openFruits();
        ((ViewPager) a.findViewById(R.id.fragment_home_vpHome)).setCurrentItem(1, false);
        settle(() -> shown(a, "Banana") != null);
        row(a, "Banana").performClick();
        settle(() -> CategoriesTest.current(a) instanceof ProductDetailsFragment && shown(a, "Ripe yellow bananas.") != null);
        View details = CategoriesTest.current(a).getView();
        // Details belong to a different fragment than the list, so Add here changes the cart
        // behind the hidden tab.
        details.findViewById(R.id.fragment_product_details_tvAdd).performClick();
        settle(() -> details.findViewById(R.id.fragment_product_details_tvQty).isShown());
        a.findViewById(R.id.activity_home_ivMenu).performClick();
        // After ivMenu, the details must be gone and the Banana row must show quantity 1. That
        // means the tab re-read the cart.
        settle(() -> !details.isShown() && shown(a, "Banana") != null && "1".equals(text(a, "Banana", R.id.row_productlist_tvTotalKg)));
        // The Banana row's siblings are searched for Red Apple. Its absence shows that the tab
        // reloaded its own subcategory and not the first tab's.
        assertNull(shown((View) row(a, "Banana").getParent(), "Red Apple"));
    }

    @Test
    public void pickedVariantIsShownAndAdded() {
        HomeActivity a = openFruits();
        // tvKg opens the same variant picker dialog that the details screen uses.
        click(a, "Red Apple", R.id.row_productlist_tvKg);
        settle(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "500gm") != null);
        item(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "500gm")).performClick();
        settle(() -> "500gm".equals(text(a, "Red Apple", R.id.row_productlist_tvKg)));
        assertEquals("Rs. 55", text(a, "Red Apple", R.id.row_productlist_tvPriceNew));
        click(a, "Red Apple", R.id.row_produclist_tvAddtoCart);
        settle(() -> banner() != null);
        String cart = post("cartview_api", "user_id", "1").toString();
        // The cart text is passed as the assertion message, so a failure prints the cart contents.
        assertTrue(cart, cart.contains("\"variant_id\":\"1012\",\"product_qty\":\"1\""));
        assertFalse(cart, cart.contains("\"variant_id\":\"1011\""));
    }

    @Test
    public void heartAddsToAndRemovesFromTheWishlist() {
        HomeActivity a = openFruits();
        click(a, "Red Apple", R.id.row_productlist_ivLikeUnLike);
        settle(() -> post("wishlistview_api", "user_id", "1").toString().contains("Red Apple"));
        // The shadow's getCreatedFromResId shows which drawable resource the heart was set from.
        // The filled heart confirms the row reflected the wishlist change.
        settle(() -> R.drawable.ic_fav_select == shadowOf(((ImageView) row(a, "Red Apple")
                .findViewById(R.id.row_productlist_ivLikeUnLike)).getDrawable()).getCreatedFromResId());
        click(a, "Red Apple", R.id.row_productlist_ivLikeUnLike);
        settle(() -> !post("wishlistview_api", "user_id", "1").toString().contains("Red Apple"));
    }

    @Test
    public void homeCardsPlusAndMinusFollowTheCartAndStopAtStock() {
        clearUser1();
        // Ten Cheddar Cheese units are seeded, and the test name treats that as the stock limit
        // reached.
        post("cart_api", "user_id", "1", "product_id", "302", "variant_id", "3021", "qty", "10");
        logIn();
        HomeActivity a = launch();
        settle(() -> shown(a, "Red Apple") != null);
        click(a, "Red Apple", R.id.plus);
        // From zero, plus on a home card sets the quantity to 1 and shows minus.
        settle(() -> "1".equals(text(a, "Red Apple", R.id.qtn)) && row(a, "Red Apple").findViewById(R.id.minus).isShown());
        assertEquals("1", badge(a));
        click(a, "Red Apple", R.id.minus);
        settle(() -> row(a, "Red Apple").findViewById(R.id.addTv).isShown());
        assertEquals(View.GONE, a.findViewById(R.id.tvCartCount).getVisibility());

        ((RecyclerView) a.findViewById(R.id.bestOffersRecyclerView)).scrollToPosition(2);
        settle(() -> shown(a, "Cheddar Cheese") != null);
        assertEquals("10", text(a, "Cheddar Cheese", R.id.qtn));
        click(a, "Cheddar Cheese", R.id.plus);
        // The wait is for the latest dialog, which is shown while the request runs, to close.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The quantity must not pass 10, either on the card or in the cart.
        assertEquals("10", text(a, "Cheddar Cheese", R.id.qtn));
        assertTrue(post("cartview_api", "user_id", "1").toString().contains("\"variant_id\":\"3021\",\"product_qty\":\"10\""));
    }

    /** Logged in with an empty cart: home grid → Fruits → the Apples tab. */
    private static HomeActivity openFruits() {
        clearUser1();
        logIn();
        HomeActivity a = openCategory("Fruits");
        // Both rows must be present because the tests use Green Apple as their out-of-stock row.
        settle(() -> shown(a, "Red Apple") != null && shown(a, "Green Apple") != null);
        return a;
    }

    static HomeActivity openCategory(String name) {
        HomeActivity a = launch();
        settle(() -> shown(a, name) != null);
        ((View) shown(a, name).getParent()).findViewById(R.id.image).performClick();
        // The product screen is shown by hiding the HomeCategoryFragment found under that tag, not
        // by replacing it.
        settle(() -> a.getFragmentManager().findFragmentByTag("HomeCategoryFragment").isHidden());
        return a;
    }

    static String banner() {
        // The banner is a static field of SubcategoryFragment, so it is read without looking up
        // the fragment.
        TextView alert = SubcategoryFragment.delivery_alert;
        // Returns null when the banner is hidden, so callers can wait on banner() == null.
        return alert.isShown() ? alert.getText().toString() : null;
    }

    static String badge(Activity a) {
        TextView count = a.findViewById(R.id.tvCartCount);
        // Returns null while the badge is hidden, so an empty cart reads as null and not "0".
        return count.isShown() ? count.getText().toString() : null;
    }

    /** The list row (RecyclerView item) showing the given product name. */
    static View row(Activity a, String name) {
        return item(shown(a, name));
    }

    static View item(View v) {
        // Climbs parent by parent until the next parent is a RecyclerView. The view returned is
        // the list item itself.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void click(Activity a, String name, int id) {
        row(a, name).findViewById(id).performClick();
    }

    static String text(Activity a, String name, int id) {
        // Unlike ProductDetailsTest.text, this does not check visibility. It returns the text even
        // when the view is hidden.
        return ((TextView) row(a, name).findViewById(id)).getText().toString();
    }
}
