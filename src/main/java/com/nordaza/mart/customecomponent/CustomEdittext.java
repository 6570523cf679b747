/*
 * Edit text whose constructor, outside the layout editor preview, reads customFont from the
 * CustomEditText styleable and sets the typeface FontCache returns for the path fonts/ plus that
 * name.
 */
package com.nordaza.mart.customecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.nordaza.mart.R;
import com.nordaza.mart.util.FontCache;

public class CustomEdittext extends androidx.appcompat.widget.AppCompatEditText {

    private Typeface fontType;


   public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (this.isInEditMode()) {
            return;
        } else {

            // The font name is joined to the fonts/ folder, so a value such as "a.ttf" asks
            // FontCache for "fonts/a.ttf".
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
            // A missing customFont attribute gives null and the default font stays.
            String fontName = a.getString(R.styleable.CustomEditText_customFont);
            if (fontName != null) {
                Typeface typeface =
                        FontCache.getInstance().getFont(context, "fonts/"+fontName);

                this.setTypeface(typeface);
            }
            // The TypedArray is recycled once the name is read, whether or not a font was set.
            a.recycle();

        }
    }
}
