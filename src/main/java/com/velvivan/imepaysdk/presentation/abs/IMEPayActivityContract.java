/*
 * Activity operations for putting a Fragment into the container view with the given id, and for
 * showing toasts and a progress bar with a message.
 */
package com.velvivan.imepaysdk.presentation.abs;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

public interface IMEPayActivityContract {
    /**
     * canAnimate only chooses whether the transaction is animated.
     */
    void addFragment(@IdRes int containerViewId, Fragment fragment, boolean canAnimate);
    void replaceFragment(@IdRes int containerViewId, Fragment fragment, boolean canAnimate);
    void showToast(String message);
    void showProgressBar(boolean show, String message);
}
