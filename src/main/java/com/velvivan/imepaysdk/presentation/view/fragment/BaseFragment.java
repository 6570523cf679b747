package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Common base of the payment screens: keyboard helpers for the PIN, OTP and mobile number fields.
 */
public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    /**
     * Hides the soft keyboard from whichever view of the host activity has focus.
     */
    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) return;
        View focused = activity.getCurrentFocus();
        // When no view has focus, the fragment's own root supplies the window token.
        if (focused == null) focused = getView();
        if (focused == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    protected void showKeyboard(View view) {
        // Does nothing without a view or while the fragment is detached.
        if (view == null || getActivity() == null) return;
        // Focus comes first, as the input method shows the keyboard only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
