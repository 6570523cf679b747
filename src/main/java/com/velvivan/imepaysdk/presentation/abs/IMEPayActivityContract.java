package com.velvivan.imepaysdk.presentation.abs;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

/**
 * Fragment navigation and feedback that the hosting activity provides to its screens.
 */
public interface IMEPayActivityContract {
    /**
     * addToBackstack decides whether the back button can undo this transaction.
     */
    void addFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackstack);
    void replaceFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackstack);
    void showToast(String message);
    void showProgressBar(boolean show, String message);
}
