/*
 * Animates an image view from a thumbnail's screen rectangle out to its own laid-out rectangle.
 * setOriginalInfo must run before transformIn; with no thumbnail size, or no layout yet, nothing
 * animates.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A picture that opens from where its thumbnail was: setOriginalInfo gives the thumbnail's size
 * and place on screen, and transformIn grows the picture from there to the full view.
 */
public class SmoothImageView extends AppCompatImageView {

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        this.originalWidth = width;
        this.originalHeight = height;
        this.originalX = locationX;
        this.originalY = locationY;
    }

    public void transformIn() {
        // Posted so that the view has been laid out and its size and screen position are known.
        post(new Runnable() {
            @Override
            public void run() {
                if (getWidth() == 0 || getHeight() == 0 || originalWidth == 0 || originalHeight == 0) {
                    return;
                }
                int[] location = new int[2];
                getLocationOnScreen(location);
                // With the pivot at the top-left, scaling shrinks toward that corner, so the
                // translation alone decides where the corner starts.
                setPivotX(0);
                setPivotY(0);
                // Example: a 270 by 480 thumbnail at (40, 300) and a 1080 by 1920 view at (0, 0)
                // start at scale 0.25 on both axes and offset (40, 300), then grow back over 300
                // ms.
                setScaleX((float) originalWidth / getWidth());
                setScaleY((float) originalHeight / getHeight());
                setTranslationX(originalX - location[0]);
                setTranslationY(originalY - location[1]);
                animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(300).start();
            }
        });
    }
}
