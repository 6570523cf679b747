/*
 * Builds a read-only filter page from the lists of a new TempListData. addRow adds one plain
 * TextView per entry under the sort, offer and discount sections of dialog_filter, so the row
 * count follows the list sizes. Unlike the platform dialogs beside it, it extends the androidx
 * DialogFragment. Besides the layout it keeps no state, and it sends no choice back.
 */
package com.nordaza.mart.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.nordaza.mart.R;
import com.nordaza.mart.data.TempListData;
import com.nordaza.mart.model.DialogFiiter.DialogOfferListModel;
import com.nordaza.mart.model.DialogFiiter.DiloagFitterDiscountModel;
import com.nordaza.mart.model.DialogFiiter.DiloagFitterItemModel;

/**
 * Full-screen filter sheet listing the sort, offer and discount choices of TempListData. Shown
 * through the support fragment manager; nothing is returned to the caller.
 */
public class DialogFragmnetFiltter extends DialogFragment {

    /**
     * Takes no arguments. Everything shown comes from TempListData when the dialog is built.
     */
    public static DialogFragmnetFiltter newInstance() {
        return new DialogFragmnetFiltter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The window is set up the same way as the other dialogs: no title, transparent
        // background, stretched to MATCH_PARENT after the layout is set.
        dialog.setContentView(R.layout.dialog_filter);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {
        // A fresh TempListData is made each time the dialog is built, so the rows match what it
        // holds at that moment.
        TempListData data = new TempListData();
        LinearLayout llSort = dialog.findViewById(R.id.dialog_filter_llSort);
        LinearLayout llOffer = dialog.findViewById(R.id.dialog_filter_llOffer);
        LinearLayout llDiscount = dialog.findViewById(R.id.dialog_filter_llDiscount);
        for (DiloagFitterItemModel item : data.getFilterList()) {
            // Joins three fields with single spaces; fields "A", "B", "C" give "A B C". A null
            // field shows as the text "null" through string concatenation.
            addRow(llSort, item.getSorting() + " " + item.getPrice() + " " + item.getFirst());
        }
        for (DialogOfferListModel offer : data.getOfferList()) {
            // Each line break in an offer name becomes a space, so the row text has no forced line
            // breaks.
            addRow(llOffer, offer.getOfferName().replace("\n", " "));
        }
        for (DiloagFitterDiscountModel discount : data.getDiscountList()) {
            // The discount value fills the format argument of scr_percent_off.
            addRow(llDiscount, getString(R.string.scr_percent_off, discount.getDiscount()));
        }
        dialog.findViewById(R.id.dialog_filter_tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void addRow(LinearLayout parent, String text) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextColor(getResources().getColor(R.color.colorBlack));
        // Turns 10 dp into pixels. At density 2.0 this is 20 px, and at 1.5 it is 15. The cast
        // truncates, so at 1.33 it is 13.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        parent.addView(row);
    }
}
