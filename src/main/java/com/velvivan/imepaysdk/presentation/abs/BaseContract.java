/*
 * Shared view calls that every fragment view contract here extends: messages and loading.
 */
package com.velvivan.imepaysdk.presentation.abs;

public interface BaseContract {
    void showMessage(String message);
    void showLoadingDialog(boolean show, String message);
}
