/*
 * Robolectric tests of the home screen against the test shop. One checks that category names from
 * the shop appear. The other starts with the shop address pointed where requests fail, so nothing
 * is drawn, then points back at the shop and pulls to refresh. hasText walks a view tree
 * depth-first and the other fragment tests import it. pull fakes a drag on a SwipeRefreshLayout
 * with touch events and ends its spinner by reflection. BASE_URL is a static shared by every test,
 * so the offline test restores it in finally.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.WsConstants;

import org.junit.Test;

import java.lang.reflect.Method;

public class HomeScreenTest extends ShopTestBase {

    @Test
    public void homeShowsCategoriesFromTheShop() {
        HomeActivity activity = launch();
        waitFor(() -> hasText(activity.getWindow().getDecorView(), "Fruits"));
        assertTrue(hasText(activity.getWindow().getDecorView(), "Vegetables"));
    }

    @Test
    public void offlineStartDrawsTheCachedCopyAndPullToRefreshFetchesAgain() throws Exception {
        // Nothing answers on port 1 of the loopback address, so each fetch fails.
        WsConstants.BASE_URL = "http://127.0.0.1:1/";
        try {
            HomeActivity first = launch();
            SwipeRefreshLayout swipe = first.findViewById(R.id.swipeRefreshLayout);
            // Waits for the failed first fetch to end before checking that no categories were
            // drawn.
            waitFor(() -> !swipe.isRefreshing());
            assertFalse(hasText(first.getWindow().getDecorView(), "Fruits"));
            WsConstants.BASE_URL = SHOP.baseUrl();
            pull(swipe);
            CategoriesTest.settle(() -> hasText(first.getWindow().getDecorView(), "Fruits"));
            WsConstants.BASE_URL = "http://127.0.0.1:1/";
            // A fresh launch with the shop unreachable again still shows Vegetables, so it comes
            // from the copy kept by the earlier refresh.
            assertTrue(hasText(launch().getWindow().getDecorView(), "Vegetables"));

            // With no active network, the pull must end at once and not leave the spinner running.
            shadowOf(first.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            pull(swipe);
            assertFalse(swipe.isRefreshing());
        } finally {
            WsConstants.BASE_URL = SHOP.baseUrl();
        }
    }

    /** A pull down the empty list; Robolectric does not run the spinner's animation, so its end is signalled here. */
    private static void pull(ViewGroup v) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // The drag starts at mid-width; ten moves go from y 10 to 610 in steps of 60, 10 ms apart,
        // and the up lands at 610 after 120 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        // onAnimationEnd is declared on View and is not public, so it is reached by reflection and
        // called on each ImageView child, where the spinner sits.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i) instanceof ImageView) {
                end.invoke(v.getChildAt(i));
            }
        }
    }

    static boolean hasText(View v, String text) {
        // isShown also requires every ancestor to be visible, so text under a hidden parent never
        // counts.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // Children are searched in order and the search stops at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
