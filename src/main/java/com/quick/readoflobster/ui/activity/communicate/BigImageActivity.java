/*
 * Shows a tapped thumbnail as a full-screen image. start() stores the thumbnail's screen position,
 * size and image path in the launch intent, and setupViews reads them back so the SmoothImageView
 * gets the starting rectangle before transformIn and Glide then loads the path into it. Tapping
 * the container finishes the screen.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.SmoothImageView;

public class BigImageActivity extends BaseActivity {


    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_pic)
    SmoothImageView ivPic;


    public static void start(Activity mContext,ImageView view,String path){
        Intent intent = new Intent(mContext,BigImageActivity.class);
        int[] location = new int[2];
        // getLocationOnScreen fills location[0] with x and location[1] with y, in screen pixels.
        view.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width", view.getWidth());
        intent.putExtra("height", view.getHeight());
        intent.putExtra("path",path);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        // Each extra falls back to 0 when the activity is not launched through start().
        int mLocationX = getIntent().getIntExtra("locationX", 0);
        int mLocationY = getIntent().getIntExtra("locationY", 0);
        int mWidth = getIntent().getIntExtra("width", 0);
        int mHeight = getIntent().getIntExtra("height", 0);
        String path = getIntent().getStringExtra("path");
        ivPic.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        ivPic.transformIn();
        ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The application context ties the load to the app's lifetime, not to this activity.
        GlideApp.with(App.getContext())
                .load(path)
                .into(ivPic);
    }


    /**
     * The whole container acts as the close target.
     */
    @OnClick(R.id.ll)
    public void onViewClicked() {

        finish();
    }
}
