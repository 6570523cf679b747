/*
 * Robolectric tests for search, opened from the home search bar. search waits for the home
 * category screen, opens SearchFragment, types a query and returns the suggestion list once it has
 * rows. Tests then click a hit, found by climbing from its text to the row, and check which screen
 * opens for subcategory, product and category hits. They also check hit names under another
 * language preference, a voice query fed back as a recognizer result, and a failed search while
 * SearchListing is down.
 */
package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.CategoriesTest.current;
import static com.nordaza.mart.fragment.CategoriesTest.settle;
import static com.nordaza.mart.fragment.CategoriesTest.shown;
import static com.nordaza.mart.fragment.ProductListTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.SearchListProductListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends ShopTestBase {

    @Test
    public void typingSuggestsAndASubcategoryHitOpensItsProducts() {
        HomeActivity a = launch();
        View results = search(a, "apple");
        assertNotNull(shown(results, "Green Apple"));
        // Each hit row labels its kind in row_search_tvType. Apples is a subcategory hit.
        assertEquals("Subcategory", ((TextView) item(shown(results, "Apples")).findViewById(R.id.row_search_tvType)).getText().toString());
        item(shown(results, "Apples")).performClick();
        // A subcategory hit opens ProductListFragment, and both apples are expected in it.
        settle(() -> current(a) instanceof ProductListFragment && shown(a, "Red Apple") != null);
        assertNotNull(shown(a, "Green Apple"));
    }

    @Test
    public void productAndCategoryHitsOpenTheirScreens() {
        HomeActivity a = launch();
        // A product hit opens its details. The wait uses the product's description.
        item(shown(search(a, "cheddar"), "Cheddar Cheese")).performClick();
        settle(() -> current(a) instanceof ProductDetailsFragment && shown(a, "Aged cheddar block.") != null);

        // search first waits for the home category screen, so ivMenu is pressed to get back to it.
        a.findViewById(R.id.activity_home_ivMenu).performClick();
        item(shown(search(a, "dairy"), "Dairy")).performClick();
        // A category hit hides the home category screen as a category tap does. The title and the
        // first two tabs are taken from that category.
        settle(() -> a.getFragmentManager().findFragmentByTag("HomeCategoryFragment").isHidden() && shown(a, "Fresh Milk") != null);
        assertEquals("Dairy", ((TextView) a.findViewById(R.id.activity_home_tvTitle)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.fragment_home_tlHome);
        assertEquals("Milk", tabs.getTabAt(0).getText().toString());
        assertEquals("Cheese", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void hitsAreNamedInTheChosenLanguage() {
        HomeActivity a = launch();
        settle(() -> current(a) instanceof HomeCategoryFragment && shown(a, "Fruits") != null);
        // The language is switched to "ar" after home has loaded, so only the search that follows
        // is affected. The expected hit is a product's Arabic name.
        MyApplication.getmInstance().savePreferenceDataString(a.getString(R.string.preferances_languageId), "ar");
        assertNotNull(shown(search(a, "apple"), "تفاح أخضر"));
    }

    @Test
    public void spokenWordsAreSearchedAndAFailedSearchStopsLoading() {
        HomeActivity a = launch();
        settle(() -> current(a) instanceof HomeCategoryFragment && shown(a, "Fruits") != null);
        // The mic button starts recognition for a result. The test answers that request with
        // EXTRA_RESULTS holding "cheddar".
        a.getIvSpeack().performClick();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("cheddar"))));
        // The spoken word must open SearchFragment and produce the Cheddar Cheese hit.
        settle(() -> current(a) instanceof SearchFragment && shown(a, "Cheddar Cheese") != null);

        SHOP.down.add("SearchListing");
        try {
            ((EditText) a.findViewById(R.id.fragment_search_etSearch)).setText("milk");
            RecyclerView results = a.findViewById(R.id.fragment_search_rvProduct);
            // After the failed SearchListing call, the adapter is still set and the error appears
            // as an HTTP 503 toast.
            settle(() -> results.getAdapter() instanceof SearchListProductListAdapter && lastToast().startsWith("HTTP 503"));
        } finally {
            SHOP.down.clear();
        }
    }

    /** Home search bar → SearchFragment → types query; returns the suggestion list once its first hit shows. */
    private static View search(HomeActivity a, String query) {
        settle(() -> current(a) instanceof HomeCategoryFragment && shown(a, "Fruits") != null);
        current(a).getView().findViewById(R.id.activity_home_etSearch).performClick();
        settle(() -> current(a) instanceof SearchFragment);
        View screen = current(a).getView();
        ((EditText) screen.findViewById(R.id.fragment_search_etSearch)).setText(query);
        RecyclerView results = screen.findViewById(R.id.fragment_search_rvProduct);
        // The list must be shown, have the search adapter and have at least one laid-out row
        // before callers look up hits in it.
        settle(() -> results.isShown() && results.getAdapter() instanceof SearchListProductListAdapter && results.getChildCount() > 0);
        return results;
    }
}
