package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.HomeScreenTest.hasText;
import static com.nordaza.mart.fragment.OnlinePaymentTest.run;

import android.view.View;
import android.widget.TextView;

import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;

import stubs.gateway.GatewayServer;

public class WalletTest extends ShopTestBase {

    @Test
    public void walletShowsBalanceAndHistoriesAndAddsMoney() throws Exception {
        NotificationsTest.login(true);
        OnlinePaymentTest.GATEWAY.setPaid(true);
        double after = OnlinePaymentTest.wallet() + 75;
        HomeActivity a = launch();
        View root = a.getWindow().getDecorView();
        a.findViewById(R.id.wallet_v).performClick();
        waitFor(() -> a.findViewById(R.id.mainBalance) != null
                && ((TextView) a.findViewById(R.id.mainBalance)).getText().length() > 0);

        OnlinePaymentTest.Pay pay = OnlinePaymentTest.addMoney(a, "75");
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        run(pay.sdk::isFinishing);
        pay.back(a);
        TextView balance = a.findViewById(R.id.mainBalance);
        run(() -> Double.parseDouble(balance.getText().toString().substring(4)) == after);
        run(() -> hasText(root, "CREDIT") && hasText(root, "Rs. 75"));
        a.findViewById(R.id.transactionHistory).performClick();
        run(() -> hasText(root, "Transaction ID: TX"));
    }
}
