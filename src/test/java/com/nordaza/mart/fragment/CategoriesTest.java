/*
 * Tests how a category opens from the home screen: through the category grid, a category tile and
 * a banner. Also holds static helpers for the package's tests. settle advances the main looper's
 * clock in 100 ms steps, with short real sleeps, until a condition holds, and fails after 15 s of
 * wall time. shown searches the view tree for a visible TextView with exact text, which the tests
 * use to find tiles by name. current guards Utils.curFragment against a fragment left over from an
 * earlier test. logIn writes user 1's signed-in preferences, and clearUser1 empties that user's
 * cart and wishlist on the server.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Utils;

import org.junit.Test;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CategoriesTest extends ShopTestBase {

    @Test
    public void categoryGridOpensOneTabPerSubcategoryWithItsProducts() {
        HomeActivity a = launch();
        // The home categories have loaded once the Fruits tile shows.
        settle(() -> shown(a, "Fruits") != null);
        a.getFragmentManager().findFragmentByTag("HomeCategoryFragment").getView().findViewById(R.id.mCategory).performClick();
        settle(() -> current(a) instanceof Category);
        ((View) shown(Utils.curFragment.getView(), "Vegetables").getParent()).findViewById(R.id.image).performClick();
        settle(() -> shown(a, "Spinach") != null && shown(a, "Carrot") != null);
        TabLayout tabs = a.findViewById(R.id.fragment_home_tlHome);
        // One tab for each subcategory of Vegetables, in the order checked below.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Leafy Greens", tabs.getTabAt(0).getText().toString());
        assertEquals("Root Vegetables", tabs.getTabAt(1).getText().toString());
        assertEquals("Vegetables", ((TextView) a.findViewById(R.id.activity_home_tvTitle)).getText().toString());
    }

    @Test
    public void aCategoryLeftAtOnceFetchesNothing() {
        HomeActivity a = launch();
        settle(() -> shown(a, "Fruits") != null);
        ((View) shown(a, "Fruits").getParent()).findViewById(R.id.image).performClick();
        // Runs only the tasks due now, not the delayed fetch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getFragmentManager().findFragmentByTag("SubcategoryFragment").isResumed());
        a.getFragmentManager().popBackStackImmediate(); // before its list is fetched, 200 ms after it opens
        // Moving 300 ms on runs the 200 ms step after the fragment has gone; the test passes if
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void bannerOpensItsCategoryOnItsSubcategoryTab() {
        HomeActivity a = launch();
        RecyclerView banners = a.findViewById(R.id.bannerRecyclerView);
        settle(() -> banners.isShown() && banners.getChildCount() > 0);
        banners.getChildAt(0).findViewById(R.id.image).performClick();
        settle(() -> a.findViewById(R.id.fragment_home_vpHome) != null && shown(a, "Banana") != null);
        ViewPager pages = a.findViewById(R.id.fragment_home_vpHome);
        // The pager opens on the banner's own subcategory tab, not necessarily the first one.
        assertEquals("Bananas", pages.getAdapter().getPageTitle(pages.getCurrentItem()).toString());
        assertEquals("Fruits", ((TextView) a.findViewById(R.id.activity_home_tvTitle)).getText().toString());
    }

    // ---- helpers shared by this package's tests

    /** Runs the main looper, moving its clock on (the app posts delayed steps), until the condition holds. */
    static void settle(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time, so a condition that can never hold
        // fails after about 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep lets background threads make progress between looper steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen shown last in a (Utils.curFragment outlives a test, so its activity is checked). */
    static Fragment current(Activity a) {
        Fragment f = Utils.curFragment;
        return f != null && f.getActivity() == a ? f : null;
    }

    static TextView shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    /** The first visible TextView under root whose text is exactly text. */
    static TextView shown(View v, String text) {
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The preferences the login screen writes for the seeded user "1". */
    static void logIn() {
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
    }

    /** Empties user 1's cart and wishlist on the shop stand-in (state outlives a test). */
    static void clearUser1() {
        // Scans the response's JSON text with a regex rather than parsing it, catching every
        // cart_id anywhere in it, and deletes each with its own call.
        Matcher m = Pattern.compile("\"cart_id\":\"(\\d+)\"").matcher(post("cartview_api", "user_id", "1").toString());
        while (m.find()) {
            post("cartdelete_api", "cart_id", m.group(1));
        }
        // Wishlist entries are deleted by user and product id.
        m = Pattern.compile("\"product_id\":\"(\\d+)\"").matcher(post("wishlistview_api", "user_id", "1").toString());
        while (m.find()) {
            post("wishlistdelete_api", "user_id", "1", "product_id", m.group(1));
        }
    }
}
