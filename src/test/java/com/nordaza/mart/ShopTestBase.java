package com.nordaza.mart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.WsConstants;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.shop.ShopServer;

/**
 * Starts the shop stand-in once per test class, before the app is created, and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    protected static final ShopServer SHOP = ShopServer.start(0);

    /** Runs before the class's first app is made, so its Retrofit (built once, in MyApplication) gets the shop's URL. */
    @BeforeClass
    public static void pointAppAtShop() {
        WsConstants.BASE_URL = SHOP.baseUrl();
    }

    /** Runs the main looper until the condition holds (network answers arrive through it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    protected static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }
}
