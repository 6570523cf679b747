/*
 * Spinner that makes reselecting the current position notify the item-selected listener, which the
 * base spinner skips when the selection does not change. Both setSelection overloads compare the
 * position before calling super, then call the listener themselves only in that case.
 */
package com.nordaza.mart.customecomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Notifies the listener even when the already selected item is selected again.
    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison has to happen before super, because afterwards the selected position
        // would already match the argument.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {

            getOnItemSelectedListener()
                    .onItemSelected(this, getSelectedView(), position, getSelectedItemId());

        }
    }

    @Override
    public void setSelection(int position) {
        // Same check as the two-argument overload; when the position is new, notifying the
        // listener is left to the base class.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {

            getOnItemSelectedListener()
                    .onItemSelected(this, getSelectedView(), position, getSelectedItemId());

        }
    }
}
