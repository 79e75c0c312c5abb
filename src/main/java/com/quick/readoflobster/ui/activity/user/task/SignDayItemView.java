/*
 * Builds a small view holding one image and, after it, one red 14dp label, set up from XML
 * attributes. The attribute-set constructor creates both children, reads orientation, image and
 * text from the styleable, then adds the image before the label so the image comes first in either
 * orientation.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.readoflobster.R;

public class SignDayItemView extends LinearLayout {

    private ImageView iv;
    private TextView tv;

    /**
     * A view created this way has no image or label children; only the attribute-set constructor
     * builds them.
     */
    public SignDayItemView(Context context) {
        super(context);
    }

    public SignDayItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignDayItemView);
        iv = new ImageView(context);
        // The 32 by 32 size is in raw pixels, not dp, so the icon's on-screen size depends on
        // screen density.
        ViewGroup.LayoutParams ivLayoutParams = new ViewGroup.LayoutParams(32, 32);
        iv.setLayoutParams(ivLayoutParams);

        tv = new TextView(context);
        tv.setTextColor(Color.parseColor("#ed5152"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ViewGroup.LayoutParams p = tv.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (p instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) p;
        } else {
            // a freshly created TextView has no layout params yet
            mlp = p != null ? new ViewGroup.MarginLayoutParams(p)
                    : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 5 is pixels too; the margin is set only in this branch, which a freshly created
            // TextView always reaches.
            mlp.topMargin = 5;
        }
        tv.setLayoutParams(mlp);

        // styleable indices: 0 = orientation, 1 = image, 2 = day text
        int num = a.getIndexCount();
        for (int i = 0; i < num; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    int index = a.getInt(0, 0);
                    // Only the value 1 selects HORIZONTAL; 0 or any other number gives VERTICAL.
                    setOrientation(index == 1 ? HORIZONTAL : VERTICAL);
                    break;
                case 1:
                    int imgRes = a.getResourceId(1, 0);
                    // When the attribute is present but resolves to no resource id, the launcher
                    // icon is shown instead.
                    iv.setImageResource(imgRes <= 0 ? R.mipmap.ic_launcher : imgRes);
                    break;
                case 2:
                    int infoRes = a.getResourceId(2, 0);
                    // Plain text written in XML has no resource id and is read directly; a
                    // reference is resolved through Resources so that styled text is kept.
                    tv.setText(infoRes <= 0 ? a.getString(2)
                            : a.getResources().getText(infoRes));
                    break;
            }
        }
        addView(iv);
        addView(tv);
        // Recycled only after the loop, because every read above needs the TypedArray.
        a.recycle();
    }


}
