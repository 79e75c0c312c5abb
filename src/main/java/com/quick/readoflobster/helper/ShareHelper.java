/*
 * Shows a bottom-sheet dialog for one item, identified by code, with buttons for sharing to a
 * WeChat chat or the timeline, copying a link, and cancelling. newInstance builds the dialog,
 * stores it in the static shareDialog and resets clickShare. The view setup and the click handlers
 * act on that stored instance. When shown, onCreate inflates the layout, wires the buttons and, if
 * type is set, fetches the share configuration in the background. The share and copy actions read
 * that configuration and stop while it is still null.
 */
package com.quick.readoflobster.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.response.ShareConfigResp;
import com.quick.readoflobster.utils.AppUtil;
import com.quick.readoflobster.utils.ClipboardUtil;
import com.quick.readoflobster.utils.ShareUtil;
import com.quick.readoflobster.utils.ToastUtil;

import java.io.ByteArrayInputStream;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareHelper extends BottomSheetDialog {
    /**
     * The instance most recently built by newInstance; initView calls setContentView on it and the
     * handlers call dismiss on it, so dialogs are expected to come from newInstance.
     */
    static ShareHelper shareDialog;
    private LinearLayout mShareWx;
    private LinearLayout mShareWxTimeline;
    private LinearLayout mCopyLink;
    private LinearLayout mReport;
    private TextView mCancel;

    /**
     * Set once by the request in init and delivered on the main thread; it stays null until then,
     * or for good if the request fails.
     */
    private ShareConfigResp shareConfig;
    private Context context;
    /**
     * Set to true once either WeChat button is tapped and reset to false by newInstance, so a
     * caller can check after the dialog closes whether a share was attempted.
     */
    public static boolean clickShare;
    private String code;
    private String title;
    private String thumb;
    /**
     * Content kind that share compares with "webpage", "video" and "img" and also overwrites, so
     * its value can change between repeated shares from one dialog.
     */
    private String type;
    private String url;
    private boolean isCollection;

    public ShareHelper(@NonNull Context context,String code,String title, String thumb,String type,String url,boolean isCollection) {
        super(context);
        this.context=context;
        this.code=code;
        this.title=title;
        this.thumb=thumb;
        // Only the first of several comma-separated thumbnails is kept, e.g. "a.jpg,b.jpg" becomes
        // "a.jpg"; a value without a comma is kept whole.
        if(thumb !=null && thumb.contains(",")){
            this.thumb=thumb.split(",")[0];
        }
        this.type=type;
        this.url=url;
        this.isCollection=isCollection;
    }



    public static ShareHelper newInstance(Context context,String code,String title, String thumb,String type,String url,boolean isCollection) {
        shareDialog = new ShareHelper(context,code,title,thumb,type,url,isCollection);
        clickShare = false;
        return shareDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters because bindListener needs the views that initView looks up.
        super.onCreate(savedInstanceState);
        initView();
        bindListener();
        // The share config is requested for every type, since share stops while it is null.
        if (type != null) {
            init();
        }

    }

    private void initView(){
        // Inflated without a parent, so the sheet's size comes from the setLayout call below
        // rather than from a root view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_dialog, null,
                false);
        if(contentView!=null){
            mShareWx=contentView.findViewById(R.id.ll_share_wx);
            mShareWxTimeline=contentView.findViewById(R.id.ll_share_wx_timeline);
            mCopyLink=contentView.findViewById(R.id.ll_copy_link);
            mReport=contentView.findViewById(R.id.ll_report);
            mCancel=contentView.findViewById(R.id.tv_cancel);
            shareDialog.setContentView(contentView);

            // Applied after setContentView so the sheet spans the full width and is only as tall
            // as its content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    private void init() {
        // Requests the config for this code with platform "android"; the network call runs on the
        // IO scheduler and the result is assigned on the main thread, the same thread the click
        // handlers run on.
        ApiFactory.getArticleAPI().shareConfig(code, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareConfigResp>() {
                    @Override
                    public void onCompleted() {
                        Log.i("","完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged and shareConfig stays null, so later share taps
                        // show the warning toast and copy taps fail.
                        Log.i("",""+e);
                    }

                    @Override
                    public void onNext(ShareConfigResp shareConfigResp) {
                        shareConfig = shareConfigResp;
                    }
                });

    }

    private void bindListener() {
        mShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
                shareDialog.dismiss();
                // clickShare is set even when share returned early because the config was missing.
                clickShare = true;
            }
        });


        mShareWxTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatTimeline();
                shareDialog.dismiss();
                clickShare = true;
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        mCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing config and a config without a share URL both end in the same warning
                // toast; only a non-empty URL is copied.
                if (shareConfig == null) {
                    ToastUtil.warning(context, "复制失败，请稍候再试", true).show();
                } else if (TextUtils.isEmpty(shareConfig.getShareUrl())) {
                    ToastUtil.warning(context, "复制失败，请稍候再试", true).show();
                } else {
                    ClipboardUtil.copyText(context, shareConfig.getShareUrl());
                    ToastUtil.success(context, "复制成功", true).show();
                }
            }
        });

        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public void shareToWechat() {
        share("weixinFriend");
    }

    public void shareToWechatTimeline() {
        share("weixinTimeline");
    }
    @SuppressLint("CommitPrefEdits")
    private void share(String to) {
        if (shareConfig == null) {
            ToastUtil.warning(context, "分享初始化异常，请重新再试。").show();
            return;
        }
        // Read once here and passed unchanged to every ShareUtil call below.
        String autoShareSignature = shareConfig.getAutoShareSignature();
        String shareSignatureDisabled = shareConfig.getShareSignatureDisabled();
        if (type.equals("webpage") || type.equals("video")) {
            if (shareConfig == null) {
                ToastUtil.info(context, "正在加载分享组件,请重新打开后再试", true).show();
                return;
            }
            // An articleVideo of "1" marks the item as video, but share_type is checked afterwards
            // and takes priority.
            if(!TextUtils.isEmpty(shareConfig.getArticleVideo())){
                if("1".equals(shareConfig.getArticleVideo())){
                    type="video";
                }
            }
            if("video".equals(shareConfig.getShare_type())){
                type="video";
            }else if("text_image".equals(shareConfig.getShare_type())){
                type="webpage";
            }
            // Timeline shares always go out as video, whatever the checks above decided.
            if("weixinTimeline".equals(to)){
                type="video";
            }
            // This is a different field from getShare_type and picks the channel instead; an empty
            // value stops the share without any message.
            String shareType=shareConfig.getShareType();
            if(TextUtils.isEmpty(shareType)) return ;
            if(shareType.equalsIgnoreCase("qq")){
                AppUtil.openByQQBrowser(context, "http://" + shareConfig.getHost() + "/share?code=" + code + "&to=" + to);
                return ;
            }
            if(shareType.equalsIgnoreCase("uc")){
                AppUtil.openByUCBrowser(context, "http://" + shareConfig.getHost() + "/share?code=" + code + "&to=" + to);
                return ;
            }
            // Chat shares use getShareUrlFriend with 0 and timeline shares use getShareUrl with 1;
            // context must be an Activity for the cast.
            if (to.equals("weixinFriend")) {
                ShareUtil.shareForWX((Activity) context, title, title, thumb,
                        shareConfig.getShareUrlFriend(), 0, type, autoShareSignature, shareSignatureDisabled, true);
                addShareProfit();
            } else if (to.equals("weixinTimeline")) {
                ShareUtil.shareForWX((Activity) context, title, title, thumb,
                        shareConfig.getShareUrl(), 1, type, autoShareSignature, shareSignatureDisabled, true);
                addShareProfit();
            }
        }else if(type.equals("img")){
            if (to.equals("weixinFriend")) {
                SharedPreferences shared = context.getSharedPreferences("shareImg", Context.MODE_PRIVATE);
                String imageString = shared.getString("shareImg", "");
                byte[] imageAsBytes = Base64.decode(imageString, Base64.DEFAULT);
                BitmapFactory.decodeStream(new ByteArrayInputStream(imageAsBytes));
                shared.edit().clear();
            } else if (to.equals("weixinTimeline")) {
                SharedPreferences shared = context.getSharedPreferences("shareImg", Context.MODE_PRIVATE);
                String imageString = shared.getString("shareImg", "");
                byte[] imageAsBytes = Base64.decode(imageString, Base64.DEFAULT);
                BitmapFactory.decodeStream(new ByteArrayInputStream(imageAsBytes));
                shared.edit().clear();
            }
        }else{
            // Any other type starts as "img", may be replaced from share_type, and is shared with
            // an empty link. Afterwards the field holds img, video or webpage, so a later call
            // takes one of the branches above.
            type="img";
            if("video".equals(shareConfig.getShare_type())){
                type="video";
            }else if("text_image".equals(shareConfig.getShare_type())){
                type="webpage";
            }
            if (to.equals("weixinFriend")) {
                ShareUtil.shareForWX((Activity) context, title, title, thumb,
                        "", 0, type, autoShareSignature, shareSignatureDisabled, true);
            } else if (to.equals("weixinTimeline")) {
                ShareUtil.shareForWX((Activity) context, title, title, thumb,
                        "", 1, type, autoShareSignature, shareSignatureDisabled, true);
            }
        }

    }
    private void addShareProfit() {

    }



}
