/*
 * Builds the side menu screen and wires each of its rows to a screen or an action. On creation it
 * injects a presenter; when a user id is stored, it asks that presenter for the referral code and
 * the menu pages, which come back through showResponse and showMenuResponse. Two Retrofit calls
 * always run to fill the support phone number and email used later by the chat and email rows.
 * initComponents binds the clickable rows to the single onClick dispatcher, then setUpUserData and
 * checkLogin draw the profile and show or hide rows from stored preferences. onResume and
 * onHiddenChanged repeat parts of that setup, and the inner Adapter lists the menu pages and opens
 * each one's description in a dialog.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.customecomponent.CustomTextView;
import com.nordaza.mart.dialog.DialogCustom;
import com.nordaza.mart.dialog.DialogFragmentAboutUs;
import com.nordaza.mart.dialog.DialogFragmentChoosPincode;
import com.nordaza.mart.dialog.DialogFragmentFeedback;
import com.nordaza.mart.dialog.DialogFragmentPrivacy;
import com.nordaza.mart.dialog.DialogFragmentTerms;
import com.nordaza.mart.model.EmailAddress;
import com.nordaza.mart.model.MenuModel.MenuModel;
import com.nordaza.mart.model.MobileNumber.MobileNumber;
import com.nordaza.mart.model.Referal.Referal;
import com.nordaza.mart.model.Referal.ReferalDetails;
import com.nordaza.mart.mvp.ApiClient;
import com.nordaza.mart.mvp.InterfaceApi;
import com.nordaza.mart.mvp.Menu.DaggerMenuScreenComponent;
import com.nordaza.mart.mvp.Menu.MenuScreen;
import com.nordaza.mart.mvp.Menu.MenuScreenModule;
import com.nordaza.mart.mvp.Menu.MenuScreenPresenter;
import com.nordaza.mart.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MenuScreen.View so the injected presenter can deliver results back through
 * showResponse, showMenuResponse and showError.
 */
public class MenuFragment extends BaseFragment implements MenuScreen.View {
    //Act
    private Activity activity;
    //CV
    private CardView cvLoginRegister, cvCart, cvProfile, cvShare, cvWishlist,referal_main_layout;
    private ImageView ivClose, ivLocation;
    private TextView tvLogin, tvRegister, tvName, tvCity;
    private RelativeLayout rlProfile;
    private CircleImageView ivProfile;
   private RelativeLayout rlWhishList, rlOrderHistory,referal_layout,walletClView;
    private RadioGroup rgLng;
    private RadioButton rbEnglish, rbArabic;
    private RelativeLayout rlTerms, rlPrivacy, rlChat, rlEmailUs, rlAboutUs, rlSendFeedback, rlLogout;
    private RelativeLayout rlCart, rlAddress, rlShare, rlReviewUs;
    private DisplayImageOptions displayImageOptions,displayImageOptionsBig;
    private ImageLoader imgLoader;
    private MyApplication jwAplication;
    RecyclerView menuRecyclerView;
    @Inject
    MenuScreenPresenter menuScreenPresenter;
    List<MenuModel.Response> list;
    /**
     * Stays empty until a referral response sets it; the referral share message embeds whatever
     * value it holds at click time.
     */
    String referalCode = "";
    /**
     * Default address used by sendEmail until getEmail's response replaces it; getEmail's failure
     * path writes the same default back.
     */
    String emailId = "info@mail.example";
    /**
     * Empty until getMobileNumber's response arrives, so a tap on the chat row before then passes
     * an empty number.
     */
    String mobile = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Must follow the activity assignment, because setDagger reads the application context
        // through that field.
        setDagger();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        // The empty-string default means a logged-out user sends no referral or menu request, so
        // the recycler view is left without an adapter.
        String uID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        System.out.println("uID " + uID);
        if (uID != null && !uID.isEmpty()) {
            menuScreenPresenter.getReferal(uID);
            menuScreenPresenter.getMenuList();
        }
        // These two fetches run whether or not a user id exists; their callbacks only write fields
        // that later clicks read.
        getMobileNumber();
        getEmail();
        initToolbar();
        initComponents(rootView);
        return rootView;
    }

    /**
     * Builds the component from the application's shared network component and a module wrapping
     * this view; inject then sets menuScreenPresenter. The cast requires the application object to
     * be MyApplication.
     */
    public void setDagger() {
        DaggerMenuScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .menuScreenModule(new MenuScreenModule(this))
                .build().inject(this);
    }

    /**
     * Records this fragment in Utils.curFragment and resets the host toolbar; the cast requires
     * the host activity to be HomeActivity, otherwise a ClassCastException is thrown.
     */
    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.nav_menu_home), false, false, false, false);
    }

    @Override
    public void initComponents(final View rootView) {
        // Every id looked up here must exist in fragment_menu, since the listener calls below
        // would throw NullPointerException on a missing view.
        walletClView = rootView.findViewById(R.id.walletClView);
        ivClose = rootView.findViewById(R.id.fragment_menu_ivClose);
        ivLocation = rootView.findViewById(R.id.fragment_menu_ivLocation);
        tvLogin = rootView.findViewById(R.id.fragment_menu_tvLogin);
        tvRegister = rootView.findViewById(R.id.fragment_menu_tvSignup);
        rlProfile = rootView.findViewById(R.id.fragment_menu_rlProfile);

        cvLoginRegister = rootView.findViewById(R.id.fragment_menu_cvLoginRegister);
        cvProfile = rootView.findViewById(R.id.fragment_menu_cvProfile);
        cvWishlist = rootView.findViewById(R.id.cvWishlist);

        ivProfile = rootView.findViewById(R.id.fragment_menu_ivProfile);
        tvName = rootView.findViewById(R.id.fragment_menu_tvName);
        tvCity = rootView.findViewById(R.id.fragment_menu_tvCity);

        rlWhishList = rootView.findViewById(R.id.fragment_menu_rlWishlist);

        rlOrderHistory = rootView.findViewById(R.id.fragment_menu_rlOrderHistory);
        referal_main_layout=rootView.findViewById(R.id.referal_main_layout);
        rgLng = rootView.findViewById(R.id.rgLng);
        rbEnglish = rootView.findViewById(R.id.rbEnglish);
        rbArabic = rootView.findViewById(R.id.rbArabic);
        rlTerms = rootView.findViewById(R.id.fragment_setting_rlTermOfUse);
        rlPrivacy = rootView.findViewById(R.id.fragment_setting_rlPrivacy);

        rlChat = rootView.findViewById(R.id.fragment_menu_rlChat);
        referal_layout= rootView.findViewById(R.id.referal_layout);
        rlEmailUs = rootView.findViewById(R.id.fragment_help_rlEmailUs);
        rlAboutUs = rootView.findViewById(R.id.fragment_help_rlAboutUs);
        rlSendFeedback = rootView.findViewById(R.id.fragment_help_rlFeedback);
        rlLogout = rootView.findViewById(R.id.fragment_menu_rlLogout);

        cvCart = rootView.findViewById(R.id.fragment_menu_cvCart);
        cvShare = rootView.findViewById(R.id.fragment_menu_cvShare);

        rlAddress = rootView.findViewById(R.id.fragment_menu_rlAddress);
        rlCart = rootView.findViewById(R.id.fragment_menu_rlCart);
        rlShare = rootView.findViewById(R.id.fragment_menu_rlShare);
        rlReviewUs = rootView.findViewById(R.id.fragment_menu_rlReviewUs);


        menuRecyclerView = rootView.findViewById(R.id.menuRecyclerView);
        // Only the animator and layout manager are set here; the adapter is attached later when a
        // menu response arrives.
        menuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // This fragment is the listener for every row; onClick tells them apart by comparing view
        // references.
        rlWhishList.setOnClickListener(this);
        rlOrderHistory.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        cvProfile.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlCart.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        rlReviewUs.setOnClickListener(this);
        rlPrivacy.setOnClickListener(this);
        rlTerms.setOnClickListener(this);
        rlChat.setOnClickListener(this);
        rlSendFeedback.setOnClickListener(this);
        rlEmailUs.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        walletClView.setOnClickListener(this);
        referal_layout.setOnClickListener(this);


        // Runs after all lookups because both methods write to the views bound above.
        setUpUserData();
        checkLogin();
        // The stored language defaults to "en"; any other stored value, such as "ar", checks the
        // Arabic button.
        if ((MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en")).equalsIgnoreCase("en")) {
            rbEnglish.setChecked(true);
            rbArabic.setChecked(false);
        } else {
            rbArabic.setChecked(true);
            rbEnglish.setChecked(false);
        }
        // The listener is attached after the initial setChecked calls, so setting the starting
        // state does not itself trigger a language change and restart.
        rgLng.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = rootView.findViewById(checkedId);
                // The language code is chosen by comparing the button's label to the localized
                // English string; any other label yields "ar".
                String stLng = radioButton.getText().toString().equalsIgnoreCase(activity.getString(R.string.english)) ? "en" : "ar";
                MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_languageId), "" + stLng);
                Utils.setLanguage(activity, stLng);
                // The app is relaunched so the screens rebuild with resources in the newly saved
                // locale.
                restartApp();
            }
        });

        // Hides feedback for users without a stored id; checkLogin does not touch this row, so it
        // stays as set here until the view is rebuilt.
        if (MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "").isEmpty()) {
            rlSendFeedback.setVisibility(View.GONE);
        }
    }

    /**
     * CLEAR_TOP with NEW_TASK starts HomeActivity again and removes activities above it in its
     * task, so the home screen is recreated.
     */
    private void restartApp() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reads phone, name and picture from preferences, with missing values giving empty strings;
     * the phone is shown in the view bound as tvCity.
     */
    private void setUpUserData() {
        String phone = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userPhone), "");
        String name = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userName), "");
        String profilePic = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_profile_pic), "");
        tvName.setText("" + name);
        tvCity.setText("" + phone);

        jwAplication = (MyApplication) activity.getApplicationContext();
        imgLoader = jwAplication.getImageLoader();
        // Both option sets cache in memory and on disk and show the placeholder while loading, on
        // an empty URI and on failure. RGB_565 uses 2 bytes per pixel instead of 4, so a 200 by
        // 200 image takes 80,000 bytes rather than 160,000.
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_placeholder)
                .showImageForEmptyUri(R.drawable.ic_placeholder)
                .showImageOnFail(R.drawable.ic_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)

                .build();
        displayImageOptionsBig = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_placeholder)
                .showImageForEmptyUri(R.drawable.ic_placeholder)
                .showImageOnFail(R.drawable.ic_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // An empty stored picture path makes the loader show the placeholder through
        // showImageForEmptyUri.
        imgLoader.displayImage(profilePic, ivProfile, displayImageOptionsBig);
    }

    /**
     * Visibility follows the boolean login flag, not the stored user id. The share and review rows
     * are visible in both branches; a logged-out user loses profile, wishlist, cart, logout and
     * both referral views.
     */
    private void checkLogin() {
        if (MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false)) {
            cvLoginRegister.setVisibility(View.GONE);
            cvProfile.setVisibility(View.VISIBLE);
            cvWishlist.setVisibility(View.VISIBLE);
            rlLogout.setVisibility(View.VISIBLE);
            cvCart.setVisibility(View.VISIBLE);
            cvShare.setVisibility(View.VISIBLE);
            rlReviewUs.setVisibility(View.VISIBLE);
            referal_layout.setVisibility(View.VISIBLE);
            referal_main_layout.setVisibility(View.VISIBLE);
        } else {
            cvLoginRegister.setVisibility(View.VISIBLE);
            cvProfile.setVisibility(View.GONE);
            cvWishlist.setVisibility(View.GONE);
            cvCart.setVisibility(View.GONE);
            cvShare.setVisibility(View.VISIBLE);
            rlReviewUs.setVisibility(View.VISIBLE);
            rlLogout.setVisibility(View.GONE);
            referal_layout.setVisibility(View.GONE);
            referal_main_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the keyboard is dismissed before any
        // navigation.
        super.onClick(v);
        Utils.hideKeyboard(activity);
        if (v == ivClose) {
            getFragmentManager().popBackStack();
        } else if (v == tvLogin) {
            LoginSignUpFragment fragment = new LoginSignUpFragment();
            Bundle b = new Bundle();
            // The key is the localized log_in string, so the receiving fragment must read it with
            // the same resource; the value "login" or "register" selects the mode.
            b.putString(activity.getString(R.string.log_in), "login");
            fragment.setArguments(b);
            Utils.addNextFragment(activity, fragment, this, false);
        } else if (v == tvRegister) {
            LoginSignUpFragment fragment = new LoginSignUpFragment();
            Bundle b = new Bundle();
            b.putString(activity.getString(R.string.log_in), "register");
            fragment.setArguments(b);
            Utils.addNextFragment(activity, fragment, this, false);
        } else if (v == ivLocation) {
            DialogFragmentChoosPincode dialog = new DialogFragmentChoosPincode();
            dialog.show(getFragmentManager(), activity.getString(R.string.choospincode));
        } else if (v == cvProfile) {
            MyAccountFragment fragment = new MyAccountFragment();
            Utils.addNextFragment(activity, fragment, this, false);
        } else if (v == rlLogout) {
            // Logout clears only the login flag and the user id; name, phone and picture stay
            // stored, so setUpUserData still shows them. checkLogin then hides the logged-in rows
            // at once.
            MyApplication.getmInstance().savePreferenceDataBoolean(activity.getString(R.string.preferances_islogin), false);
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_userID), "");
            checkLogin();
        } else if (v == rlOrderHistory) {
            OrderListFragment fragment = new OrderListFragment();
            Utils.addNextFragment(activity, fragment, this, false);
        } else if (v == rlWhishList) {
            WishListFragment fragment = new WishListFragment();
            // The request code tags this fragment as the target of the new screen; each
            // destination gets its own code (99, 929, 979, 9934).
            fragment.setTargetFragment(this, 99);
            Utils.addNextFragment(activity, fragment, this, false);
        } else if (v == rlCart) {
            CartListFragment fragment = new CartListFragment();
            fragment.setTargetFragment(this, 929);
            Utils.addNextFragment(activity, fragment, this, false);
        } else if (v == rlAddress) {
            // The row bound as rlAddress opens the notification list.
            NotificationListFragment fragment = new NotificationListFragment();
            fragment.setTargetFragment(this, 979);
            Utils.addNextFragment(activity, fragment, this, false);
        } else if (v == rlShare) {
            // A plain ACTION_SEND without a chooser lets the system pick or ask for an app that
            // handles text.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.nordaza.mart");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (v == rlReviewUs) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nordaza.mart"));
            startActivity(intent);
        } else if (v == rlPrivacy) {
            DialogFragmentPrivacy dialog = new DialogFragmentPrivacy();
            dialog.show(getFragmentManager(), activity.getString(R.string.lbl_PrivacyPolicy));
        } else if (v == rlTerms) {
            DialogFragmentTerms dialog = new DialogFragmentTerms();
            dialog.show(getFragmentManager(), activity.getString(R.string.lbl_TermsOfUse));
        }
        // A second if chain starts here, so clicks matched above are also tested below; since each
        // branch compares a distinct view, none of them matches twice.
        if (v == rlAboutUs) {
            DialogFragmentAboutUs dialog = new DialogFragmentAboutUs();
            dialog.show(getFragmentManager(), activity.getString(R.string.lbl_aboutus));
        } else if (v == rlEmailUs) {
            sendEmail();
        } else if (v == rlSendFeedback) {
            DialogFragmentFeedback dialog = new DialogFragmentFeedback();
            dialog.show(getFragmentManager(), activity.getString(R.string.lbl_feedback));
        } else if (v == rlChat) {
            // If the number request has not answered or has failed, mobile is empty and the
            // conversation opens without a contact.
            openWhatsAppConversation(activity, mobile);
        } else if (v == referal_layout) {
            // The share text is built at click time, so it includes the referral code only once a
            // referral response has set it.
            String string = "Hey I got Rs. 100 signup bonus. Use my referral code " + referalCode + " and get Rs. 100 signup bonus instantly in your wallet.  https://play.google.com/store/apps/details?id=com.nordaza.mart";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, string);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        else if(v==walletClView){
            // The wallet needs both a non-empty user id and the login flag; otherwise the login
            // screen opens with no arguments, so no mode key is passed.
            String uID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            boolean isLoggedIn = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);
            if (uID != null && !uID.isEmpty() && isLoggedIn) {
                Wallet fragment = new Wallet();
                fragment.setTargetFragment(this, 9934);
                Utils.addNextFragment(activity, fragment, this, false);
            } else {
                LoginSignUpFragment fragment = new LoginSignUpFragment();
                Utils.addNextFragment(activity, fragment, this, false);
            }
        }
        else if(v==referal_main_layout){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Use the referal code AR1434 and earn Rs.50 Cash .");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    public void openWhatsAppConversation(Activity ctx, String number) {
        // Spaces and the plus sign are removed first, and stripSeparators then drops any remaining
        // dialing separators.
        number = number.replace(" ", "").replace("+", "");

        Intent sendIntent = new Intent("android.intent.action.MAIN");
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
        sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        // WhatsApp opens the chat identified by the number's jid
        sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net");
        ctx.startActivity(sendIntent);
    }

    private void getMobileNumber() {
        Call<List<MobileNumber>> call;
        // A new service proxy is created on each call from the shared Retrofit client.
        final InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        call = apiService.getMobileNumber();
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so writing the field needs no locking.
        call.enqueue(new Callback<List<MobileNumber>>() {
            @Override
            public void onResponse(Call<List<MobileNumber>> call, Response<List<MobileNumber>> response) {
                List<MobileNumber> dataResponse = response.body();
                // An error response or an empty list is handled as a failure.
                if (dataResponse == null || dataResponse.isEmpty()) {
                    // The status code is carried in the message, so a 404 reply logs "HTTP 404"
                    // through the failure path.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                System.out.println("response " + dataResponse.get(0).getAdmin_phoneno());
                // Only the first entry of the returned list is used.
                mobile = dataResponse.get(0).getAdmin_phoneno();
            }

            @Override
            public void onFailure(Call<List<MobileNumber>> call, Throwable t) {
                System.out.println("olacab" + t.getMessage());
                // On failure the number is reset to empty, so the chat entry then opens
                // WhatsApp without a contact.
                mobile = "";
            }
        });

    }


    /**
     * Fetches the referral code directly with Retrofit, setting the same field as showResponse.
     * The try block covers only creating and enqueuing the call; the callbacks run later and are
     * outside it.
     */
    private void getReferalCode() {
        String uID = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        System.out.println("userId "+uID);
        if (uID != null && !uID.isEmpty()) {
            try {
                final InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
                Call<Referal> call = apiService.getReferal(uID);
                call.enqueue(new Callback<Referal>() {
                    @Override
                    public void onResponse(Call<Referal> call, final Response<Referal> response) {
                        Referal dataResponse = response.body();
                        // Takes the referral code of the first detail entry in the response.
                        referalCode = dataResponse.getDetails().get(0).getReferral_code();
                        System.out.println("referalCode "+referalCode);
                    }

                    @Override
                    public void onFailure(Call<Referal> call, Throwable t) {
                        System.out.println("olacab" + t.getMessage());
                    }
                });
            } catch (Exception e) {
                System.out.println("exception " + e.getMessage());
            }
        }
    }

    /**
     * Fetches the menu pages directly with Retrofit and, on success, installs a fresh adapter the
     * same way showMenuResponse does.
     */
    private void getMenuList() {
        Call<MenuModel> call;
        final InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        call = apiService.getMenuList();
        call.enqueue(new Callback<MenuModel>() {
            @Override
            public void onResponse(Call<MenuModel> call, Response<MenuModel> response) {
                MenuModel dataResponse = response.body();
                System.out.println("response123 " + dataResponse.getDetails());
                list = dataResponse.getDetails();
                // Each response builds a new adapter over the new list, replacing any earlier one.
                Adapter adapter = new Adapter(activity, list);
                menuRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<MenuModel> call, Throwable t) {
                System.out.println("olacab " + t.getMessage());
            }
        });
    }

    /**
     * Mirrors getMobileNumber: an empty list or missing body is routed to onFailure, and otherwise
     * the first entry's address is kept.
     */
    private void getEmail() {
        Call<List<EmailAddress>> call;
        final InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        call = apiService.getMail();
        call.enqueue(new Callback<List<EmailAddress>>() {
            @Override
            public void onResponse(Call<List<EmailAddress>> call, Response<List<EmailAddress>> response) {
                List<EmailAddress> dataResponse = response.body();
                if (dataResponse == null || dataResponse.isEmpty()) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                System.out.println("response " + dataResponse.get(0).getEmail());
                emailId = dataResponse.get(0).getEmail();
            }

            @Override
            public void onFailure(Call<List<EmailAddress>> call, Throwable t) {
                System.out.println("olacab" + t.getMessage());
                emailId = "info@mail.example";
            }
        });

    }


    /**
     * ACTION_SENDTO with a mailto URI limits the choice to email apps; if none is installed, the
     * exception is printed and nothing is shown to the user.
     */
    private void sendEmail() {
        System.out.println("email_id " + emailId);
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:" + emailId));
        try {
            startActivity(email);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the profile name, phone and picture each time the fragment resumes, so values
     * stored by other screens appear; login visibility is not rechecked here.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUpUserData();
    }

    /**
     * When the fragment becomes visible again, it reapplies login visibility, the toolbar and the
     * profile, so a login or logout on another screen shows up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLogin();
            initToolbar();
            setUpUserData();
        }
    }

    @Override
    public void showResponse(Referal dataRespone) {
        System.out.println("responseBase " + dataRespone.getMsg());
        referalCode = dataRespone.getDetails().get(0).getReferral_code();

    }

    @Override
    public void showMenuResponse(MenuModel response) {
        System.out.println("menumodel " + response.getDetails());
        list = response.getDetails();
        Adapter adapter = new Adapter(activity, list);
        menuRecyclerView.setAdapter(adapter);

    }

    @Override
    public void showError(String error) {

        System.out.println("message " + error);
    }

    /*
     * This is the adapter class for the recycler view.
     * return the exact number of items present in the list
     * */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {


        Context context;
        List<MenuModel.Response> list;

        /**
         * Keeps the list reference passed in rather than a copy of it, and reads it at bind, count
         * and click time.
         */
        public Adapter(Context context, List<MenuModel.Response> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the item root's layout attributes, so the
            // RecyclerView applies its default item layout params.
            View v = LayoutInflater.from(context).inflate(R.layout.menu_list_single_item_in_dashboard, null);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.itemText.setText(list.get(position).getPage_title());
            // Icons are chosen by position: 0 gets about, 1 terms and 2 privacy. Items from
            // position 3 on keep whatever icon the layout or a recycled holder already shows.
            if (position == 1) {
                holder.item_icon.setImageResource(R.drawable.ic_terms);
            } else if (position == 0) {
                holder.item_icon.setImageResource(R.drawable.ic_aboutus);
            } else if (position == 2) {
                holder.item_icon.setImageResource(R.drawable.ic_privacy);
            }

            // A new listener is set on every bind and captures that bind's position to pick the
            // page whose description is shown.
            holder.item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("getPage_description " + list.get(position).getPage_description());
                    DialogCustom dialogCustom = new DialogCustom();
                    Bundle bundle = new Bundle();
                    // The dialog receives the page description under the "desc" key.
                    bundle.putString("desc", list.get(position).getPage_description());
                    dialogCustom.setArguments(bundle);
                    // The dialog tag is the terms-of-use label for every page.
                    dialogCustom.show(getFragmentManager(), activity.getString(R.string.lbl_TermsOfUse));
                }
            });


        }

        @Override
        public int getItemCount() {

            return list.size();

        }


        /**
         * Caches the icon, container and title views of one row, so binding needs no new lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            CustomTextView itemText;
            RelativeLayout item_container;
            ImageView item_icon;

            public ViewHolder(View itemView) {
                super(itemView);
                item_icon = itemView.findViewById(R.id.item_icon);
                item_container = itemView.findViewById(R.id.item_container);
                itemText = itemView.findViewById(R.id.itemText);
            }
        }
    }


}
