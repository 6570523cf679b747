/*
 * Verifies a phone login by one-time code, either typed into the pin view or read from an incoming
 * SMS through the Play services SMS Retriever. The fragment reads the user id, phone and code from
 * its arguments, starts the SMS listener, and starts a two-minute countdown that keeps Resend
 * disabled; clicks go through onClick. Resend posts the phone and app signature hash to UserLogin
 * again and restarts the countdown. Done, or a received SMS, posts the code with device details to
 * VerifyOTP. On success it stores the login flag and user id, tells HomeActivity to reload and
 * clears the back stack.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.AppSignatureHashHelper;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.SMSReceiver;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OtpVerify extends BaseFragment implements SMSReceiver.OTPReceiveListener {
    PinView pinView;
    TextView ttts, resendButton, done, mobile;
    ImageView back;
    /**
     * user_id, mobileStr and otpVal come from the fragment arguments; keyhash is the first app
     * signature hash and is sent with resend requests.
     */
    String user_id, mobileStr, otpVal, keyhash;
    /**
     * Set in onCreate; later calls, including network callbacks, use this reference for string
     * lookups and the HomeActivity cast.
     */
    Activity activity;
    CountDownTimer countDownTimer;

    SMSReceiver smsReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_verify_fragment, container, false);
        initToolbar();
        initComponents(view);
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Starts a 120000 ms countdown that ticks every 1000 ms, and Resend stays disabled until
     * onFinish. Each tick shows the remaining whole seconds by integer division; for example,
     * 119500 ms left shows 119.
     */
    private void setTimer() {
        resendButton.setEnabled(false);
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long l) {
                ttts.setVisibility(View.VISIBLE);
                ttts.setText("OTP Valid for : " + l / 1000 + " seconds");

            }

            @Override
            public void onFinish() {
                ttts.setVisibility(View.GONE);
                resendButton.setEnabled(true);
            }
        }.start();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void initComponents(View view) {
        pinView = view.findViewById(R.id.pinView);
        done = view.findViewById(R.id.done);
        back = view.findViewById(R.id.back);
        ttts = view.findViewById(R.id.ttts);
        mobile = view.findViewById(R.id.mobile);
        resendButton = view.findViewById(R.id.resendButton);
        Bundle bundle = getArguments();
        // The fragment needs arguments that carry the user id, phone and code under these
        // resource-named keys.
        user_id = bundle.getString(activity.getString(R.string.preferances_userID));
        mobileStr = bundle.getString(activity.getString(R.string.bdl_phone));
        otpVal = bundle.getString(activity.getString(R.string.otp));
        mobile.setText(mobileStr);
        AppSignatureHashHelper appSignatureHashHelper = new AppSignatureHashHelper(getActivity());
        // Only the first signature hash is used; it is sent as msg_key on resend, because the SMS
        // Retriever only delivers messages that contain the app's hash.
        keyhash = appSignatureHashHelper.getAppSignatures().get(0);
        Log.i("HashKey:", keyhash + " USER ID " + user_id);
        // The fragment itself listens for clicks on all three controls, and onClick tells them
        // apart by reference.
        resendButton.setOnClickListener(this);
        done.setOnClickListener(this);
        back.setOnClickListener(this);
        startSMSListener();
        setTimer();
    }

    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.otp_verify), false,
                false, false, false);

    }

    @Override
    public void onClick(View view) {
        if (view == resendButton) {
            // Resend asks the server for a new code for the same phone rather than reusing the one
            // already held.
            UserLogin();
        } else if (view == done) {
            VerifyOTP(pinView.getText().toString());
        } else if (view == back) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initToolbar();
            setHasOptionsMenu(true);
        }
    }

    /**
     * Registers SMSReceiver for SMS_RETRIEVED_ACTION with this fragment as its listener, then
     * starts the SMS Retriever client. The start task's success and failure are both ignored, and
     * any exception here is only logged, so the typed-code path still works without the receiver.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            getActivity().registerReceiver(smsReceiver, intentFilter);

            Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOTPReceived(String otp) {
        // Verifies the code from the SMS at once, then unregisters the receiver and nulls the
        // field so onDestroy does not unregister it a second time.
        VerifyOTP(otp);
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onOTPTimeOut() {
        showToast("OTP Time out");
    }

    @Override
    public void onOTPReceivedError(String error) {
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if onOTPReceived has not already done so.
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
    }

    private void showToast(String msg) {
        Log.d("OTP_CALL", msg);
        CustomToast.show(getActivity(), msg);
    }

    /**
     * Posts the code with the user id and this device's id, Firebase token and type. An empty user
     * id stops here with a toast, before any request is made.
     */
    private void VerifyOTP(String otp) {
        if (user_id.isEmpty()) {
            CustomToast.show(getActivity(), "USER ID NOT EXITS!");
        } else {
            Utils.showProgressDialogWhite();
            String deviceId = Utils.getDeviceID(activity);
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            String deviceType = Constans.DEVICE_TYPE;
            Map<String, String> param = new HashMap<String, String>();
            param.put("otp", otp);
            param.put("user_id", user_id);
            param.put("device_token", deviceToken);
            param.put("device_id", deviceId);
            param.put("device_type", deviceType);
            new VolleyRequest(getActivity(), WsConstants.BASE_URL + "VerifyOTP", param, new VolleyRequest.StringResponseListner() {
                @Override
                public void onResponse(String response) {
                    Utils.hideProgressDialogWhite();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 1) {
                            // The login flag and user id are saved before HomeActivity.setLoad
                            // runs. POP_BACK_STACK_INCLUSIVE with a null name removes every
                            // back-stack entry, so Back cannot return to this screen.
                            MyApplication.getmInstance().savePreferenceDataBoolean(activity.getString(R.string.preferances_islogin), true);
                            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_userID), user_id);
                            ((HomeActivity) activity).setLoad();
                            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        } else {
                            CustomToast.show(getActivity(), jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String volleyError) {
                    Utils.hideProgressDialogWhite();
                    CustomToast.show(getActivity(), volleyError);
                }
            });
        }
    }

    /**
     * Requests a fresh code for the stored phone. On status 1 it keeps the new otp from details
     * and restarts the countdown; a network error only hides the dialog, with no message, and a
     * malformed reply is only logged.
     */
    private void UserLogin() {
        Utils.showProgressDialogWhite();
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_phone", mobileStr);
        param.put("msg_key", keyhash);
        new VolleyRequest(getActivity(), WsConstants.BASE_URL + "UserLogin", param, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                Utils.hideProgressDialogWhite();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("details");
                        otpVal = jsonObject1.getString("otp");
                        setTimer();
                    } else {
                        CustomToast.show(getActivity(), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String volleyError) {
                Utils.hideProgressDialogWhite();
            }
        });
    }

}
