/*
 * Drives a share-your-income screen. It requests shareable images, shows them in a banner pager,
 * and opens a bottom sheet of share targets when one is tapped. A loading dialog goes up with the
 * request, and a 12-second timer closes the screen unless a presenter callback clears isShowing
 * first. Each share button records the tapped image URL and sets clickShare. When the activity
 * restarts after the share app, that flag triggers one profit report, and a success reply shows a
 * reward dialog.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.wallet.ShareIncomePresenter;
import com.quick.readoflobster.api.response.TaskImgsResp;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.user.wallet.ShareIncomView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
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

public class ShareIncomeActivity extends BaseMvpActivity<ShareIncomePresenter> implements ShareIncomView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indicator)
    TextIndicator indicator;
    @BindView(R.id.viewPager)
    BannerViewPager viewPager;
    private String description;
    /**
     * loopBeens is a fresh copy of images that is handed to the pager.
     */
    List<String> images, loopBeens;
    /**
     * Reassigned on every page bind, so it ends up holding the most recently bound page's image.
     */
    ImageView imageView;
    /**
     * URL of the last tapped image; it stays null until a tap, which is why every share button
     * checks it.
     */
    private String shareUrl = null;
    /**
     * Set by any share button and consumed in onRestart, so it links leaving for the share app
     * with reporting on return.
     */
    private boolean clickShare = false;
    private View contentView;
    /**
     * True from launch until either presenter callback arrives; the timeout reads it to decide
     * whether to give up.
     */
    private boolean isShowing = true;
    /**
     * Kept so onDestroy can cancel the timeout once the screen is closing.
     */
    private Subscription timerSubscription;
    public static void start(Context context){
        context.startActivity(new Intent(context, ShareIncomeActivity.class));
    }
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "晒收入");
        // The dialog goes up before the request so it covers the whole wait; both callbacks and
        // the timeout dismiss it.
        ToastUtil.showLoadingDialog(this);
        presenter.getTaskImgs();
        //设定倒计时12秒关闭加载对话框
        timerSubscription = Observable.timer(12000,TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long count) {
                // Example: if images arrive at 3 seconds, isShowing is already false when the
                // 12-second tick fires, so nothing happens. With no reply by then, the screen
                // warns and closes.
                if (isShowing) {
                    ToastUtil.dismissLoadingDialog();
                    ToastUtil.warning(ShareIncomeActivity.this,"加载失败，请重试").show();
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_income;
    }

    @Override
    protected ShareIncomePresenter createPresenter() {
        return new ShareIncomePresenter(this);
    }

    @Override
    public void showTaskImgs(TaskImgsResp data) {
        // Cleared first so a later timeout tick cannot close a screen that has already loaded.
        isShowing = false;
        ToastUtil.dismissLoadingDialog();
        description = data.getText();
        images = data.getImages();
        // A null or empty list is treated as a failure: warn and close instead of showing an empty
        // pager.
        if (images != null && images.size() > 0) {
            loopBeens = new ArrayList<>();
            loopBeens.addAll(images);
            PageBean pageBean = new PageBean.Builder<String>()
                    .setDataObjects(loopBeens)
                    .setIndicator(indicator)
                    .builder();
            // The pager inflates image_layout for each page and passes in that page's URL, which
            // is captured for the click handler below.
            viewPager.setPageListener(pageBean, R.layout.image_layout, new PageHelperListener<String>() {
                @Override
                public void getItemView(View view, final String data) {
                    imageView = (ImageView) view.findViewById(R.id.icon);

                    // Glide loads the remote image straight from its URL into the page's icon.
                    GlideApp.with(ShareIncomeActivity.this).load(data).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records which image is shared before opening the share sheet.
                            shareUrl = data;
                            showBottomWindow();
                        }
                    });
                }
            });
        } else {
            ToastUtil.warning(this,"加载图片失败，请稍后再试！").show();
            finish();
        }
    }

    @Override
    public void showTaskImgsError() {
        // Clearing the flag also stops the timeout from showing its own warning after this close.
        isShowing = false;
        ToastUtil.dismissLoadingDialog();
        finish();
    }

    private void showBottomWindow() {
        // A new sheet is built on every tap, and contentView is replaced each time.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        //设置布局
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        dialog.setContentView(contentView);
        ((View) dialog.getDelegate().findViewById(R.id.design_bottom_sheet)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();
        // Must run after contentView is inflated, since the listeners are looked up inside it.
        initListener();
    }

    private void initListener() {
        LinearLayout wechatItem = (LinearLayout) contentView.findViewById(R.id.wechat_item);
        LinearLayout qqItem = (LinearLayout) contentView.findViewById(R.id.qq_item);
        LinearLayout wechatMomentsItem = (LinearLayout) contentView.findViewById(R.id.wechatmoments_item);
        LinearLayout textItem = (LinearLayout) contentView.findViewById(R.id.text_item);

        wechatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    // This call and the moments call differ only in the integer argument, 0 here
                    // and 1 there.
                    ShareUtil.shareForWX(ShareIncomeActivity.this, "1", "", shareUrl, "", 0, "Img", "0", "", false);
                    clickShare = true;
                } else {
                    ToastUtil.info(ShareIncomeActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });

        qqItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    ShareUtil.sharedQQ(ShareIncomeActivity.this, shareUrl);
                    clickShare = true;
                } else {
                    ToastUtil.info(ShareIncomeActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });

        wechatMomentsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    ShareUtil.shareForWX(ShareIncomeActivity.this, "1", "", shareUrl, "", 1, "Img", "0", "", false);
                    clickShare = true;
                } else {
                    ToastUtil.info(ShareIncomeActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });


        // The text item issues exactly the same call as the first WeChat item.
        textItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    ShareUtil.shareForWX(ShareIncomeActivity.this, "1", "", shareUrl, "", 0, "Img", "0", "", false);
                    clickShare = true;
                } else {
                    ToastUtil.info(ShareIncomeActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where setupViews never started the timer.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the share target: report the share once
        if (clickShare) {
            presenter.flauntProfit();
            clickShare = false;
        }
    }

    @Override
    public void showFlauntProfit(ProfitResult data) {
        // Unsuccessful results are dropped without any message.
        if (data.isSuccess()) {
            showMyDialog(data.getMsg(),data.getProfit());
        }
    }

    private void showMyDialog(String msg, final int profit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("分享提醒")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                            // The profit toast appears only after the user confirms the dialog.
                            ToastUtil.profit(ShareIncomeActivity.this,profit,"").show();
                        }
                    }
                });
        builder.create().show();
    }
}
