package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.HomeScreenTest.hasText;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScreensNoCodeOpensTest extends ShopTestBase {

    @Test
    public void menuAndSettingsOpenTheirScreens() throws Exception {
        NotificationsTest.login(true);
        String orderId = NotificationsTest.placeOrder();
        HomeActivity a = launch();
        View root = a.getWindow().getDecorView();
        Utils.addNextFragment(a, new MenuFragment(), Utils.curFragment, false);
        waitFor(() -> a.findViewById(R.id.menuRecyclerView) != null
                && ((RecyclerView) a.findViewById(R.id.menuRecyclerView)).getChildCount() > 0);

        ((RecyclerView) a.findViewById(R.id.menuRecyclerView)).getChildAt(0).findViewById(R.id.item_container).performClick();
        assertTrue(dialogShows(R.id.dialogText));
        a.findViewById(R.id.fragment_setting_rlTermOfUse).performClick();
        assertTrue(dialogShows(R.id.dialog_terms_tvText));
        a.findViewById(R.id.fragment_help_rlAboutUs).performClick();
        assertTrue(dialogShows(R.id.dialog_terms_tvText));
        a.findViewById(R.id.fragment_setting_rlPrivacy).performClick();
        assertTrue(dialogShows(R.id.dialog_privacy_ivClose));
        a.findViewById(R.id.fragment_menu_ivLocation).performClick();
        assertTrue(dialogShows(R.id.dailog_add_pincode_etPincode));

        a.findViewById(R.id.fragment_menu_rlOrderHistory).performClick();
        waitFor(() -> hasText(root, a.getString(R.string.adp_order_id, orderId)));

        SettingFragment setting = new SettingFragment();
        Utils.addNextFragment(a, setting, Utils.curFragment, false);
        waitFor(() -> setting.getView() != null);
        setting.getView().findViewById(R.id.fragment_setting_rlPrivacy).performClick();
        assertTrue(dialogShows(R.id.dialog_privacy_ivClose));
    }

    private static boolean dialogShows(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        boolean shown = d.findViewById(viewId) != null;
        d.dismiss();
        return shown;
    }
}
