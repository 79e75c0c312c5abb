/*
 * Lets the user pick WeChat friend or timeline from a bottom sheet and passes the fetched share
 * config to ShareUtil.shareForWX. Building the helper starts the config request, show builds the
 * sheet, and each option goes through a login check before share, which picks the URL, type and
 * target code from the chosen option. The context given to the constructor must be an Activity,
 * because share casts it to one.
 */
package com.quick.readoflobster.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.Base64;
import android.view.View;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.response.ArticleAdShareConfigResp;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.utils.ShareUtil;
import com.quick.readoflobster.utils.ToastUtil;

import java.io.ByteArrayInputStream;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom-sheet share menu for an ad article. The share config is fetched when the helper is
 * built, and fetched again on share if that request failed.
 */
public class ShareAdArticleHelper {
    private static final String WX_SHARE_FRIEND = "weixinFriend";
    private static final String WX_SHARE_TIMELINE = "weixinTimeline";
    private String id;
    private BottomSheetDialog mSheetDialog;
    private ArticleAdShareConfigResp mResult;
    private Context mContext;
    private String mShareType;
    /**
     * Set when the config request fails and cleared when share issues a new request, so repeated
     * taps while that request is pending do not start more requests.
     */
    private boolean mLoadFailed;

    public ShareAdArticleHelper(@NonNull Context context, @NonNull String id) {
        this.mContext = context;
        this.id = id;
        this.mSheetDialog = new BottomSheetDialog(context);
        // The config request starts during construction, so it may still be pending when the user
        // first taps a share option.
        init();
    }

    private void init() {
        // Results are delivered on the main thread, so mResult is written on the same thread the
        // click handlers read it from. Until a response arrives, or after an error, mResult stays
        // null and share shows a toast; after an error share also requests the config again.
        ApiFactory.getArticleAPI().getArticleAdShareConfig(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleAdShareConfigResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mResult = null;
                        mLoadFailed = true;
                    }

                    @Override
                    public void onNext(ArticleAdShareConfigResp result) {
                        // The response is kept as is; share reads titles, URLs and signatures from
                        // it.
                        mResult = result;
                    }
                });
    }

    public void show() {
        // A new view and new listeners are made on every show, while the same BottomSheetDialog
        // instance is reused.
        View sheetDialogView = View.inflate(mContext, R.layout.share_ad_article_dialog, null);
        sheetDialogView.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAdArticleHelper.this.shareToWechat();
                mSheetDialog.dismiss();
            }
        });

        sheetDialogView.findViewById(R.id.ll_share_wx_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAdArticleHelper.this.shareToWechatTimeline();
                mSheetDialog.dismiss();
            }
        });

        sheetDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheetDialog.dismiss();
            }
        });

        mSheetDialog.setContentView(sheetDialogView);
        mSheetDialog.setCanceledOnTouchOutside(true);
        mSheetDialog.show();
    }

    public void shareToWechat() {
        // When the user is not logged in, only the login screen is started; nothing is shared, and
        // the user has to tap again after logging in.
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(App.getContext());
        } else {
            share(WX_SHARE_FRIEND);
        }
    }

    public void shareToWechatTimeline() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(App.getContext());
        } else {
            share(WX_SHARE_TIMELINE);
        }
    }

    private void share(String target) {

        // Example after a failed request: the first tap clears mLoadFailed, requests again and
        // shows the toast; a second tap before the response only shows the toast.
        if (mResult == null) {
            if (mLoadFailed) {
                mLoadFailed = false;
                init();
            }
            ToastUtil.info(mContext, "正在加载分享组件,请重新打开后再试", true).show();
            return;
        }

        String shareSignature = mResult.getAutoShareSignature();
        String shareSignatureDisabled = mResult.getShareSignatureDisabled();
        // The type is reset on every call, so a value left from an earlier share does not carry
        // over.
        mShareType = "webpage";
        if (mShareType.equals("webpage") ||
                mShareType.equals("video")) {
            if (mResult == null) {
                ToastUtil.info(mContext, "正在加载分享组件,请重新打开后再试", true).show();
                return;
            }
            // Timeline shares switch the type to "video", while friend shares keep "webpage".
            if (WX_SHARE_TIMELINE.equals(target)) {
                //朋友圈
                mShareType = "video";
            }
            // Friend shares use the friend URL with target code 0; the timeline branch below uses
            // the timeline URL with code 1.
            if (target.equals(WX_SHARE_FRIEND)) {
                //微信好友
                ShareUtil.shareForWX((Activity) mContext, mResult.getShareTitle(), mResult.getShareDesc(),
                        mResult.getSharePic(), mResult.getShareUrlFriend(), 0, mShareType,
                        shareSignature, shareSignatureDisabled, true);
            } else if (target.equals(WX_SHARE_TIMELINE)) {
                //微信朋友圈
                ShareUtil.shareForWX((Activity) mContext, mResult.getShareTitle(), mResult.getShareDesc(),
                        mResult.getSharePic(), mResult.getShareUrlTimeline(), 1, mShareType,
                        shareSignature, shareSignatureDisabled, true);
            }
        } else if (mShareType.equals("img")) {
            if (target.equals(WX_SHARE_FRIEND)) {
                SharedPreferences sp = mContext.getSharedPreferences("shareImg", 0);
                String base64 = sp.getString("shareImg", "");
                byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                BitmapFactory.decodeStream(bais);
                sp.edit().clear();
                return;
            } else if (target.equals(WX_SHARE_TIMELINE)) {
                SharedPreferences sp = mContext.getSharedPreferences("shareImg", 0);
                String base64 = sp.getString("shareImg", "");
                byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                BitmapFactory.decodeStream(bais);
                sp.edit().clear();
                return;
            }
        } else {
            mShareType = "img";
            if ("video".equals(mResult.getShareType())) {
                mShareType = "video";
            } else if ("text_image".equals(mResult.getShareType())) {
                mShareType = "webpage";
            }
            if (target.equals(WX_SHARE_FRIEND)) {
                ShareUtil.shareForWX((Activity) mContext, mResult.getShareTitle(), mResult.getShareDesc(),
                        mResult.getSharePic(), "", 0, mShareType,
                        shareSignature, shareSignatureDisabled, true);

            } else if (target.equals(WX_SHARE_TIMELINE)) {
                ShareUtil.shareForWX((Activity) mContext, mResult.getShareTitle(), mResult.getShareDesc(),
                        mResult.getSharePic(), "", 1, mShareType,
                        shareSignature, shareSignatureDisabled, true);
            }
        }
    }
}
