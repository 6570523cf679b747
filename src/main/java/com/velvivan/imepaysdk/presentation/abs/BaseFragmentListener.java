/*
 * Calls a fragment makes outward: toolbar visibility, which may throw a checked Exception, the
 * exit dialog, and the IMEPayActivity ArgsModel.
 */
package com.velvivan.imepaysdk.presentation.abs;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public interface BaseFragmentListener {
    void showToolbar(boolean canShow) throws Exception;
    void showExitDialog();
    IMEPayActivity.ArgsModel getArguments();
}
