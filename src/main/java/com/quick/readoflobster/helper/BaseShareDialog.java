/*
 * Builds a bottom-sheet menu for sharing, copying, favouriting and reporting one article,
 * identified by its code. The constructor starts an asynchronous request for the article's share
 * configuration; its result lands on the main thread and fills mShareConfig and shareTitle. show()
 * inflates the sheet and wires each button. share() reads that configuration and the mutable
 * mShareType to choose between opening a browser URL, sharing a page or video through ShareUtil,
 * or sharing a Base64 image kept in SharedPreferences through ShareImgUtil. Any button used before
 * the configuration arrives only shows a warning toast.
 */
package com.quick.readoflobster.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.ShareConfigResp;
import com.quick.readoflobster.utils.AppUtil;
import com.quick.readoflobster.utils.ClipboardUtil;
import com.quick.readoflobster.utils.ShareImgUtil;
import com.quick.readoflobster.utils.ShareUtil;
import com.quick.readoflobster.utils.ToastUtil;

import java.io.ByteArrayInputStream;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:分享文章对话框
 */
public class BaseShareDialog {

    private static final String WXFRIENDS = "wxFriends";
    private static final String WXTIMELINE = "wxTimeline";

    /**
     * Passed as the scene argument of both shareForWX helpers: 0 selects the friend target and 1
     * the timeline target.
     */
    private static final int WX_TYPE_FRIENDS = 0; //微信好友
    private static final int WX_TYPE_TIMELINE = 1; //微信朋友圈

    private BottomSheetDialog mSheetDialog;
    private Context mContext;
    /**
     * Null until the share-config request succeeds, and set back to null on error. share() and the
     * copy-link button both check it first.
     */
    private ShareConfigResp mShareConfig;
    private String mCode;
    /**
     * Starts as the caller's value, but share() and the getTypeToShare methods overwrite it. A
     * later share from the same instance therefore starts from the overridden type.
     */
    private String mShareType;
    private String mTitle;
    /**
     * Only the first thumbnail URL is kept when a comma-separated list is passed.
     */
    private String mThumb;

    private boolean mIsCollection;

    /**
     * Assigned only in show(). The favourite callback updates this view, and that callback is only
     * reachable from a button show() creates.
     */
    private ImageView ivCollection;
    /**
     * The title sent to the share helpers comes from the server config, not from mTitle, and stays
     * null until the config arrives.
     */
    private String shareTitle;

    /**
     * Static, so one flag is shared by every dialog instance. Each new dialog clears it, and
     * either share button sets it.
     */
    public static boolean clickShare;  //是否点击了分享

    public BaseShareDialog(@NonNull Context context, @NonNull String code, @NonNull String shareType,
                           @NonNull String title, String thumb, boolean collection) {
        this.mContext = context;
        this.mCode = code;
        this.mShareType = shareType;
        this.mTitle = title;
        this.mThumb = thumb;
        this.mIsCollection = collection;
        //  默认取缩略图第一张图
        if (thumb != null && thumb.contains(",")) {
            this.mThumb = thumb.split(",")[0];
        }
        mSheetDialog = new BottomSheetDialog(context);
        clickShare = false;
        // The config request is fired at construction time, so it is usually done before the user
        // taps a share button.
        init();
    }

    private void init() {
        // The request runs on the IO scheduler and is observed on the main thread. That lets the
        // callbacks write fields the click handlers read without crossing threads.
        ApiFactory.getArticleAPI().shareConfig(mCode, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareConfigResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the config makes later share and copy attempts show their
                        // warning toasts instead of using stale data.
                        mShareConfig = null;
                    }

                    @Override
                    public void onNext(ShareConfigResp resp) {
                        Log.i("TAG", String.valueOf(resp.getShareUrlFriend()));
                        mShareConfig = resp;
                        shareTitle = resp.getTitle();
                    }
                });
    }


    /**
     * Inflates a fresh content view on every call and binds all listeners to it.
     */
    public void show() {
        View contentView = View.inflate(mContext, R.layout.share_dialog, null);
        LinearLayout llShareWxTimeLine = (LinearLayout) contentView.findViewById(R.id.ll_share_wx_timeline);
        //分享朋友圈
        llShareWxTimeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatTimeline();
                // The flag is set after the share call returns, even when share() only showed a
                // warning.
                clickShare = true;
                mSheetDialog.dismiss();
            }
        });
        LinearLayout llShareWx = (LinearLayout) contentView.findViewById(R.id.ll_share_wx);
        //分享微信好友
        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
                clickShare = true;
                mSheetDialog.dismiss();
            }
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        LinearLayout llCopyLink = (LinearLayout) contentView.findViewById(R.id.ll_copy_link);
        //复制原文链接
        llCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing config and an empty share URL both produce the same failure toast.
                if (mShareConfig == null) {
                    ToastUtil.warning(mContext, "复制失败，请稍候再试", true).show();
                } else if (TextUtils.isEmpty(mShareConfig.getShareUrl())) {
                    ToastUtil.warning(mContext, "复制失败，请稍候再试", true).show();
                } else {
                    //将分享链接复制到剪贴板
                    ClipboardUtil.copyText(mContext, mShareConfig.getShareUrl());
                    ToastUtil.success(mContext, "复制成功", true).show();
                }
            }
        });
        LinearLayout llFavor = (LinearLayout) contentView.findViewById(R.id.ll_favor);

        ivCollection = (ImageView) contentView.findViewById(R.id.iv_collection);
        // The icon reflects the favourite state passed to the constructor, or the state updated by
        // a successful favourite call.
        if (mIsCollection) {
            ivCollection.setImageResource(R.drawable.share_ic_cllection);
        } else {
            ivCollection.setImageResource(R.drawable.ic_colleclt);
        }
        //文章收藏
        llFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection();
            }
        });
        LinearLayout llReport = (LinearLayout) contentView.findViewById(R.id.ll_report);
        //文章举报
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report button only dismisses the sheet and shows a toast; no request is made
                // from here.
                mSheetDialog.dismiss();
                ToastUtil.info(mContext, "举报成功，感谢您的反馈！").show();
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheetDialog.dismiss();
            }
        });
        mSheetDialog.setContentView(contentView);
        mSheetDialog.setCanceledOnTouchOutside(true);
        mSheetDialog.show();

    }

    /**
     * 文章收藏
     */
    private void collection() {
        // An already-favourited article short-circuits with a message, so repeated taps after a
        // success send no further requests.
        if (mIsCollection) {
            ToastUtil.info(mContext, "您已经收藏过", true).show();
        } else {
            // Sends the article code, the app's UUID and the constructor title.
            ApiFactory.getCollectionAPI().add(mCode, AppContext.getUuid(), mTitle)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.warning(mContext, "收藏失败，请稍候再试", true).show();
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            // On success, the flag and icon are updated together so the next tap
                            // takes the "already favourited" path. The server's message is shown
                            // whether or not it succeeded.
                            if (result.isSuccess()) {
                                mIsCollection = true;
                                ivCollection.setImageResource(R.drawable.share_ic_cllection);
                                ToastUtil.success(mContext, result.getMsg(), true).show();
                            } else {
                                ToastUtil.warning(mContext, result.getMsg(), true).show();
                            }
                        }
                    });
        }
    }

    /**
     * 分享给微信好友
     */
    public void shareToWechat() {
        share("weixinFriend");
    }

    /**
     * 分享到朋友圈
     */
    public void shareToWechatTimeline() {
        share("weixinTimeline");
    }

    /**
     * @param shareTo 分享目标：微信好友或朋友圈
     */
    private void share(String shareTo) {
        // Both share buttons end here, so this guard covers every share path while the config is
        // still missing.
        if (mShareConfig == null) {
            ToastUtil.warning(mContext, "分享初始化异常，请重新再试。").show();
            return;
        }
        String autoShareSignature = mShareConfig.getAutoShareSignature(); //签名

        String shareSignatureDisabled = mShareConfig.getShareSignatureDisabled(); // 签名禁用

        // "webpage" and "video" share a link. "img" shares the stored bitmap. Any other type
        // shares the thumbnail with no URL.
        if (mShareType.equals("webpage") || mShareType.equals("video")) {
            if (mShareConfig == null) {
                ToastUtil.info(mContext, "正在加载分享组件,请重新打开后再试", true).show();
                return;
            }

            // The config can upgrade the type in steps. articleVideo "1" first forces "video",
            // then share_type can override that. For example, articleVideo "1" with share_type
            // "text_image" ends as "webpage".
            if (!TextUtils.isEmpty(mShareConfig.getArticleVideo())) {
                if ("1".equals(mShareConfig.getArticleVideo())) {
                    mShareType = "video";
                }
            }
            if ("video".equals(mShareConfig.getShare_type())) {
                mShareType = "video";
            } else if ("text_image".equals(mShareConfig.getShare_type())) {
                mShareType = "webpage";
            }
            // getShareType (not getShare_type) picks the delivery channel. An empty value makes
            // the tap do nothing at all.
            String shareType = mShareConfig.getShareType();

            if (TextUtils.isEmpty(shareType)) return;

            if (shareType.equalsIgnoreCase("qq")) {
                String url = "http://" + mShareConfig.getHost() + "/share?code=" + mCode + "&to=" + shareTo;
                AppUtil.openByQQBrowser(mContext, url);
            } else if (shareType.equalsIgnoreCase("uc")) {
                String url = "http://" + mShareConfig.getHost() + "/share?code=" + mCode + "&to=" + shareTo;
                AppUtil.openByUCBrowser(mContext, url);
            } else if (shareTo.equals("weixinFriend")) {
                getTypeToShareFriends();
                ShareUtil.shareForWX((Activity) mContext, shareTitle, shareTitle, mThumb,
                        mShareConfig.getShareUrlFriend(), WX_TYPE_FRIENDS, mShareType, autoShareSignature, shareSignatureDisabled, true);
                addShareProfit();
            } else if (shareTo.equals("weixinTimeline")) {
                getTypeToShareTimeline();
                ShareUtil.shareForWX((Activity) mContext, shareTitle, shareTitle, mThumb,
                        mShareConfig.getShareUrl(), WX_TYPE_TIMELINE, mShareType, autoShareSignature, shareSignatureDisabled, true);
                addShareProfit();
            }
        } else if (mShareType.equals("img")) {
            if (shareTo.equals("weixinFriend")) {
                getTypeToShareFriends();

                SharedPreferences picPreferences = mContext.getSharedPreferences("shareImg", 0);
                String image = picPreferences.getString("shareImg", "");
                byte[] bytes = Base64.decode(image, Base64.DEFAULT);

                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                picPreferences.edit().clear();

                // The URL argument is empty, so only the bitmap and title identify the content.
                ShareImgUtil.shareForWX((Activity) mContext, shareTitle, shareTitle, bitmap,
                        "", WX_TYPE_FRIENDS, mShareType, autoShareSignature, shareSignatureDisabled);
            } else if (shareTo.equals("weixinTimeline")) {
                getTypeToShareTimeline();

                SharedPreferences picPreferences = mContext.getSharedPreferences("shareImg", 0);
                String image = picPreferences.getString("shareImg", "");
                byte[] bytes = Base64.decode(image, Base64.DEFAULT);

                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                picPreferences.edit().clear();
                ShareImgUtil.shareForWX((Activity) mContext, shareTitle, shareTitle, bitmap,
                        "", WX_TYPE_TIMELINE, mShareType, autoShareSignature, shareSignatureDisabled);
            }
        } else {
            // Any other type is reset to "img" and then overridden in the same order as the link
            // branch. This branch never opens a browser, and it passes an empty URL with the
            // thumbnail.
            mShareType = "img";
            if ("video".equals(mShareConfig.getShare_type())) {
                mShareType = "video";
            } else if ("text_image".equals(mShareConfig.getShare_type())) {
                mShareType = "webpage";
            }
            if (shareTo.equals("weixinFriend")) {
                getTypeToShareFriends();
                ShareUtil.shareForWX((Activity) mContext, shareTitle, shareTitle, mThumb,
                        "", WX_TYPE_FRIENDS, mShareType, autoShareSignature, shareSignatureDisabled, true);
            } else if (shareTo.equals("weixinTimeline")) {
                getTypeToShareTimeline();
                ShareUtil.shareForWX((Activity) mContext, shareTitle, shareTitle, mThumb,
                        "", WX_TYPE_TIMELINE, mShareType, autoShareSignature, shareSignatureDisabled, true);
            }
        }
    }

    /**
     * Only "video" and "text_image" change the type; any other value leaves mShareType as it is.
     * This method reads mShareConfig without a null check and relies on share() having checked it
     * first.
     */
    public void getTypeToShareFriends() {
        if ("video".equals(mShareConfig.getFriends_share_type())) {
            mShareType = "video";
        } else if ("text_image".equals(mShareConfig.getFriends_share_type())) {
            mShareType = "webpage";
        }
    }

    /**
     * Same mapping as the friend variant, but driven by the timeline-specific config field.
     */
    public void getTypeToShareTimeline() {
        if ("video".equals(mShareConfig.getTimeline_share_type())) {
            mShareType = "video";
        } else if ("text_image".equals(mShareConfig.getTimeline_share_type())) {
            mShareType = "webpage";
        }
    }


    private void addShareProfit() {

    }
}
