/*
 * Shows the user's wallet balance and a list of either wallet entries or transactions, and lets
 * the user add money. onCreate injects the presenter and reads the user id, phone and email from
 * shared preferences. initComponents then loads the balance and the list with direct Volley
 * requests. The field api names the endpoint in use and also tells the adapter which JSON keys
 * each row reads, so api and jsonArray change together. Adding money chains the amount dialog, the
 * PaymentGateway activity and presenter.addAmount; its reply reloads the balance and switches to
 * the wallet tab.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.activity.PaymentGateway;
import com.nordaza.mart.dialog.DialogCustomEditText;
import com.nordaza.mart.model.WalletModel.AddAmount;
import com.nordaza.mart.mvp.wallet.DaggerWalletScreenComponent;
import com.nordaza.mart.mvp.wallet.WalletScreen;
import com.nordaza.mart.mvp.wallet.WalletScreenModule;
import com.nordaza.mart.mvp.wallet.WalletScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wallet extends BaseFragment implements WalletScreen.View, View.OnClickListener {

    /**
     * Key of the extra that holds the entered amount, read when request 1001 returns.
     */
    public static String EXTRA_AMOUNT = "message";
    TextView walletHistory, transactionHistory, mainBalance;
    private RecyclerView walletRecycler;
    private WalletAdapter walletAdapter = new WalletAdapter();
    LinearLayout noRecordLiniearLayout;
    /**
     * Rows the adapter reads directly. A tab switch replaces it with an empty array, and a
     * response with status 1 replaces it with the server's details array.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * api is the endpoint name appended to BASE_URL. payAmount keeps the entered amount from the
     * 1001 result until the 1002 result, because only the gateway's "id" extra is read from the
     * 1002 result.
     */
    String api = "", payAmount = "";
    FloatingActionButton addMoney;
    String phone = "", email = "", userId = "";
    Context context;
    @Inject
    WalletScreenPresenter mainPresenter;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setupDagger();
        context = getActivity();
        // Each of these preferences falls back to "" when it is not stored, and they are read only
        // once, in onCreate.
        userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        phone = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userPhone), "");
        email = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_emailId), "");
    }


    private void setupDagger() {
        DaggerWalletScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .walletScreenModule(new WalletScreenModule(this))
                .build()
                .inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // initComponents starts the balance and list requests, and initToolBar then records this
        // fragment in Utils.curFragment and sets the title.
        initComponents(view);
        initToolBar();
        return view;
    }

    private void initToolBar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(
                activity.getString(R.string.nav_my_account),
                false, true, false, false
        );
    }

    @Override
    public void initComponents(View view) {

        walletHistory = view.findViewById(R.id.walletHistory);
        transactionHistory = view.findViewById(R.id.transactionHistory);
        walletRecycler = view.findViewById(R.id.walletRecycler);
        mainBalance = view.findViewById(R.id.mainBalance);
        noRecordLiniearLayout = view.findViewById(R.id.noRecordLiniearLayout);
        addMoney = view.findViewById(R.id.addMoney);
        walletRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        walletRecycler.setAdapter(walletAdapter);
        get_wallet_amount();
        addMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers this fragment as the dialog's target with request code 1001, the code
                // onActivityResult treats as an entered amount.
                DialogCustomEditText newFragment = new DialogCustomEditText();
                newFragment.setTargetFragment(Wallet.this, 1001);
                newFragment.show(getFragmentManager(), activity.getString(R.string.lbl_TermsOfUse));

            }
        });

        // api is set before the wallet_details call at the end of this method, so the first load
        // shows wallet history.
        api = "get_wallet_details";
        walletHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickWallet();
            }
        });
        transactionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the endpoint first, then empties and redraws the list so old rows vanish
                // before the request. The tab backgrounds are swapped afterwards.
                api = "get_transaction_details";
                jsonArray = new JSONArray();
                walletAdapter.notifyDataSetChanged();
                wallet_details();
                transactionHistory.setBackgroundResource(R.drawable.tabselector);
                walletHistory.setBackgroundColor(getResources().getColor(R.color.trans));
            }
        });
        // The no-records view stays hidden until a list response arrives with a status other than
        // 1.
        noRecordLiniearLayout.setVisibility(View.GONE);
        wallet_details();
    }

    /**
     * Performs the same steps as the transaction tab, but for wallet history; showResponse also
     * calls it after money is added.
     */
    private void clickWallet() {
        api = "get_wallet_details";
        jsonArray = new JSONArray();
        walletAdapter.notifyDataSetChanged();
        wallet_details();
        walletHistory.setBackgroundResource(R.drawable.tabselector);
        transactionHistory.setBackgroundColor(getResources().getColor(R.color.trans));
    }

    /**
     * Posts user_id to get_wallet_amount. Status 1 shows the price symbol followed by
     * details.wallet_balance; for example, "250" is shown after the symbol. Any other status shows
     * the symbol followed by "0". A parse error or network error leaves the label unchanged.
     */
    private void get_wallet_amount() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        new VolleyRequest(getActivity(), WsConstants.BASE_URL + "get_wallet_amount", params, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("details");
                        String wallet = jsonObject1.getString("wallet_balance");
                        mainBalance.setText(getString(R.string.pricesymoble) + wallet);
                    } else {
                        mainBalance.setText(getString(R.string.pricesymoble) + "0");
                    }
                } catch (Exception ig) {
                    ig.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void wallet_details() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        // Captures the endpoint at the moment of the request, so the reply can be compared with
        // the api value current when it arrives.
        final String asked = api;
        new VolleyRequest(getActivity(), WsConstants.BASE_URL + api, params, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                // An answer for the tab that is no longer selected is dropped.
                if (!asked.equals(api)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        // With status 1, the details array replaces the rows. With any other
                        // status, jsonArray keeps its contents, which is the empty array after a
                        // tab switch.
                        jsonArray = jsonObject.getJSONArray("details");
                        noRecordLiniearLayout.setVisibility(View.GONE);
                    } else {
                        noRecordLiniearLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ig) {
                    ig.printStackTrace();
                }
                // The redraw runs even after a parse error, so the list always matches jsonArray.
                walletAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**
     * Only hides the progress dialog opened before addAmount; the error text is not shown.
     */
    @Override
    public void showError(String error) {
        Utils.hideProgressDialogWhite();
    }

    @Override
    public void showResponse(AddAmount addAmountMainResp) {
        CustomToast.show(getActivity(), addAmountMainResp.getMsg());
        Utils.hideProgressDialogWhite();
        // Reloads the balance and switches to the wallet tab, so the new credit appears in the
        // list.
        get_wallet_amount();
        clickWallet();

    }

    /**
     * Reads the outer jsonArray and api at bind time, so a tab switch followed by
     * notifyDataSetChanged redraws every row for the new endpoint.
     */
    public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.wallet_new_single, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(position);
                // Only "credit" and "debit" set the colours of the text and the circle icon; the
                // type is then shown in upper case.
                String tr_type = jsonObject.getString("tr_type");
                if (tr_type.equals("credit")) {
                    holder.tr_type.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.resouceAmount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.imgCircle.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                } else if (tr_type.equals("debit")) {
                    holder.tr_type.setTextColor(ContextCompat.getColor(context, R.color.gmail_lable_color));
                    holder.resouceAmount.setTextColor(ContextCompat.getColor(context, R.color.gmail_lable_color));
                    holder.imgCircle.setColorFilter(ContextCompat.getColor(context, R.color.gmail_lable_color), PorterDuff.Mode.SRC_IN);
                }
                holder.tr_type.setText(tr_type.toUpperCase());
                // Wallet rows read date_time, amount and resource_details and hide the id.
                // Transaction rows read created_date_time, tr_amount and tr_resource and show the
                // id.
                if (api.equalsIgnoreCase("get_wallet_details")) {
                    holder.resourceTime.setText(jsonObject.getString("date_time"));
                    holder.resouceAmount.setText(context.getString(R.string.pricesymoble) + jsonObject.getString("amount"));
                    holder.resourceId.setVisibility(View.GONE);
                    holder.tr_resource.setText(jsonObject.getString("resource_details"));

                } else {
                    holder.resourceTime.setText(jsonObject.getString("created_date_time"));
                    holder.resouceAmount.setText(context.getString(R.string.pricesymoble) + jsonObject.getString("tr_amount"));
                    holder.resourceId.setVisibility(View.VISIBLE);
                    // Underscores are removed and the id is upper-cased; for example, "tr_ab12" is
                    // shown as "Transaction ID: TRAB12".
                    holder.resourceId.setText("Transaction ID: " + jsonObject.getString("tr_id").replace("_", "").toUpperCase());
                    holder.resourceId.setVisibility(View.VISIBLE);
                    holder.tr_resource.setText(jsonObject.getString("tr_resource"));
                }
            } catch (Exception ig) {
                ig.printStackTrace();
            }

        }

        private String digitsOf(String str) {
            return str.replaceAll("[^0-9]", "");
        }

        @Override
        public int getItemCount() {
            // The count follows whatever array jsonArray currently points to.
            return jsonArray.length();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView resouceAmount, resourceId, resourceTime, tr_type, tr_resource;
            ImageView imgCircle;

            public ViewHolder(View itemView) {
                super(itemView);

                resouceAmount = itemView.findViewById(R.id.resouceAmount);
                resourceId = itemView.findViewById(R.id.resourceId);
                resourceTime = itemView.findViewById(R.id.resourceTime);
                tr_type = itemView.findViewById(R.id.tr_type);
                tr_resource = itemView.findViewById(R.id.tr_resource);
                imgCircle = itemView.findViewById(R.id.imgCircle);
            }
        }
    }


    // 1001: amount entered in the dialog, 1002: result of the payment gateway
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9934) {
            System.out.println("mainPresenter1 " + mainPresenter);
            System.out.println("getTargetFragm " + getTargetFragment());

        } else if (requestCode == 1001) {

            // The amount is kept in payAmount so the 1002 branch can send it to the presenter.
            payAmount = data.getStringExtra(EXTRA_AMOUNT);
            Intent intent = new Intent(getActivity(), PaymentGateway.class);
            intent.putExtra("amount", payAmount);
            intent.putExtra("email", email);
            intent.putExtra("phone", phone);
            // PaymentGateway receives the amount, email and phone, and its result returns here
            // under 1002.
            startActivityForResult(intent, 1002);
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // The progress dialog opened here is hidden by showResponse or showError. The request
            // sends the gateway's "id" extra with the fixed values "card" and "credit".
            Utils.showProgressDialogWhite();
            mainPresenter.addAmount(userId, data.getStringExtra("id"), "card", payAmount, "credit");
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            CustomToast.show(getActivity(), data.getStringExtra("message"));
        }
    }
}
