/*
 * Text view that, outside the layout editor preview, looks up its customFont XML attribute and,
 * when present, sets the typeface FontCache gives for fonts/ plus that name; a missing attribute
 * keeps the default font.
 */
package com.nordaza.mart.customecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nordaza.mart.R;
import com.nordaza.mart.util.FontCache;

public class CustomTextView extends TextView {



    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (this.isInEditMode()) {
            return;
        } else {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName = a.getString(R.styleable.CustomTextView_customFont);
            if (fontName != null) {
                Typeface typeface =
                        FontCache.getInstance().getFont(context, "fonts/"+fontName);

                this.setTypeface(typeface);
            }
            // Recycling releases the TypedArray after the single attribute read.
            a.recycle();

        }
    }
}
