/*
 * Runs password login, phone-and-OTP login and registration inside HomeActivity through
 * LoginScreenPresenter. Each action checks its fields in a fixed order and stops at the first
 * problem with a toast. When online, it shows a progress dialog and calls the presenter, and
 * showResponse, showResponseRegister or showError closes that dialog. otpPhone and signupPhone
 * carry the input of the pending request into those handlers. The handlers store the profile in
 * app preferences and then finish the login, open OtpVerify or show DialogFragmentOtpVeryfai.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.dialog.DialogFragmentForgotPsw;
import com.nordaza.mart.dialog.DialogFragmentOtpVeryfai;
import com.nordaza.mart.dialog.DialogFragmentTerms;
import com.nordaza.mart.model.Register.RegisterResponsMainModel;
import com.nordaza.mart.model.login.LoginResponseModel;
import com.nordaza.mart.mvp.login.DaggerLoginScreenComponent;
import com.nordaza.mart.mvp.login.LoginScreen;
import com.nordaza.mart.mvp.login.LoginScreenModule;
import com.nordaza.mart.mvp.login.LoginScreenPresenter;
import com.nordaza.mart.util.AppSignatureHashHelper;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import javax.inject.Inject;

/**
 * Log in (e-mail and password, or phone and OTP) and sign up on two tabs. The optional argument
 * under R.string.log_in, "login" or "register", picks the tab shown first.
 */
public class LoginSignUpFragment extends BaseFragment implements LoginScreen.View {
    /**
     * Injected in onCreate through setupDagger; every submit and every response depends on it.
     */
    @Inject
    LoginScreenPresenter mainPresenter;
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Which tab is visible. It starts on login, may be changed by the argument in onCreate and is
     * updated by showTab on each tab click.
     */
    private boolean showLogin = true;
    /** Phone of a pending OTP login request; null while a password login is pending. */
    private String otpPhone;
    /**
     * Phone from the last sign-up submit, handed to the OTP dialog once registration succeeds.
     */
    private String signupPhone;
    private TextView tvTabLogin, tvTabSignup, tvForgot, tvLogin, tvOtp, tvTerms, tvSignup;
    private LinearLayout llLogin, llSignup;
    private EditText etLoginEmail, etLoginPsw, etOtpPhone, etFirstName, etLastName, etEmail, etPhone, etPsw, etReferral;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setupDagger();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any value other than "register", a missing key included, keeps the login tab. The
            // lookup key is the text of the log_in resource, not a fixed literal.
            showLogin = !"register".equals(bundle.getString(activity.getString(R.string.log_in)));
        }
    }

    private void setupDagger() {
        // Uses the app-wide NetComponent. The module gets this fragment as the view the presenter
        // reports to.
        DaggerLoginScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .loginScreenModule(new LoginScreenModule(this))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_signup, container, false);
        initComponents(view);
        initToolbar();
        return view;
    }

    @Override
    public void initComponents(View v) {
        tvTabLogin = v.findViewById(R.id.fragment_login_signup_tvTabLogin);
        tvTabSignup = v.findViewById(R.id.fragment_login_signup_tvTabSignup);
        llLogin = v.findViewById(R.id.fragment_login_signup_llLogin);
        llSignup = v.findViewById(R.id.fragment_login_signup_llSignup);
        etLoginEmail = v.findViewById(R.id.fragment_login_signup_etLoginEmail);
        etLoginPsw = v.findViewById(R.id.fragment_login_signup_etLoginPsw);
        tvForgot = v.findViewById(R.id.fragment_login_signup_tvForgot);
        tvLogin = v.findViewById(R.id.fragment_login_signup_tvLogin);
        etOtpPhone = v.findViewById(R.id.fragment_login_signup_etOtpPhone);
        tvOtp = v.findViewById(R.id.fragment_login_signup_tvOtp);
        etFirstName = v.findViewById(R.id.fragment_login_signup_etFirstName);
        etLastName = v.findViewById(R.id.fragment_login_signup_etLastName);
        etEmail = v.findViewById(R.id.fragment_login_signup_etEmail);
        etPhone = v.findViewById(R.id.fragment_login_signup_etPhone);
        etPsw = v.findViewById(R.id.fragment_login_signup_etPsw);
        etReferral = v.findViewById(R.id.fragment_login_signup_etReferral);
        tvTerms = v.findViewById(R.id.fragment_login_signup_tvTerms);
        tvSignup = v.findViewById(R.id.fragment_login_signup_tvSignup);
        // All seven views share one listener, and onClick tells them apart by identity.
        for (View clickable : new View[]{tvTabLogin, tvTabSignup, tvForgot, tvLogin, tvOtp, tvTerms, tvSignup}) {
            clickable.setOnClickListener(this);
        }
        // Applies the stored tab. Because showLogin lives on the fragment, a re-created view shows
        // the tab chosen last.
        showTab(showLogin);
    }

    /**
     * The selected tab gets a primary background with white text and the other the reverse. With
     * login true, the login tab is primary on white text and the sign-up tab is white with primary
     * text.
     */
    private void showTab(boolean login) {
        showLogin = login;
        llLogin.setVisibility(login ? View.VISIBLE : View.GONE);
        llSignup.setVisibility(login ? View.GONE : View.VISIBLE);
        int selected = getResources().getColor(R.color.colorPrimary);
        int plain = getResources().getColor(R.color.white);
        tvTabLogin.setBackgroundColor(login ? selected : plain);
        tvTabLogin.setTextColor(login ? plain : selected);
        tvTabSignup.setBackgroundColor(login ? plain : selected);
        tvTabSignup.setTextColor(login ? selected : plain);
    }

    public void initToolbar() {
        // Marks this as the current fragment in Utils. The title reads showLogin, so this must run
        // after showTab.
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(showLogin ? R.string.scr_login : R.string.scr_signup),
                false, true, false, false);
    }

    /**
     * A fragment switched by hide and show gets this call instead of a new onCreateView, so the
     * toolbar title is restored here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initToolbar();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, tab switches included.
        Utils.hideKeyboard(activity);
        if (v == tvTabLogin || v == tvTabSignup) {
            showTab(v == tvTabLogin);
            initToolbar();
        } else if (v == tvForgot) {
            // Both dialogs are tagged with the text of a string resource.
            new DialogFragmentForgotPsw().show(getFragmentManager(), activity.getString(R.string.scr_reset_password));
        } else if (v == tvTerms) {
            new DialogFragmentTerms().show(getFragmentManager(), activity.getString(R.string.lbl_TermsOfUse));
        } else if (v == tvLogin) {
            login();
        } else if (v == tvOtp) {
            loginWithOtp();
        } else if (v == tvSignup) {
            register();
        }
    }

    /**
     * Checks the e-mail format, then a non-empty password. The password is not trimmed, so spaces
     * count as characters.
     */
    private void login() {
        String email = etLoginEmail.getText().toString().trim();
        String psw = etLoginPsw.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            CustomToast.show(activity, getString(R.string.scr_enter_email));
        } else if (psw.isEmpty()) {
            CustomToast.show(activity, getString(R.string.scr_enter_password));
        } else if (Utils.isOnline(activity, true)) {
            // Clearing otpPhone marks the pending request as a password login, which showResponse
            // relies on.
            otpPhone = null;
            progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
            // Sends the device id, the Firebase token and the device type with the credentials.
            mainPresenter.doLogin(Utils.getDeviceID(activity), FirebaseInstanceId.getInstance().getToken(),
                    Constans.DEVICE_TYPE, email, psw);
        }
    }

    private void loginWithOtp() {
        // The phone is only checked for emptiness; there is no format check here.
        String phone = etOtpPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            CustomToast.show(activity, getString(R.string.enter_your_phone));
        } else if (Utils.isOnline(activity, true)) {
            // Set before the call so showResponse knows this was an OTP login and which phone to
            // forward.
            otpPhone = phone;
            progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
            // Sends the first app signature hash; List.get(0) needs the list to hold at least one
            // entry.
            mainPresenter.doLoginWithOtp(Utils.getDeviceID(activity), FirebaseInstanceId.getInstance().getToken(),
                    Constans.DEVICE_TYPE, phone, new AppSignatureHashHelper(activity).getAppSignatures().get(0));
        }
    }

    private void register() {
        String fName = etFirstName.getText().toString().trim();
        String lName = etLastName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String psw = etPsw.getText().toString();
        // Fields are checked top to bottom: first name, last name, e-mail format, phone, password.
        // The first failure shows its toast and nothing is sent.
        if (fName.isEmpty()) {
            CustomToast.show(activity, getString(R.string.enter_first_name));
        } else if (lName.isEmpty()) {
            CustomToast.show(activity, getString(R.string.scr_enter_last_name));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            CustomToast.show(activity, getString(R.string.scr_enter_email));
        } else if (phone.isEmpty()) {
            CustomToast.show(activity, getString(R.string.enter_your_phone));
        } else if (psw.isEmpty()) {
            CustomToast.show(activity, getString(R.string.scr_enter_password));
        } else if (Utils.isOnline(activity, true)) {
            // Captured at submit so the OTP dialog gets the number that was actually registered,
            // even if the field is edited meanwhile.
            signupPhone = phone;
            progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
            // The referral code is optional and sent trimmed, possibly empty. Arguments follow the
            // presenter's order, with first name and password before the token and e-mail.
            mainPresenter.doRegister(fName, psw, FirebaseInstanceId.getInstance().getToken(), email, phone,
                    Constans.DEVICE_TYPE, Utils.getDeviceID(activity), lName, etReferral.getText().toString().trim(),
                    new AppSignatureHashHelper(activity).getAppSignatures().get(0));
        }
    }

    /**
     * Password login: logged in at once. OTP login: OtpVerify checks the code and logs in.
     */
    @Override
    public void showResponse(LoginResponseModel model) {
        Utils.hideProgressDialogWhite(progressDialog);
        // A status other than 1, or a missing details object, ends here with the server message.
        // The progress dialog is already closed.
        if (model.getStatus() != 1 || model.getDetails() == null) {
            CustomToast.show(activity, model.getMsg());
            return;
        }
        LoginResponseModel.Details details = model.getDetails();
        // The profile is saved for both login kinds, before any OTP step.
        saveProfile(details);
        if (otpPhone != null) {
            OtpVerify otpVerify = new OtpVerify();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.preferances_userID), details.getUser_id());
            bundle.putString(activity.getString(R.string.bdl_phone), otpPhone);
            bundle.putString(activity.getString(R.string.otp), details.getOtp());
            otpVerify.setArguments(bundle);
            // OtpVerify gets the user id, the phone and the code from the response under
            // resource-string keys.
            Utils.addNextFragment(activity, otpVerify, this, false);
        } else {
            // Password login finishes here. It stores the user id and the login flag, asks
            // HomeActivity to reload and pops this fragment off the back stack.
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_userID), details.getUser_id());
            MyApplication.getmInstance().savePreferenceDataBoolean(activity.getString(R.string.preferances_islogin), true);
            ((HomeActivity) activity).setLoad();
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The user id is stored now because DialogFragmentOtpVeryfai reads it; that dialog sets the
     * login flag once the code is verified.
     */
    @Override
    public void showResponseRegister(RegisterResponsMainModel model) {
        Utils.hideProgressDialogWhite(progressDialog);
        // Same failure rule as showResponse: only status 1 with details goes on.
        if (model.getStatus() != 1 || model.getDetails() == null) {
            CustomToast.show(activity, model.getMsg());
            return;
        }
        saveProfile(model.getDetails());
        MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_userID), model.getDetails().getUser_id());
        DialogFragmentOtpVeryfai dialog = new DialogFragmentOtpVeryfai();
        Bundle bundle = new Bundle();
        // Passes the phone captured at submit, not the field's current text.
        bundle.putString(activity.getString(R.string.bdl_phone), signupPhone);
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), activity.getString(R.string.otp_verify));
    }

    /**
     * Copies the server profile into app preferences under keys taken from string resources. It
     * also marks the account as not a social login, for both login and registration.
     */
    private void saveProfile(LoginResponseModel.Details details) {
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(activity.getString(R.string.preferances_userName), details.getUsername());
        app.savePreferenceDataString(activity.getString(R.string.preferances_firstName), details.getFirstname());
        app.savePreferenceDataString(activity.getString(R.string.preferances_lastName), details.getLastname());
        app.savePreferenceDataString(activity.getString(R.string.preferances_emailId), details.getEmail());
        app.savePreferenceDataString(activity.getString(R.string.preferances_userPhone), details.getUser_phone());
        app.savePreferenceDataString(activity.getString(R.string.preferances_profile_pic), details.getProfile_pic());
        app.savePreferenceDataBoolean(activity.getString(R.string.preferances_isSocialLogin), false);
    }

    @Override
    public void showError(String message) {
        // Errors from all three requests land here. The progress dialog closes and the form keeps
        // what was typed.
        Utils.hideProgressDialogWhite(progressDialog);
        CustomToast.show(activity, message);
    }
}
