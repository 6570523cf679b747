/*
 * Hosts the shop's main screen: it applies the saved language, inflates a toolbar and side drawer,
 * places HomeCategoryFragment as the base content, and routes drawer taps to further screens
 * through Utils.addNextFragment, with that base fragment as the anchor. Fragments call back into
 * setUpToolbar, setUpToolbarWithDelete and updateCartCount to reshape the shared toolbar, and they
 * reach its views through the getters. Every onResume runs setLoad, which refetches the drawer's
 * info pages, the contact email and the chat number, refreshes the login-dependent drawer rows and
 * user data, and re-sends the push token. Login state, user data, cart count and language all come
 * from the application's shared preferences, and changes to language or login take effect by
 * relaunching this activity. A background task compares the store's listed version with a
 * hard-coded build version and may raise a non-cancelable update prompt.
 */
package com.nordaza.mart.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.dialog.DialogFragmentFeedback;
import com.nordaza.mart.fragment.AboutUs;
import com.nordaza.mart.fragment.CartListFragment;
import com.nordaza.mart.fragment.Category;
import com.nordaza.mart.fragment.HomeCategoryFragment;
import com.nordaza.mart.fragment.LoginSignUpFragment;
import com.nordaza.mart.fragment.MyAccountFragment;
import com.nordaza.mart.fragment.NotificationListFragment;
import com.nordaza.mart.fragment.OrderDetailsFragment;
import com.nordaza.mart.fragment.OrderListing;
import com.nordaza.mart.fragment.ReferEarn;
import com.nordaza.mart.fragment.Wallet;
import com.nordaza.mart.fragment.WishListFragment;
import com.nordaza.mart.model.order.OrderDetails;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    private DrawerLayout drawerLayout;
    private TextView etSearch;
    private ImageView ivMenu;
    private ImageView ivCart, ivSpeack;
    private TextView tvTitle;
    CircleImageView user_image;
    TextView user_name, user_mobile;
    LinearLayout logout_v, my_wishlist_v, mycart_v, profile_v, notification_v, order_history_v, share_v, email_v,
            review_v, wallet_v, referal_v, feedback_v, chat_us_v, addViewD;
    TextView login_v, mCategory;
    private TextView tvCartCount;
    private HomeCategoryFragment mainFragment;
    private RelativeLayout rlToolbar;
    RadioGroup rgLng;
    /**
     * Request code for the store launch from the update dialog. A result with this code reruns the
     * version check in onActivityResult, so the prompt appears again if the store version is still
     * newer.
     */
    int APP_UPDATE = 1001;
    RadioButton rbEnglish, rbHindi;

    /**
     * Same object as this, used as the context argument inside the lambdas and the nested task
     * below.
     */
    Activity activity = this;

    /**
     * These three are filled asynchronously by page_api responses and hold empty strings until the
     * matching request succeeds. The email and chat drawer rows read whatever value is current at
     * click time.
     */
    String email = "";
    String mobile = "";
    String refer_code = "";

    protected RelativeLayout searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language must be applied before setContentView so that the layout's strings inflate
        // in the saved locale; "en" is the default when nothing is stored.
        String languageId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en");
        Utils.setLanguage(this, languageId);
        setContentView(R.layout.activity_home);
        initView();
        setDrawerLayout();
        // The version check runs once per creation, off the main thread, and its result arrives in
        // onPostExecute.
        new AppUpdateTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 only shows a toast on a non-OK result. The APP_UPDATE code means the user came
        // back from the store, so the check is repeated.
        if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                CustomToast.show(this,"The user has denied or cancelled the update.");
            }
        } else if (requestCode == APP_UPDATE) {
            new AppUpdateTask().execute();
        }
    }

    /**
     * Binds the toolbar views and installs the home fragment. mainFragment is kept because the
     * drawer navigation uses it as the anchor, and for several rows as the target fragment, of
     * each screen it opens.
     */
    private void initView() {
        drawerLayout = findViewById(R.id.drawerLayout);
        etSearch = findViewById(R.id.activity_home_etSearch);
        ivMenu = findViewById(R.id.activity_home_ivMenu);
        ivCart = findViewById(R.id.activity_home_ivCart);
        tvTitle = findViewById(R.id.activity_home_tvTitle);
        tvCartCount = findViewById(R.id.tvCartCount);
        ivSpeack = findViewById(R.id.activity_home_ivSpeachSearch);
        rlToolbar = findViewById(R.id.activity_home_rlToolbar);
        searchButton = findViewById(R.id.searchButton);
        mCategory = findViewById(R.id.mCategory);
        mCategory.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        // ivCart gets this activity as its listener, but onClick has no branch for it, so a tap on
        // the cart icon does nothing here unless the listener is replaced through getIvCart.
        ivCart.setOnClickListener(this);
        mainFragment = new HomeCategoryFragment();
        openFragment(mainFragment);
    }

    /**
     * Reconfigures the shared toolbar for each screen. When isShowMenu is false, the menu icon
     * becomes a back arrow, which matches onClick popping the back stack before it would open the
     * drawer. The search field and the title are mutually exclusive. The cart badge shows only for
     * a non-empty user ID with a positive stored count, and it is then hidden again for a fixed
     * set of screen titles, for an empty title, or for any title containing "Wallet".
     */
    public void setUpToolbar(String strTitle, boolean isShowMenu, boolean isShowTitle, boolean isShowSearchBar, boolean isShowCart) {
        this.rlToolbar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        this.ivMenu.setBackgroundResource(isShowMenu ? R.drawable.ic_menu : R.drawable.ic_back_arror);
        this.etSearch.setVisibility(isShowSearchBar ? View.VISIBLE : View.GONE);
        this.tvTitle.setVisibility(isShowSearchBar ? View.GONE : View.VISIBLE);
        this.ivCart.setVisibility(isShowCart ? View.VISIBLE : View.GONE);
        this.tvCartCount.setVisibility(isShowCart ? View.VISIBLE : View.GONE);
        this.ivSpeack.setVisibility(isShowSearchBar ? View.VISIBLE : View.GONE);
        ivSpeack.setVisibility(View.GONE);
        this.ivCart.setBackgroundResource(R.drawable.ic_cart_new);
        this.tvTitle.setText(strTitle);

        if (!MyApplication.getUserID().isEmpty()) {
            int cartCount = MyApplication.getmInstance().getSharedPreferences().getInt(getString(R.string.preferances_cartcount), 0);
            // Example: a stored count of 3 on a title of "Home" shows the badge as "3". A count of
            // 0 hides the badge before the title checks run.
            tvCartCount.setText("" + cartCount);
            if (cartCount <= 0) {
                tvCartCount.setVisibility(View.GONE);
            } else {
                tvCartCount.setVisibility(View.VISIBLE);
            }

            // Titles are compared against localized strings, so these checks follow the current
            // language. A new screen title that should hide the badge has to be added to this
            // chain.
            if (strTitle.equalsIgnoreCase(getString(R.string.check_out_now))) {
                tvCartCount.setVisibility(View.GONE);
            } else if (strTitle.equalsIgnoreCase(getString(R.string.order_history))) {
                tvCartCount.setVisibility(View.GONE);
            } else if (strTitle.equalsIgnoreCase(getString(R.string.settings))) {
                tvCartCount.setVisibility(View.GONE);
            } else if (strTitle.equalsIgnoreCase(getString(R.string.help))) {
                tvCartCount.setVisibility(View.GONE);
            } else if (strTitle.equalsIgnoreCase(getString(R.string.nav_my_account))) {
                tvCartCount.setVisibility(View.GONE);
            } else if (strTitle.equalsIgnoreCase(getString(R.string.order_details))) {
                tvCartCount.setVisibility(View.GONE);
            } else if (strTitle.equalsIgnoreCase(getString(R.string.notification))) {
                tvCartCount.setVisibility(View.GONE);
            } else if (strTitle.equalsIgnoreCase("")) {
                tvCartCount.setVisibility(View.GONE);
            }
        } else {
            tvCartCount.setVisibility(View.GONE);
        }
        // This runs after and outside the login branch, with a case-sensitive literal match, so it
        // overrides every result above.
        if (strTitle.contains("Wallet")) {
            tvCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * A lighter refresh for use after a cart change. It reads the same stored count but decides
     * login by the islogin flag rather than the user ID, and it applies no title rules.
     */
    public void updateCartCount() {
        if (MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false)) {
            int cartCount = MyApplication.getmInstance().getSharedPreferences().getInt(getString(R.string.preferances_cartcount), 0);
            tvCartCount.setText("" + cartCount);
            if (cartCount <= 0) {
                tvCartCount.setVisibility(View.GONE);
            } else {
                tvCartCount.setVisibility(View.VISIBLE);
            }
        } else {
            tvCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * Variant for screens with a delete action. It keeps the same visibility rules for the menu,
     * search and title, but the badge is always hidden and the cart icon is swapped for a delete
     * icon. The icon's click action is not set here.
     */
    public void setUpToolbarWithDelete(String strTitle, boolean isShowMenu, boolean isShowTitle, boolean isShowSearchBar, boolean isShowCart) {
        this.rlToolbar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        this.ivMenu.setBackgroundResource(isShowMenu ? R.drawable.ic_menu : R.drawable.ic_back_arror);
        this.etSearch.setVisibility(isShowSearchBar ? View.VISIBLE : View.GONE);
        this.tvTitle.setVisibility(isShowSearchBar ? View.GONE : View.VISIBLE);
        this.ivCart.setVisibility(isShowCart ? View.VISIBLE : View.GONE);
        this.tvCartCount.setVisibility(View.GONE);
        this.ivSpeack.setVisibility(isShowSearchBar ? View.VISIBLE : View.GONE);
        ivSpeack.setVisibility(View.GONE);
        this.ivCart.setBackgroundResource(R.drawable.ic_delete);
        this.tvTitle.setText(strTitle);
    }

    /**
     * Replaces the container content without adding to the back stack, so the home fragment is the
     * base. A back-stack count of zero on it is what makes the menu icon open the drawer. The tag
     * is the fragment's simple class name.
     */
    private void openFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flcontainer, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any navigation so that it does not stay over the next
        // screen.
        Utils.hideKeyboard(this);
        if (view == ivMenu) {
            // One icon serves both roles: with entries on the back stack it acts as back, and
            // otherwise it opens the drawer.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        } else if (view == mCategory) {
            Utils.addNextFragment(this, new Category(), new HomeCategoryFragment(), false);
        }
    }

    /**
     * Binds the drawer views and gives each row its action; every row closes the drawer first.
     * Wallet, notifications and referral check both a non-empty stored user ID and the islogin
     * flag, and fall back to the login fragment otherwise. Wishlist, cart, order history and
     * profile are not checked here and rely on checkLogin hiding them when logged out.
     */
    private void setDrawerLayout() {
        addViewD = findViewById(R.id.addViewD);
        user_image = findViewById(R.id.user_image);
        user_name = findViewById(R.id.user_name);
        user_mobile = findViewById(R.id.user_mobile);
        login_v = findViewById(R.id.login_v);
        logout_v = findViewById(R.id.logout_v);
        my_wishlist_v = findViewById(R.id.my_wishlist_v);
        order_history_v = findViewById(R.id.order_history_v);
        mycart_v = findViewById(R.id.mycart_v);
        notification_v = findViewById(R.id.notification_v);
        share_v = findViewById(R.id.share_v);
        review_v = findViewById(R.id.review_v);
        wallet_v = findViewById(R.id.wallet_v);
        chat_us_v = findViewById(R.id.chat_us_v);
        referal_v = findViewById(R.id.referal_v);
        feedback_v = findViewById(R.id.feedback_v);
        email_v = findViewById(R.id.email_v);
        profile_v = findViewById(R.id.profile_v);
        rgLng = findViewById(R.id.rgLng);
        rbEnglish = findViewById(R.id.rbEnglish);
        rbHindi = findViewById(R.id.rbHindi);


        wallet_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            String userID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            boolean isLogin = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);
            if (!userID.isEmpty() && isLogin) {
                Wallet fragment = new Wallet();
                fragment.setTargetFragment(mainFragment, 9934);
                Utils.addNextFragment(activity, fragment, mainFragment, false);
            } else {
                CustomToast.show(this,"Please login after add to cart.");
                LoginSignUpFragment frgLogin = new LoginSignUpFragment();
                Utils.addNextFragment(activity, frgLogin, mainFragment, false);
            }
        });

        my_wishlist_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            WishListFragment fragment = new WishListFragment();
            fragment.setTargetFragment(mainFragment, 99);
            Utils.addNextFragment(activity, fragment, mainFragment, false);

        });

        mycart_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            CartListFragment fragment = new CartListFragment();
            fragment.setTargetFragment(mainFragment, 929);
            Utils.addNextFragment(activity, fragment, mainFragment, false);

        });


        order_history_v.setOnClickListener(v -> {

            drawerLayout.closeDrawers();

            OrderListing fragment = new OrderListing();

            Utils.addNextFragment(this, fragment, mainFragment, false);
        });

        notification_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            String userID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            boolean isLogin = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);
            if (!userID.isEmpty() && isLogin) {
                NotificationListFragment fragment = new NotificationListFragment();
                fragment.setTargetFragment(mainFragment, 979);
                Utils.addNextFragment(activity, fragment, mainFragment, false);
            } else {
                LoginSignUpFragment frgLogin = new LoginSignUpFragment();
                Utils.addNextFragment(activity, frgLogin, mainFragment, false);
            }

        });

        profile_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            MyAccountFragment fragment = new MyAccountFragment();
            Utils.addNextFragment(activity, fragment, mainFragment, false);

        });


        // Shares a fixed store link as plain text with any app that accepts ACTION_SEND.
        share_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.nordaza.mart");
            intent.setType("text/plain");
            startActivity(intent);

        });


        // Opens the store listing as a web URI and lets the system pick the handler.
        review_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            Intent gotoWeb = new Intent(Intent.ACTION_VIEW);
            gotoWeb.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nordaza.mart"));
            startActivity(gotoWeb);
        });


        feedback_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            DialogFragmentFeedback dialogFragmentFeedback = new DialogFragmentFeedback();
            dialogFragmentFeedback.show(getFragmentManager(), activity.getString(R.string.lbl_feedback));

        });

        // Opens a chat with the number fetched by page_api("whatsapp"). Spaces and plus signs are
        // stripped from the field itself, so "+1 234 567" becomes "1234567" and stays stripped.
        // The business app package is tried first and then the standard one; if neither is
        // installed, a toast is shown instead.
        chat_us_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            mobile = mobile.replace(" ", "").replace("+", "");
            String packageName = "com.whatsapp.w4b";
            boolean res = appInstalled(packageName);
            if (res) {
                packageName = "com.whatsapp.w4b";
            } else {
                res = appInstalled("com.whatsapp");
                if (res) {
                    packageName = "com.whatsapp";
                } else {
                    packageName = "";
                }
            }

            if (packageName.isEmpty()) {
                CustomToast.show(this, "WhatsApp not installed!");

            } else {
                try {
                    // An explicit component plus a jid extra built from the digits targets a
                    // conversation directly. Any failure to start it is caught, and its message is
                    // shown as a toast.
                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                    sendIntent.setComponent(new ComponentName(packageName, "com.whatsapp.Conversation"));
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(mobile) + "@s.whatsapp.net");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.show(this, e.getLocalizedMessage());
                }
            }
        });

        // Uses the address fetched by page_api("email"). When no app handles the mailto URI, the
        // exception is only printed, so the tap has no visible effect.
        email_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            System.out.println("email_id " + email);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            try {
                startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });



        referal_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            String userID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            boolean isLogin = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);
            if (!userID.isEmpty() && isLogin) {
                ReferEarn fragment = new ReferEarn();
                fragment.setTargetFragment(mainFragment, 9934);
                Utils.addNextFragment(activity, fragment, mainFragment, false);
            } else {
                LoginSignUpFragment frgLogin = new LoginSignUpFragment();
                Utils.addNextFragment(activity, frgLogin, mainFragment, false);
            }
        });


        // Clears all stored preferences and then relaunches, so checkLogin and setUpUserData run
        // against the emptied data.
        logout_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            MyApplication.getmInstance().clearePreferenceData();
            restartActivity();
        });


        // Passes a marker argument under the log_in string key, which is the only difference from
        // the login fallbacks of the other rows.
        login_v.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            LoginSignUpFragment fragment = new LoginSignUpFragment();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.log_in), "login");
            fragment.setArguments(bundle);
            Utils.addNextFragment(activity, fragment, mainFragment, false);
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the package manager cannot see,
     * and that exception is turned into false.
     */
    private boolean appInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawer content, login state and user data are refreshed on every resume, so they catch
        // up whenever the activity returns to the foreground.
        setLoad();

    }

    /**
     * Public, so it can also be called from outside. The three page requests are independent and
     * may finish in any order, each filling a different target. The local steps after them run
     * immediately and do not wait for the responses.
     */
    public void setLoad() {

        page_api("page_api");
        page_api("email");
        page_api("whatsapp");

        checkLogin();
        setUpUserData();
        setLang();
        update_push_noification_id();

    }

    /**
     * Starts HomeActivity again with CLEAR_TOP and NEW_TASK so that the screen is rebuilt from the
     * current preferences and language. It does not call finish itself.
     */
    public void restartActivity() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Reflects the stored language in the radio group and then installs the listener. On the first
     * call, the buttons are set before any listener exists, so the initial selection does not
     * trigger a restart.
     */
    private void setLang() {
        String lang = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en");
        if (lang.equalsIgnoreCase("en")) {
            rbEnglish.setChecked(true);
            rbHindi.setChecked(false);
        } else {
            rbHindi.setChecked(true);
            rbEnglish.setChecked(false);
        }
        rgLng.setOnCheckedChangeListener((radioGroup, i) -> {
            drawerLayout.closeDrawers();
            RadioButton rb = findViewById(i);
            String lng;
            // The checked button's label decides the language: a match with the localized English
            // label saves "en", and anything else saves "ar". The id is saved and applied, and
            // then the activity is relaunched so every view inflates in the new language.
            if (rb.getText().toString().equalsIgnoreCase(activity.getString(R.string.english))) {
                lng = "en";
            } else {
                lng = "ar";
            }
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_languageId), "" + lng);
            Utils.setLanguage(activity, lng);
            restartActivity();
        });
    }

    /**
     * Reads the name, phone and picture path from preferences into the drawer header; absent
     * values default to empty strings.
     */
    private void setUpUserData() {
        String strUserPhone = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userPhone), "");
        String username = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_firstName), "");
        String profile_pic = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_profile_pic), "");
        user_name.setText("" + username);
        user_mobile.setText("" + strUserPhone);
        MyApplication.setImageView(R.drawable.ic_launcher, profile_pic, user_image);
    }


    /**
     * Uses only the islogin flag. When logged in, it shows profile, logout and the account rows
     * and hides login; when logged out, it does the reverse. Wallet, referral and the remaining
     * rows stay visible either way.
     */
    private void checkLogin() {
        if (MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false)) {
            login_v.setVisibility(View.GONE);
            profile_v.setVisibility(View.VISIBLE);
            user_name.setVisibility(View.VISIBLE);
            user_mobile.setVisibility(View.VISIBLE);
            logout_v.setVisibility(View.VISIBLE);
            my_wishlist_v.setVisibility(View.VISIBLE);
            order_history_v.setVisibility(View.VISIBLE);
            mycart_v.setVisibility(View.VISIBLE);
            notification_v.setVisibility(View.VISIBLE);
        } else {
            login_v.setVisibility(View.VISIBLE);
            profile_v.setVisibility(View.GONE);
            user_name.setVisibility(View.GONE);
            user_mobile.setVisibility(View.GONE);
            logout_v.setVisibility(View.GONE);
            my_wishlist_v.setVisibility(View.GONE);
            order_history_v.setVisibility(View.GONE);
            mycart_v.setVisibility(View.GONE);
            notification_v.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current push token with the user ID only when both exist. A null token or an empty
     * user ID skips the call, and because setLoad runs on each resume, the call is tried again
     * later. Responses and errors are ignored.
     */
    private void update_push_noification_id() {
        String userID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        String firebase_id = FirebaseInstanceId.getInstance().getToken();
        if (firebase_id != null && !userID.isEmpty()) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("user_id", userID);
            parms.put("device_token", firebase_id);
            VolleyRequest volleyRequest = new VolleyRequest(getApplicationContext(), WsConstants.BASE_URL + "update_device_token", parms, new VolleyRequest.StringResponseListner() {
                @Override
                public void onResponse(String data) {

                }

                @Override
                public void onError(String error) {

                }
            });
        }

    }

    /**
     * Posts user_id, which is empty when logged out, and lng_id to BASE_URL plus the api name,
     * then parses the reply according to that name. "page_api" expects an object with a status and
     * a details array, while "email" and "whatsapp" expect an array whose first element carries
     * the field. Parse errors, an empty array or a missing key are caught and printed, which
     * leaves the previous value in place. Network errors are ignored.
     */
    private void page_api(final String api) {
        String userID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("user_id", userID);
        parms.put("lng_id", MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en"));
        VolleyRequest volleyRequest = new VolleyRequest(getApplicationContext(), WsConstants.BASE_URL + api, parms, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String data) {
                try {
                    if (api.equals("page_api")) {
                        // The list is cleared before parsing so that repeated resumes do not stack
                        // duplicate rows. As a result, a status other than 1 or a parse failure
                        // leaves the list empty.
                        addViewD.removeAllViews();
                        JSONObject jsonObj = new JSONObject(data);
                        int status = jsonObj.getInt("status");
                        if (status == 1) {
                            JSONArray jsonArray = jsonObj.getJSONArray("details");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject object = jsonArray.getJSONObject(j);
                                // Each details entry gets one inflated row, all with the same
                                // icon, and each row's click opens that entry's title and
                                // description.
                                View viewD = HomeActivity.this.getLayoutInflater().inflate(R.layout.lay_add_d, null);
                                LinearLayout click = viewD.findViewById(R.id.click);
                                ImageView image = viewD.findViewById(R.id.image);
                                TextView text = viewD.findViewById(R.id.text);
                                image.setBackgroundResource(R.drawable.ic_aboutus);
                                text.setText(object.getString("page_title"));
                                String description = object.getString("page_description");
                                String page_title = object.getString("page_title");
                                showDialoge(click, description, page_title);
                                addViewD.addView(viewD);
                            }
                        }
                    } else if (api.equals("email")) {
                        JSONArray jsonArray = new JSONArray(data);
                        JSONObject object = jsonArray.getJSONObject(0);
                        email = object.getString("email");
                    } else if (api.equals("whatsapp")) {
                        JSONArray jsonArray = new JSONArray(data);
                        JSONObject object = jsonArray.getJSONObject(0);
                        mobile = object.getString("admin_phoneno");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Sets a click listener rather than showing anything at once. Each call captures its own
     * description and title, so every row opens an AboutUs fragment with its own page text.
     */
    private void showDialoge(View click, final String description, final String page_title) {

        click.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            AboutUs fragment = new AboutUs();
            Bundle bundle = new Bundle();
            bundle.putString("desc", description);
            bundle.putString("title", page_title);
            fragment.setArguments(bundle);
            fragment.setTargetFragment(mainFragment, 930);
            Utils.addNextFragment(activity, fragment, mainFragment, false);
        });

    }


    /**
     * These accessors let callers reach the shared toolbar views. The setters only swap the field
     * reference and do not touch the layout.
     */
    public ImageView getIvCart() {
        return ivCart;
    }

    public void setIvCart(ImageView ivCart) {
        this.ivCart = ivCart;
    }

    public TextView getEtSearch() {
        return etSearch;
    }

    public void setEtSearch(TextView etSearch) {
        this.etSearch = etSearch;
    }

    public ImageView getIvSpeack() {
        return ivSpeack;
    }

    public void setIvSpeack(ImageView ivSpeack) {
        this.ivSpeack = ivSpeack;
    }

    /**
     * Scrapes the store page with Jsoup on a background thread and returns the live version as an
     * integer with its dots removed, or 0 on any failure.
     */
    private class AppUpdateTask extends AsyncTask<String, Integer, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            // 0 doubles as the failure value, which onPostExecute skips.
            Integer latestVersion = 0;
            try {
                String appUrl = "https://play.google.com/store/apps/details?id=com.nordaza.mart";
                Document document = Jsoup.connect(appUrl).get();
                Elements versionEl = document.getElementsByClass("htlgb");
                // The store page lists the live version in the seventh "htlgb" element
                latestVersion = Integer.parseInt(versionEl.get(6).text().replace(".", ""));
            } catch (Exception error) {
                error.printStackTrace();
            }
            return latestVersion;
        }

        @Override
        protected void onPostExecute(Integer liveVersion) {
            // The build version is compared in the same dot-free form. "1.4" becomes 14, so a
            // store listing of "1.5" (15) triggers the prompt and "1.4" (14) does not.
            String currentVersion = "1.4";
            Integer buildVersion = Integer.parseInt(currentVersion.replace(".", ""));
            Log.d("VERSION_CHECK", "LIVE " + liveVersion + ", BUILD " + buildVersion);
            // A live version of 0 means the page fetch or parse failed, so no dialog is shown. An
            // update prompt appears only when the store number is strictly greater than the build
            // number, and only while this activity is still alive to hold it.
            if (liveVersion > 0 && buildVersion < liveVersion && !isFinishing() && !isDestroyed()) {
                showUpdateDialog();
            }
        }

        /**
         * A non-cancelable prompt. Update opens the store app and falls back to the web listing
         * when no activity handles market URIs; both are started for APP_UPDATE, so returning
         * reruns the check. Cancel finishes the activity.
         */
        private void showUpdateDialog() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
            alertDialogBuilder.setTitle("App Update");
            alertDialogBuilder
                    .setMessage("A New Update is Available")
                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            String appPackageName = getPackageName();
                            try {
                                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), APP_UPDATE);
                            } catch (android.content.ActivityNotFoundException ignored) {
                                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)), APP_UPDATE);
                            }
                        }
                    })

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            alertDialogBuilder.setCancelable(false);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * When Constans.IS_HOME is set, back clears the flag and relaunches HomeActivity, finishing
     * this instance; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (Constans.IS_HOME) {
            Constans.IS_HOME = false;
            Intent i = new Intent(activity, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            activity.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles intents delivered to an existing instance, such as a notification tap. Only type "2"
     * is acted on: its order id is wrapped in an OrderDetails only to be read back into the
     * bundle, and OrderDetailsFragment is opened from Utils.curFragment. Other types are ignored
     * here, and onCreate does not read these extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            String notification_type = intent.getExtras().getString(getString(R.string.bdl_not_type));
            if (notification_type != null && notification_type.equals("2")) {
                String order_id = intent.getExtras().getString(getString(R.string.bdl_order_id));
                OrderDetails orderDetails = new OrderDetails();
                orderDetails.setOrderId(order_id);
                OrderDetailsFragment fragment = new OrderDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.order_id_bdl), orderDetails.getOrderId());
                fragment.setArguments(bundle);
                Utils.addNextFragment(this, fragment, Utils.curFragment, false);
            }
        }
    }
}
