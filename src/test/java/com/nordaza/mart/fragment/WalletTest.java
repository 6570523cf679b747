/*
 * Robolectric tests of the wallet screen, run through SignedInBase helpers and the shop's payment
 * test. The first test tops up 75 through the gateway with the test PIN and OTP. It then checks
 * the balance and the newest credit row, switches lists and checks that the first transaction row
 * carries the id the gateway returned. The second test maps the shop's add-money and transaction
 * answers with Gson and checks that they survive a Parcel round trip and Java serialization.
 */
package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.OnlinePaymentTest.run;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.model.WalletModel.AddAmount;
import com.nordaza.mart.model.WalletModel.WalletModel;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import stubs.gateway.GatewayServer;

public class WalletTest extends SignedInBase {

    @Test
    public void walletShowsBalanceAndHistoriesAndAddsMoney() throws Exception {
        logInWithCart();
        // Lets the gateway complete the top-up, which the balance check below depends on.
        OnlinePaymentTest.GATEWAY.setPaid(true);
        // Read before the screen opens and before the top-up runs, so this is the old balance plus
        // 75: a wallet at 100 must end showing 175.
        double after = OnlinePaymentTest.wallet() + 75;
        HomeActivity a = openFromDrawer(R.id.wallet_v);
        waitForScreen(Wallet.class);
        waitFor(() -> text(R.id.mainBalance).length() > 0);

        OnlinePaymentTest.Pay pay = OnlinePaymentTest.addMoney(a, "75");
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        run(pay.sdk::isFinishing);
        pay.back(a);
        // substring(4) drops the four-character "Rs. " prefix (as in "Rs. 175.0"), and the number
        // left is compared exactly with the expected sum.
        run(() -> Double.parseDouble(text(R.id.mainBalance).substring(4)) == after);
        run(() -> firstRow(R.id.resouceAmount).equals("Rs. 75"));
        assertEquals("CREDIT", firstRow(R.id.tr_type));
        // The id that the gateway screen put in its result intent is the one the transaction list
        // must show.
        String paymentId = shadowOf(pay.gateway.get()).getResultIntent().getStringExtra("id");
        click(view(R.id.transactionHistory));
        run(() -> firstRow(R.id.resourceId).equals("Transaction ID: " + paymentId));
    }

    /** The add-money and transactions answers, read back from a parcel (as an extra is) and from Java serialization. */
    @Test
    public void walletAnswersReadBackWhole() throws Exception {
        // Because the first detail entry read back below must carry tr_id "TOPUP", this added
        // entry is expected first in get_transaction_details.
        AddAmount added = new Gson().fromJson(post("add_wallet_amount", "user_id", "1", "tr_id", "TOPUP", "resource_details", "card",
                "amount", "1", "tr_type", "credit").toString(), AddAmount.class);
        WalletModel wallet = new Gson().fromJson(post("get_transaction_details", "user_id", "1").toString(), WalletModel.class);
        Parcel p = Parcel.obtain();
        p.writeParcelable(added, 0);
        p.writeParcelable(wallet, 0);
        // Both objects share one parcel, so it is rewound to position 0 and read in write order;
        // without the rewind the reads start past the data.
        p.setDataPosition(0);
        assertEquals(added.getMsg(), p.<AddAmount>readParcelable(AddAmount.class.getClassLoader()).getMsg());
        assertEquals("TOPUP", p.<WalletModel>readParcelable(WalletModel.class.getClassLoader()).getDetails().get(0).getTr_id());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws unless WalletModel and everything it holds are Serializable, which
        // fails the test.
        new ObjectOutputStream(bytes).writeObject(wallet);
        WalletModel read = (WalletModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("TOPUP", read.getDetails().get(0).getTr_id());
    }

    /**
     * Gives "" while row 0 has no view holder yet, so a condition polled on it stays false instead
     * of throwing.
     */
    private static String firstRow(int childId) {
        RecyclerView.ViewHolder row = ((RecyclerView) view(R.id.walletRecycler)).findViewHolderForAdapterPosition(0);
        return row == null ? "" : ((TextView) row.itemView.findViewById(childId)).getText().toString();
    }
}
