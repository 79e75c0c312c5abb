/*
 * Lets the user pick one of several invite images and share it. setupViews shows a loading dialog,
 * asks the presenter for share data and starts a 12 second timer. The presenter answers through
 * showShareData, which fills a banner pager with the image URLs, or through showShareDataError,
 * which closes the screen. Tapping an image or the share button stores that image URL in shareUrl
 * and opens a bottom sheet whose four options pass shareUrl to ShareUtil. The isShowing flag links
 * the timer to these callbacks, and onDestroy cancels the timer.
 */
package com.quick.readoflobster.ui.activity.user.invite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.invite.SharePresenter;
import com.quick.readoflobster.api.response.ShareResp;
import com.quick.readoflobster.api.view.user.invite.IShareView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ClipboardUtil;
import com.quick.readoflobster.utils.ShareUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TextIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 邀请好友
 */
public class ShareActivity extends BaseMvpActivity<SharePresenter> implements IShareView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.indicator)
    TextIndicator indicator;
    @BindView(R.id.viewPager)
    BannerViewPager viewPager;


    /**
     * Share text from the response; the copy button passes it through Uri.parse to the clipboard.
     */
    private String description;
    List<String> images;
    /**
     * Copy of the image list that serves as the pager's data and is indexed by the share button.
     */
    List<String> loopBeens;
    /**
     * URL of the image chosen for sharing; null until an image or the share button is tapped, and
     * every bottom sheet option checks it.
     */
    private String shareUrl = null;
    /**
     * Reassigned each time the pager builds a page, so it refers to the most recently created
     * page's image.
     */
    ImageView imageView;

    private View contentView;
    /**
     * Stays true while the first response is awaited; both presenter callbacks clear it so a later
     * timeout does nothing.
     */
    private boolean isShowing = true;
    private Subscription timeoutSubscription;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShareActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "滑动更换分享图片");
        ToastUtil.showLoadingDialog(this);
        presenter.getShareData();
        // If neither callback has run after 12000 ms, the timer closes the loading dialog, shows a
        // warning and finishes the activity; observeOn moves the callback to the main thread
        // because Observable.timer emits on a background scheduler.
        timeoutSubscription = Observable.timer(12000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isShowing){
                            ToastUtil.dismissLoadingDialog();
                            ToastUtil.warning(ShareActivity.this, "加载失败，请重试").show();
                            finish();
                        }
                    }
                });
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending timer from calling finish or showing a toast after the
        // activity is gone.
        if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
            timeoutSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showShareData(ShareResp resp) {
        isShowing = false;
        ToastUtil.dismissLoadingDialog();
        description = resp.getText();
        images = resp.getImages();
        loopBeens = new ArrayList<>();
        loopBeens.addAll(images);

        PageBean pageBean = new PageBean.Builder<String>()
                .setDataObjects(loopBeens)
                .setIndicator(indicator)
                .builder();
        // getItemView runs once per page with that page's URL; each click listener captures its
        // own URL, so tapping an image shares exactly that image.
        viewPager.setPageListener(pageBean, R.layout.image_layout, new PageHelperListener<String>() {
            @Override
            public void getItemView(View view, final String data) {
                imageView =  view.findViewById(R.id.icon);
                GlideApp.with(ShareActivity.this).load(data).into(imageView);
                //点击进行分享
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareUrl = data;
                        showBottomWindow();
                    }
                });

            }
        });

    }

    @Override
    public void showShareDataError() {
        isShowing = false;
        ToastUtil.dismissLoadingDialog();
        finish();
    }

    @OnClick({R.id.tv_share, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                //分享当前图片
                if (loopBeens != null && loopBeens.size() > 0) {
                    // The pager's current position indexes the same list that was handed to the
                    // pager.
                    shareUrl = loopBeens.get(viewPager.getCurrentItem());
                    showBottomWindow();
                }
                break;
            case R.id.tv_copy:
                //复制
                ClipboardUtil.copyUri(this, Uri.parse(description));
                ToastUtil.success(ShareActivity.this, "复制成功",true).show();
                break;
        }
    }

    //显示弹窗
    private void showBottomWindow() {
        // A new dialog and content view are built on every call, and contentView is overwritten to
        // point at the newest one.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        dialog.setContentView(contentView);

        //背景透明
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();
        //布局内容点击事件
        initListener();

    }

    private void initListener(){

        //微信好友分享
        LinearLayout wechat = contentView.findViewById(R.id.wechat_item);
        //qq分享
        LinearLayout qq = contentView.findViewById(R.id.qq_item);
        //微信朋友圈
        LinearLayout wechatmoments = contentView.findViewById(R.id.wechatmoments_item);
        //文案分享
        LinearLayout text = contentView.findViewById(R.id.text_item);

        // The friend, moments and text options call ShareUtil.shareForWX with the same arguments
        // except two: moments passes 1 instead of 0 as the sixth, and text passes true instead of
        // false as the last.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shareUrl!=null){
                    ShareUtil.shareForWX(ShareActivity.this,"1", "",shareUrl, "",
                            0,"Img",
                            "0","",false);
                }else{
                    ToastUtil.info(ShareActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });
        // QQ receives the chosen image URL through sharedQQ rather than through shareForWX.
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shareUrl!=null){
                    ShareUtil.sharedQQ(ShareActivity.this,shareUrl);
                }else{
                    ToastUtil.info(ShareActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });
        wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shareUrl!=null){
                    ShareUtil.shareForWX(ShareActivity.this,"1", "",shareUrl, "",
                            1,"Img",
                            "0","",false);
                }else{
                    ToastUtil.info(ShareActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shareUrl!=null){
                    ShareUtil.shareForWX(ShareActivity.this,"1", "",shareUrl, "",
                            0,"Img",
                            "0","",true);
                }else{
                    ToastUtil.info(ShareActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });

    }
}
