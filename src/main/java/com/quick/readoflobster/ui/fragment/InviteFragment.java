/*
 * Shows the invite screen: a web page loaded from the user API server's "/activity" path, a button
 * that opens the invited-friends list and a button that copies and shares an invite. Setup, a
 * NewLoginEvent and every resume each sync cookies for that URL and then reload the page. Setup
 * and the login event also ask the presenter for invite data, which comes back through showPoint
 * and is kept in mResp for the link button. With no logged-in user, setup and later unhiding open
 * the login screen and post MainFragmentSelectedEvent(0). isFirst links setupViews to
 * onHiddenChanged so that the first hidden-state change after setup skips that login check.
 */
package com.quick.readoflobster.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.invite.InvitePresenter;
import com.quick.readoflobster.api.response.InviteFragmentResp;
import com.quick.readoflobster.api.view.invite.InviteView;
import com.quick.readoflobster.helper.InviteFriendsShareDialog;
import com.quick.readoflobster.ui.activity.invite.InviteFriendsActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.ui.event.MainFragmentSelectedEvent;
import com.quick.readoflobster.ui.event.NewLoginEvent;
import com.quick.readoflobster.utils.ClipboardUtil;
import com.quick.readoflobster.utils.ImageUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.BaseWebView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFragment extends BaseMvpFragment<InvitePresenter> implements InviteView {


    @BindView(R.id.webView)
    BaseWebView webView;
    /**
     * Holds the last successful invite response. It stays null until showPoint receives a success,
     * and the link button will not copy or share while it is null.
     */
    InviteFragmentResp mResp;

    public static InviteFragment newInstance() {
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inivte;
    }

    // Counts setup passes so the first onHiddenChanged call can be skipped
    private int isFirst = 0;

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // The first setup makes isFirst 1, and onHiddenChanged uses that value once by raising it
        // to 2. If the view is set up again, the count moves past 2, so the skip never happens
        // again.
        isFirst++;
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(getActivity());
            EventBus.getDefault().post(new MainFragmentSelectedEvent(0));
        }

        // Runs even when the login screen was just opened; the answer arrives later through
        // showPoint.
        presenter.getPoint();

        initWebView();

    }

    private void initWebView() {
        // Cookies are synced for exactly the URL loaded on the next line, before the load starts.
        AppContext.syncCookie(getActivity(), AppContext.USER_API_SERVER + "/activity");
        webView.loadUrl(AppContext.USER_API_SERVER + "/activity");
        // Nothing is done when the page finishes loading.
        webView.setOnPageFinshListener(new BaseWebView.OnPageFinshListener() {
            @Override
            public void finish() {
            }
        });
    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter(this);
    }


    @OnClick(R.id.tv_list)
    public void onViewClicked() {
        InviteFriendsActivity.start(getActivity());
    }

    @OnClick(R.id.bt_code)
    public void onCodeViewClicked() {
    }

    @OnClick(R.id.bt_link)
    public void onLinkViewClicked() {
        // If showPoint has not yet stored a successful response, only a toast is shown and nothing
        // is copied or shared.
        if (mResp == null) {
            ToastUtil.normal(getActivity(), "数据正在加载中，请稍后再试", true).show();
            return;
        }
        // The invite text goes to the clipboard first, then a toast is shown, then the share
        // dialog opens with the whole response.
        ClipboardUtil.copyText(getActivity(), mResp.getInvite_text());
        ToastUtil.normal(getActivity(), "邀请码已经复制，不要忘记一并发送邀请码哦", true).show();
        new InviteFriendsShareDialog(getActivity(), mResp).show();
    }


    /**
     * Builds a dialog that cannot be cancelled and uses url as its title. The cancel view is
     * hidden, so only OK closes it.
     */
    private void showDialog(String url) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_my, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        // The dialog must be shown before its window content is replaced, because AlertDialog
        // installs its own content view when shown and would overwrite a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(relativeLayout);
        TextView dialog_title = relativeLayout.findViewById(R.id.dialog_title);
        TextView dialog_ok = relativeLayout.findViewById(R.id.dialog_ok);
        TextView dialog_cancel = relativeLayout.findViewById(R.id.dialog_cancel);
        dialog_title.setText(url);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                String path = AppContext.getTmpFolderPath() + "aaaa";

                try {
                    // Glide loads the bitmap asynchronously and writes it to path inside
                    // onResourceReady on the main thread.
                    Glide.with(getActivity()).asBitmap().load("http://static.oschina.net/uploads/img/201908/28143649_Kzkw.jpg").into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                ImageUtil.writeToFile(resource, path);
                            }
                            Log.e("length", "resource" + resource.getByteCount());
                        }
                    });


                    Log.e("length", path + "---------" + new File(path).length());
                    Uri imageUri = Uri.fromFile(new File(path));
                    Intent shareIntent = new Intent();
                    // The explicit component sends the image to one specific external app's
                    // image-share screen, and createChooser wraps that intent.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    shareIntent.setComponent(comp);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/jpeg");
                    startActivity(Intent.createChooser(shareIntent, "分享图片"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();

            }
        });
        dialog_cancel.setVisibility(View.GONE);

    }

    @Override
    public void showPoint(InviteFragmentResp resp) {
        // A failed response is ignored, so an earlier successful mResp is kept.
        if (resp.isSuccess()) {
            mResp = resp;
        }
    }

    /**
     * Handled on the main thread. After a login it refetches the invite data and reloads the page
     * with the new cookies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(NewLoginEvent event) {
        presenter.getPoint();

        initWebView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("isFirst", "isFirst3" + isFirst);
        if (isFirst == 1) {
            isFirst++;
            return;
        }
        // The login check runs only when the fragment becomes visible, not when it is hidden.
        if (!hidden && !AppContext.isUserLogedin()) {
            LoginNewActivity.start(getActivity());
            EventBus.getDefault().post(new MainFragmentSelectedEvent(0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume repeats the cookie sync and page reload, in addition to the loads from setup
        // and from the login event.
        initWebView();

    }

}
