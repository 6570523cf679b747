package com.nordaza.mart;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.WsConstants;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.shop.ShopServer;

/**
 * Starts the shop stand-in once per test class, before the app is created, and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /**
     * Port 0 lets the system choose a free port, and baseUrl() reports the one taken.
     */
    protected static final ShopServer SHOP = ShopServer.start(0);

    /** Runs before the class's first app is made, so its Retrofit (built once, in MyApplication) gets the shop's URL. */
    @BeforeClass
    public static void pointAppAtShop() {
        WsConstants.BASE_URL = SHOP.baseUrl();
    }

    /** Runs the main looper until the condition holds (network answers arrive through it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 s, checking about every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main thread, which is where background answers are
            // handed over.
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

    /** Text of the last toast shown: a CustomToast's message view, or a plain Toast's text (null if none). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            // With no toast shown this returns an empty string, so equals comparisons never meet
            // null.
            return "";
        }
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(R.id.custom_toast_message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Posts a form to the shop stand-in, as the app does, and returns its JSON answer. */
    protected static JSONObject post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            // kv holds key, value pairs, and only values are URL-encoded, so "user_id","1","q","a
            // b" gives user_id=1&q=a+b. An odd count ends in an AssertionError.
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(SHOP.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter makes the whole body one token. An empty body throws and fails
                // the test.
                return new JSONObject(s.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Deletes every address the shop keeps for user "1". */
    protected static void deleteAddresses() {
        // Ids are taken by pattern from the JSON text, so only quoted digit ids match. Each match
        // is deleted in turn.
        Matcher kept = Pattern.compile("\"address_id\":\"(\\d+)\"").matcher(post("addressview_api", "user_id", "1").toString());
        while (kept.find()) {
            post("addressdelete_api", "address_id", kept.group(1));
        }
    }

    /** Gives the app package a signing certificate, as a signed install has (the SMS Retriever hash is made from it). */
    protected static void signApp() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Replaces whatever signatures the package had with this single one.
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x0d, 0x06, 0x09})};
    }
}
