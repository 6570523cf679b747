package com.nordaza.mart.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;

public class HomeScreenTest extends ShopTestBase {

    @Test
    public void homeShowsCategoriesFromTheShop() {
        HomeActivity activity = launch();
        waitFor(() -> hasText(activity.getWindow().getDecorView(), "Fruits"));
        assertTrue(hasText(activity.getWindow().getDecorView(), "Vegetables"));
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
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
