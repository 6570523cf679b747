package com.nordaza.mart.dialog;

import com.nordaza.mart.R;

/**
 * Full-screen "about us" page; the terms dialog with another title and text.
 */
public class DialogFragmentAboutUs extends DialogFragmentTerms {

    /**
     * Only the title and the text differ. Layout and closing come from DialogFragmentTerms.
     */
    @Override
    protected int getTitleRes() {
        return R.string.lbl_aboutus;
    }

    @Override
    protected int getTextRes() {
        return R.string.scr_about_text;
    }
}
