/*
 * Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.PhotoViewAttacher (that artifact is
 * not served): hands on to the served PhotoView 1.2.4's attacher, which makes an ImageView
 * zoomable; update() refits it after the picture changed.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
