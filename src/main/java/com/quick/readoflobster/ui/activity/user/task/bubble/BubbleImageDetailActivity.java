/*
 * Shows a swipeable gallery of image strings passed in an Intent. It opens at a chosen index and
 * shows a "current/total" counter. start packs the list and index into extras, and setupViews
 * reads them back. initData then hands the list to BubbleImageDetailAdapter on the ViewPagerFixed
 * and keeps the counter in step with page selections. changeTextSize styles the counter so the
 * part before the slash is drawn larger than the rest.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.transition.Fade;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.ui.adapter.BubbleImageDetailAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ImageUtil;
import com.quick.readoflobster.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class BubbleImageDetailActivity extends BaseMvpActivity {

    @BindView(R.id.vp_container) ViewPagerFixed vpContainer;
    @BindView(R.id.tv_photo_index) TextView mPhotoIndex;

    List<String> list;
    /**
     * Start index from the Intent; the listener callbacks in initData have parameters of the same
     * name that shadow it.
     */
    int position;
    /**
     * Last page the pager came to rest on, updated only when scrolling goes idle.
     */
    private int mViewPagerIndex = 0;



    public static void start(Context context, ArrayList<String> list, int position) {
        Intent starter = new Intent(context, BubbleImageDetailActivity.class);
        starter.putStringArrayListExtra("list", list);
        starter.putExtra("position", position);
        // On API 21 and above, context is cast to Activity for the scene transition, so callers
        // there must pass an Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The scene-transition bundle works with the Fade enter and exit transitions that
        // setupViews installs on the same API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(starter,
                    ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
        } else {
            context.startActivity(starter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bubble_image_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Window transitions exist only from API 21, the same level start checks before asking for
        // a scene transition.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Fade().setDuration(400L));
            getWindow().setExitTransition(new Fade().setDuration(400L));
        }

        list = getIntent().getStringArrayListExtra("list");
        // A missing position extra falls back to the first image.
        position = getIntent().getIntExtra("position", 0);
        initData();
    }

    private void initData(){
        vpContainer.setAdapter(new BubbleImageDetailAdapter(this, list));
        // setCurrentItem runs before the page listener is added, so the first counter is set by
        // hand on the next line; for example position 2 of 5 images shows "3/5".
        vpContainer.setCurrentItem(position);
        mPhotoIndex.setText(changeTextSize((position+1)+"/"+list.size()));
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPhotoIndex.setText(changeTextSize((position + 1) + "/" + list.size())); //文章图片下标
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a settled pager updates mViewPagerIndex, so pages passed during a fling are
                // not recorded.
                if(ViewPager.SCROLL_STATE_IDLE == state){
                    mViewPagerIndex = vpContainer.getCurrentItem();
                }
            }
        });
    }

    /***
     * 设置图片下标文字样式
     */
    private SpannableString changeTextSize(String text){
        // AbsoluteSizeSpan takes pixels, hence sp2px. For "3/12" the prefix "3" gets 18sp and
        // "/12" gets 14sp; for "12/20" the first branch gives "12" 18sp and "/20" 14sp. A text
        // without a slash gets 18sp on its first character only.
        SpannableString ss = new SpannableString(text);
        if(text.contains("/")){
            int ryFlag = text.indexOf("/");
            String container = text.substring(0,ryFlag);
            if(container.length()>1){
                ss.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(18)), 0, container.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(14)), container.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                ss.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(18)), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(14)),1, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }else{
            ss.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(18)), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(14)),1, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since this screen only displays the extras it was started with.
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
