/*
 * Hosts the whole payment flow in one view container and swaps fragments as each step reports
 * back. The steps are the MSISDN prompt, splash validation, confirmation, OTP validation, and a
 * try-again screen after failures. The launching intent's extras are read once into an ArgsModel,
 * which is exposed through getArguments. The step callbacks then add the MSISDN, token and PIN to
 * it as the flow advances. A successful payment is reported to the IMEPaymentCallbackProxy taken
 * from the extras, and the activity finishes. Back presses and the toolbar image both open an
 * abort dialog instead of navigating back.
 */
package com.velvivan.imepaysdk.presentation.view.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaysdk.IMEPaymentCallbackProxy;
import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.view.component.IMEProgressDialog;
import com.velvivan.imepaysdk.presentation.view.fragment.ConfirmationFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.MsisdnPromptFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.OtpValidationFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.SplashFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.TryAgainFragment;

import static com.velvivan.imepaysdk.utils.Constants.FRAGMENT_CONFIRMATION_ID;
import static com.velvivan.imepaysdk.utils.Constants.FRAGMENT_OTPVALIDATION_ID;
import static com.velvivan.imepaysdk.utils.Constants.FRAGMENT_SPLASH_ID;

/**
 * Implements one listener interface per fragment, so each step reports its result straight to this
 * activity, which picks the next fragment.
 */
public final class IMEPayActivity extends AppCompatActivity implements OtpValidationFragment.PaymentTransactionListener, SplashFragment.SplashFragmentListener, TryAgainFragment.TryAgainFragmentListener, MsisdnPromptFragment.MsisdnPromptListener, ConfirmationFragment.OTPRequestListener, IMEPayActivityContract {

    /**
     * Intent extras. init throws if they are absent.
     */
    Bundle data;
    private ArgsModel params;
    FragmentManager fragmentManager;
    ActionBar actionBar;
    ImageView imageView;
    /**
     * Only the successful-payment path calls this.
     */
    private IMEPaymentCallbackProxy sajiloPaymentCallback;
    /**
     * Holds at most one progress dialog. Showing a new one first dismisses the one held here.
     */
    private IMEProgressDialog dialog;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ime_pay);
        // This is null when the activity is started without extras. init turns that into an
        // IllegalArgumentException.
        data = getIntent().getExtras();

        init();
    }

    private void init() {

        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image acts as a back button, so it also leads to the abort dialog.
                onBackPressed();
            }
        });

        // getSupportActionBar returns null when the theme has no action bar, and showToolbar then
        // throws. The whole setup is wrapped: a failure is only printed and the flow goes on, but
        // the status bar is then left uncoloured.
        try {
            actionBar = getSupportActionBar();
            showToolbar(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Context.getColor(int) exists from API 23. Older versions use the Resources
                    // method instead.
                    window.setStatusBarColor(getColor(R.color.ime_paycolorPrimaryDark));

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(getResources().getColor(R.color.ime_paycolorPrimaryDark));
                }

            }

        }
        catch (Exception e){

            e.printStackTrace();
        }
        fragmentManager = getSupportFragmentManager();

        this.params = new ArgsModel();
        // This must come before the reads below, which would otherwise run on a null bundle.
        if (this.data == null)
            throw new IllegalArgumentException("No data is sent.");

        // Bundle.getString returns null for an absent key, so a missing extra replaces a field's
        // "" default with null. For example, with no "amount" extra, getAmount returns null. The
        // Listener extra must be an IMEPaymentCallbackProxy, or the cast throws
        // ClassCastException, which this block does not catch.
        try {
            this.params.setAmount(data.getString("amount"));
            this.params.setMerchantCode(data.getString("merchantCode"));
            this.params.setMerchantName(data.getString("merchantName"));
            this.params.setMerchantUrl(data.getString("merchantUrl"));
            this.params.setModule(data.getString("module"));
            this.params.setPassword(data.getString("password"));
            this.params.setUser(data.getString("user"));
            this.params.setRefId(data.getString("refId"));
            this.sajiloPaymentCallback = (IMEPaymentCallbackProxy) data.getSerializable("Listener");
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Incomplete data is sent.");
        }

        MsisdnPromptFragment msisdnPromptFragment = new MsisdnPromptFragment();
        // The flow always starts at the MSISDN prompt, without animation.
        addFragment(R.id.activity_sajilo_pay_viewcontainer, msisdnPromptFragment, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /***********************************************************************************************
     *
     *  Implementation of IMEPayActivityContract
     *
     **********************************************************************************************/

    @Override
    public void addFragment(int where, Fragment what, boolean canAnimate) {
        // Fails fast with a clear message instead of handing a null fragment to the transaction.
        if (what == null)
            throw new NullPointerException("Fragment cannot be null.");

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (canAnimate) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.replace(where, what);
        // Both add and replace use replace, so the container holds one fragment at a time, and
        // neither adds a back stack entry. Both use commitAllowingStateLoss, so a step that ends
        // after onSaveInstanceState (the user has left the app) still shows the next one.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void replaceFragment(int where, Fragment what, boolean canAnimate) {

        if (what == null)
            throw new NullPointerException("Fragment cannot be null.");

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (canAnimate) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.replace(where, what);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void showProgressBar(boolean canShow, String Title) {

        // Showing again while a dialog is up replaces it, so only the newest message is visible.
        if (canShow) {
            if (dialog != null)
                dialog.dismiss();
            dialog = new IMEProgressDialog();
            dialog.setMessage(Title);
            // Shown through the platform manager from getFragmentManager, not the support manager
            // that holds the flow's fragments.
            dialog.show(getFragmentManager(), "IMEProgressBar");
        } else {

            // Allowing state loss, as the answer may come while the user is away from the app.
            if (dialog != null)
                dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(IMEPayActivity.this, message, Toast.LENGTH_SHORT).show();

    }


    @Override

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(IMEPayActivity.this);

        builder.setCancelable(true);
        // Yes finishes the activity without calling the payment callback. No, Back, or a tap
        // outside (setCancelable is true) only closes the dialog, and the current step stays.
        builder.setMessage("Do you really want to abort the payment?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();


    }

    @Override

    public ArgsModel getArguments() {
        // Returns the live model rather than a copy, so callers share one instance and see the
        // values set later by the step callbacks.
        return params;
    }

    @Override
    public void showToolbar(boolean canShow) throws Exception {
        // Throws NullPointerException when actionBar is null. init catches that during setup.
        if (canShow)
            actionBar.show();
        else
            actionBar.hide();
    }



    /***********************************************************************************************
     *
     *  Implementation of MsisdnPromptFragment's callbacks for getting user typed msisdn
     *
     **********************************************************************************************/

    @Override
    public void setMsisdn(String msisdn) {
        // Stores the typed number on the model, then moves to the splash step, which validates the
        // app.
        if (params != null) {
            params.setMsisdn(msisdn);
            SplashFragment splashFragment = new SplashFragment();
            addFragment(R.id.activity_sajilo_pay_viewcontainer, splashFragment, true);
        }
    }



    /***********************************************************************************************
     *
     *  Implementation of SplashFragment's callback
     *
     **********************************************************************************************/

    @Override
    public void onSplashProcessCompletion(boolean wasSuccessful, String message) {
        // On success the message is the token. It is kept on the model before the confirmation
        // step is shown.
        if (wasSuccessful) {
            //getting token,
            params.setToken(message);

            ConfirmationFragment confirmationFragment = new ConfirmationFragment();
            replaceFragment(R.id.activity_sajilo_pay_viewcontainer, confirmationFragment, true);
        } else {
            // A failure clears the token, so the model holds none from this attempt while the
            // try-again screen is up.
            params.setToken("");
            showTryAgainFragment(FRAGMENT_SPLASH_ID, message);
        }
    }


    /***********************************************************************************************
     *
     *  Implementation of ConfirmationFragment's callback for completion of sending OTP request
     *
     **********************************************************************************************/

    @Override
    public void onOTPRequestCompletion(boolean wasSuccessful, String errorMessage, String pin) {
        if (wasSuccessful) {
            // The wallet PIN from the confirmation step is stored as pin. takePin hands it out
            // once.
            params.setPin(pin);
            OtpValidationFragment otpValidationFragment = new OtpValidationFragment();
            replaceFragment(R.id.activity_sajilo_pay_viewcontainer, otpValidationFragment, true);
        } else {
            showTryAgainFragment(FRAGMENT_CONFIRMATION_ID, errorMessage);
        }
    }



    /***********************************************************************************************
     *
     *  Implementation of OTPValidationFragment's callback for completion of verifying OTP
     *
     **********************************************************************************************/

    @Override
    public void onPaymentProcessCompletion(boolean wasSuccessful, int statusCode, String message, String transactionRef) {
        // A failed payment shows the try-again screen, and the listener is not called.
        if (wasSuccessful) {
            // The success report joins the server's status, message and transaction reference with
            // the MSISDN, amount and refId from the model. The activity then closes.
            sajiloPaymentCallback.onSuccess(statusCode, message, transactionRef, params.getMsisdn(), params.getAmount(), params.getRefId());
            finish();
        } else
            showTryAgainFragment(FRAGMENT_OTPVALIDATION_ID, message);
    }


    @Override
    public void onBackPressed() {
        // Back never pops fragments. It always asks whether to abort.
        showExitDialog();
    }


    private void showTryAgainFragment(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("callerId", FRAGMENT_SPLASH_ID);
        // The message is passed in the fragment's arguments under the key tryAgainMessage.
        bundle.putString("tryAgainMessage", message);

        TryAgainFragment tryAgainFragment = new TryAgainFragment();
        tryAgainFragment.setArguments(bundle);
        replaceFragment(R.id.activity_sajilo_pay_viewcontainer, tryAgainFragment, true);
    }


    @Override
    public void onTryAgain(int callerId) {

        // A splash retry clears the OTP code, PIN and token from the last attempt before
        // validating again. The MSISDN, merchant data and credentials stay. A confirmation retry
        // keeps the token and shows the confirmation step again. Any other callerId does nothing.
        switch (callerId) {
            case FRAGMENT_SPLASH_ID:
                //From splash;
                if (params != null)
                    params.resetTemporaryData();
                SplashFragment splashFragment = new SplashFragment();
                replaceFragment(R.id.activity_sajilo_pay_viewcontainer, splashFragment, true);
                break;
            case FRAGMENT_CONFIRMATION_ID:
                ConfirmationFragment confirmationFragment = new ConfirmationFragment();
                replaceFragment(R.id.activity_sajilo_pay_viewcontainer, confirmationFragment, true);
                break;

        }
    }


    /**
     * Holds the launch parameters plus the values gathered during the flow. Its setters are
     * private, but the enclosing activity can call them as the outer class, so other classes only
     * read. It is an inner class, so each instance belongs to an IMEPayActivity.
     */
    public final class ArgsModel {

        private String merchantCode = "";
        private String merchantName = "";
        /**
         * merchantUrl starts as null, unlike the "" defaults around it.
         */
        private String merchantUrl;
        private String user = "";
        private String password = "";
        private String module = "";
        private String msisdn = "";
        private String refId = "";
        private String amount = "";
        /**
         * pin and otpCode also start as null. After resetTemporaryData they hold "".
         */
        private String pin;
        private String otpCode;

        private String token = "";

        protected ArgsModel() {
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        private void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        private void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantUrl() {
            return merchantUrl;
        }

        private void setMerchantUrl(String merchantUrl) {
            this.merchantUrl = merchantUrl;
        }

        public String getUser() {
            return user;
        }

        private void setUser(String user) {
            this.user = user;
        }

        public String getPassword() {
            return password;
        }

        private void setPassword(String password) {
            this.password = password;
        }

        public String getModule() {
            return module;
        }

        private void setModule(String module) {
            this.module = module;
        }

        public String getMsisdn() {
            return msisdn;
        }

        private void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getRefId() {
            return refId;
        }

        private void setRefId(String refId) {
            this.refId = refId;
        }

        public String getAmount() {
            return amount;
        }

        private void setAmount(String amount) {
            this.amount = amount;
        }

        public String getToken() {
            return token;
        }

        private void setToken(String token) {
            this.token = token;
        }

        private void setPin(String pin) {
            this.pin = pin;
        }

        public String getOtpCode() {
            return otpCode;
        }

        private void setOtpCode(String otpCode) {
            this.otpCode = otpCode;
        }

        /**
         * Resets only the values tied to a single attempt, setting each to "". Launch data,
         * credentials and the MSISDN are kept.
         */
        private void resetTemporaryData() {
            otpCode = "";
            pin = "";
            token = "";
        }

        @Override
        public String toString() {
            return "ArgsModel{" +
                    "merchantCode='" + merchantCode + '\'' +
                    ", merchantName='" + merchantName + '\'' +
                    ", merchantUrl='" + merchantUrl + '\'' +
                    ", user='" + user + '\'' +
                    ", password='" + password + '\'' +
                    ", module='" + module + '\'' +
                    ", msisdn='" + msisdn + '\'' +
                    ", refId='" + refId + '\'' +
                    ", amount='" + amount + '\'' +
                    ", pin='" + pin + '\'' +
                    ", otpCode='" + otpCode + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }

        /**
         * Returns the stored value and leaves "" behind. Example: after setPin("1234"), the first
         * call returns "1234" and the second returns "". Before any setPin the first call returns
         * null. No getter for pin exists, so this is the only way to read it.
         */
        public String takePin() {

            String pinn=pin;
            pin="";
            return  pinn;

        }
    }
}
