/*
 * Button that, outside the layout editor preview, reads a customFont attribute from its XML and
 * applies the typeface FontCache returns for that name under fonts/. Without the attribute it
 * keeps the default font.
 */
package com.nordaza.mart.customecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.nordaza.mart.R;
import com.nordaza.mart.util.FontCache;

public class CustomButton extends AppCompatButton {

    private Typeface fontType;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor preview the constructor stops here, so no attributes are read and
        // the default font is shown.
        if (this.isInEditMode()) {
            return;
        } else {

            // Attributes come from the CustomTextView styleable, the same set CustomTextView
            // reads.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName = a.getString(R.styleable.CustomTextView_customFont);
            if (fontName != null) {
                Typeface typeface =
                        FontCache.getInstance().getFont(context, "fonts/"+fontName);

                this.setTypeface(typeface);
            }
            a.recycle();

        }
    }
}
