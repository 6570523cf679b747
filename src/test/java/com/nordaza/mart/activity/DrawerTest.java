/*
 * Robolectric tests of HomeActivity's side drawer against the shop server from ShopTestBase. The
 * first test seeds a logged-in user, opens the drawer and checks the user header and the login and
 * logout rows. It then checks the page rows loaded from the server, opens one of them, and checks
 * the intents of the share, review and email rows. The second test checks the chat row without and
 * then with the chat app installed. The third checks that the language choice is saved and that a
 * relaunch comes up in that language.
 */
package com.nordaza.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.fragment.AboutUs;

import org.junit.Test;

import java.time.Duration;

public class DrawerTest extends ShopTestBase {

    @Test
    public void drawerShowsUserPagesAndLinks() {
        // Preferences are written before launch, so the activity builds the drawer for a logged-in
        // user.
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataString(app.getString(R.string.preferances_firstName), "Ann");
        app.savePreferenceDataString(app.getString(R.string.preferances_userPhone), "9800000001");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        HomeActivity activity = launch();

        activity.findViewById(R.id.activity_home_ivMenu).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // At most 30 steps of 100 ms, so the drawer gets up to 3 s of looper time to finish
        // opening.
        for (int i = 0; i < 30 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll(); // Robolectric draws no frames, which would run the slide
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals("Ann", text(activity, R.id.user_name));
        assertEquals("9800000001", text(activity, R.id.user_mobile));
        assertEquals(View.GONE, activity.findViewById(R.id.login_v).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logout_v).getVisibility());

        ViewGroup pages = activity.findViewById(R.id.addViewD);
        // The page rows arrive from the shop asynchronously; the test waits for all three, where
        // index 1 is the terms page.
        waitFor(() -> pages.getChildCount() == 3);
        View terms = pages.getChildAt(1);
        assertEquals("Terms and conditions", ((TextView) terms.findViewById(R.id.text)).getText().toString());
        terms.findViewById(R.id.click).performClick();
        // The click commits a fragment transaction that runs on the looper, so the fragment tagged
        // "AboutUs" appears only after idling.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("AboutUs") != null);
        AboutUs about = (AboutUs) activity.getFragmentManager().findFragmentByTag("AboutUs");
        assertEquals("Orders can be cancelled until they are delivered.",
                ((TextView) about.getView().findViewById(R.id.t1)).getText().toString().trim());
        // Opening a page also sets the toolbar title to that page's name.
        assertEquals("Terms and conditions", text(activity, R.id.activity_home_tvTitle));

        activity.findViewById(R.id.share_v).performClick();
        // Each getNextStartedActivity call takes the oldest started intent, so each one pairs with
        // the click just before it.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.nordaza.mart"));
        activity.findViewById(R.id.review_v).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.nordaza.mart",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.email_v).performClick();
        assertEquals("mailto:support@nordazamart.test", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void chatOpensWhatsAppWithTheShopNumberOrSaysItIsMissing() {
        HomeActivity activity = launch();
        // The test waits for the drawer's page rows so the activity has finished its first server
        // load before the chat row is used.
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.addViewD)).getChildCount() > 0);
        activity.findViewById(R.id.chat_us_v).performClick();
        assertEquals("WhatsApp not installed!", lastToast());
        // Without the package, the click only shows a toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package with that name is enough for the same click to start the chat
        // intent.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        activity.findViewById(R.id.chat_us_v).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getComponent().getPackageName());
        // The "jid" extra carries the shop's number in the chat app's id form.
        assertEquals("9779800000000@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void languageChoiceRestartsInArabic() {
        HomeActivity activity = launch();
        // The button with id rbHindi is the one that selects "ar" here.
        activity.findViewById(R.id.rbHindi).performClick();
        assertEquals("ar", MyApplication.getLangId());
        // The activity restarts itself by starting HomeActivity again.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh launch stands for that restart and takes up the saved language.
        HomeActivity restarted = launch();
        assertEquals("ar", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ViewGroup pages = restarted.findViewById(R.id.addViewD);
        waitFor(() -> pages.getChildCount() == 3);
        // The page titles from the shop also come back in Arabic after the switch.
        assertEquals("من نحن", ((TextView) pages.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertTrue(((RadioButton) restarted.findViewById(R.id.rbHindi)).isChecked());
    }

    /**
     * Reads the shown text of a TextView in the activity by id.
     */
    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
