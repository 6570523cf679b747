package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.OnlinePaymentTest.run;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;

import stubs.gateway.GatewayServer;

public class WalletTest extends SignedInBase {

    @Test
    public void walletShowsBalanceAndHistoriesAndAddsMoney() throws Exception {
        logInWithCart();
        OnlinePaymentTest.GATEWAY.setPaid(true);
        double after = OnlinePaymentTest.wallet() + 75;
        HomeActivity a = openFromDrawer(R.id.wallet_v);
        waitForScreen(Wallet.class);
        waitFor(() -> text(R.id.mainBalance).length() > 0);

        OnlinePaymentTest.Pay pay = OnlinePaymentTest.addMoney(a, "75");
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        run(pay.sdk::isFinishing);
        pay.back(a);
        run(() -> Double.parseDouble(text(R.id.mainBalance).substring(4)) == after);
        run(() -> firstRow(R.id.resouceAmount).equals("Rs. 75"));
        assertEquals("CREDIT", firstRow(R.id.tr_type));
        String paymentId = shadowOf(pay.gateway.get()).getResultIntent().getStringExtra("id");
        click(view(R.id.transactionHistory));
        run(() -> firstRow(R.id.resourceId).equals("Transaction ID: " + paymentId));
    }

    private static String firstRow(int childId) {
        RecyclerView.ViewHolder row = ((RecyclerView) view(R.id.walletRecycler)).findViewHolderForAdapterPosition(0);
        return row == null ? "" : ((TextView) row.itemView.findViewById(childId)).getText().toString();
    }
}
