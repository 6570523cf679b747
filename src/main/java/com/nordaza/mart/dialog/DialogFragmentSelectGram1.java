/*
 * Dialog that lists a product's variants and reports the chosen one back to its target fragment.
 * onCreate reads the product from the arguments. onCreateDialog builds a full-screen, transparent,
 * untitled window and then calls initializeComponent, which binds the product's variant list to a
 * RecyclerView sorted by total quantity. Tapping a variant stores it on the product, hands the
 * product to the target fragment through onActivityResult and closes the dialog. Callers must
 * supply arguments containing the product and set a target fragment before showing it.
 */
package com.nordaza.mart.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.adapter.DialogGramListAdapter;
import com.nordaza.mart.model.product.ProductResultModel;
import com.nordaza.mart.model.product.VariantListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class DialogFragmentSelectGram1 extends DialogFragment implements DialogGramListAdapter.OnItemClickListener {

    private RecyclerView rvSelectGram;
    private DialogGramListAdapter dialogGramListAdapter;
    private Bundle bundle;
    private ProductResultModel productResultModel;
    private ArrayList<VariantListModel> variantListModels;
    private ImageView ivClose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        variantListModels = new ArrayList<>();
        bundle = getArguments();
        // The arguments Bundle must exist and hold the product under the bdl_model key; otherwise
        // this line or initializeComponent fails with a NullPointerException.
        productResultModel = bundle.getParcelable(getActivity().getString(R.string.bdl_model));

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestFeature has to come before setContentView, because Android throws once content
        // has been added to the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_select_gram);
        // The layout params are read again after setContentView and widened to MATCH_PARENT in
        // both directions, so the transparent window covers the screen and the layout draws its
        // own frame.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        initializeComponent(dialog);

        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {
        rvSelectGram = dialog.findViewById(R.id.dailog_selectgram_rvProductList);
        ivClose = dialog.findViewById(R.id.dailog_selectgram_ivClose);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvSelectGram.setLayoutManager(linearLayoutManager);
        // This replaces the empty list made in onCreate with the product's own list, so the sort
        // below reorders the product's variants in place.
        variantListModels = productResultModel.getVariantListModel();
        dialogGramListAdapter = new DialogGramListAdapter(variantListModels, getActivity(), productResultModel.getSelecteVariant());
        dialogGramListAdapter.setOnItemClickListener(this);
        rvSelectGram.setAdapter(dialogGramListAdapter);
        dialogGramListAdapter.notifyDataSetChanged();
        // rhs is compared against lhs, which gives descending order: quantities 5, 20, 10 become
        // 20, 10, 5.
        Collections.sort(variantListModels, new Comparator<VariantListModel>() {
            @Override
            public int compare(VariantListModel lhs, VariantListModel rhs) {
                return rhs.getTotal_qty().compareTo(lhs.getTotal_qty());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onItemClick(View view, VariantListModel obj) {
        Intent intent = new Intent();
        productResultModel.setSelecteVariant(obj.getPos());
        intent.putExtra(getString(R.string.bdl_model), productResultModel);
        // The result goes straight to the target fragment instead of through the activity.
        // getTargetFragment is null unless the caller set one.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 999, intent);
        dismiss();
    }
}
