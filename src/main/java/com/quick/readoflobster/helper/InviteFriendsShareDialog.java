/*
 * Shows a bottom sheet for sharing an invitation from InviteFragmentResp. Two options pass the
 * invite text and QR code image address to ShareUtil.shareForWX and then close the sheet, and a
 * cancel item just closes it. Both share methods are public, and while the QR code address is
 * still empty they skip sharing and show a loading toast instead.
 */
package com.quick.readoflobster.helper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.InviteFragmentResp;
import com.quick.readoflobster.utils.ShareUtil;
import com.quick.readoflobster.utils.ToastUtil;

public class InviteFriendsShareDialog {

    private Context mContext;
    private BottomSheetDialog mSheetDialog;
    private InviteFragmentResp mShareUrl;

    public InviteFriendsShareDialog(@NonNull Context context, @NonNull InviteFragmentResp shareUrl) {
        this.mContext = context;
        mSheetDialog = new BottomSheetDialog(context);
        mShareUrl = shareUrl;
    }

    public void show() {
        // A new view is inflated on each call and replaces the sheet's content.
        View inflate = View.inflate(mContext, R.layout.share_dialog_fragment, null);
        LinearLayout llShareWxTimeline = inflate.findViewById(R.id.ll_share_wx_timeline);
        llShareWxTimeline.setOnClickListener(v -> {
            shareToWechatTimeline();
            mSheetDialog.dismiss();
        });

        LinearLayout llShareWx = inflate.findViewById(R.id.ll_share_wx);
        llShareWx.setOnClickListener(v -> {
            shareToWechat();
            mSheetDialog.dismiss();
        });

        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        LinearLayout llCopyLink = inflate.findViewById(R.id.ll_copy_link);
        tvCancel.setOnClickListener(v -> mSheetDialog.dismiss());
        mSheetDialog.setContentView(inflate);
        mSheetDialog.setCanceledOnTouchOutside(true);
        mSheetDialog.show();
    }

    /**
     * 分享到微信
     */
    public void shareToWechat() {
        // An empty QR code address stops the share and shows the toast instead. mContext must be
        // an Activity for the cast below.
        if (TextUtils.isEmpty(mShareUrl.getInvite_qrcode())) {
            ToastUtil.normal(mContext,"数据正在加载中，请稍后再试", true).show();
            return;
        }
        Log.i("图片地址","areToWechat======="+mShareUrl);
        ShareUtil.shareForWX((Activity) mContext, mShareUrl.getInvite_text(), "",  mShareUrl.getInvite_qrcode(), "", 0,"Img", "0", "", false);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWechatTimeline() {
        if (TextUtils.isEmpty(mShareUrl.getInvite_qrcode())) {
            ToastUtil.normal(mContext,"数据正在加载中，请稍后再试", true).show();
            return;
        }
        // Same call as shareToWechat except for the sixth argument, which is 1 instead of 0.
        ShareUtil.shareForWX((Activity) mContext, mShareUrl.getInvite_text(), "",mShareUrl.getInvite_qrcode(), "", 1,"Img", "0", "", false);
        Log.i("TAG", "shareToWechatTimeline: "+mShareUrl.getInvite_qrcode());
    }
}
