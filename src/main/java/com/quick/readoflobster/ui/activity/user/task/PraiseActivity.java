/*
 * Runs the review-reward flow. On setup it registers for EventBus image picks and asks
 * PraisePresenter for a status; showStatus closes the screen with its message when that result
 * reports success. The user picks a screenshot through ImageGridActivity, which returns as an
 * ImageSingleSelectedEvent tagged for this screen, then chooses an app store in a dialog and
 * commits. Commit uploads the file as multipart, and only a successful upload passes the store
 * name and returned URL to the presenter.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.presenter.user.task.PraisePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.UploadImgResp;
import com.quick.readoflobster.api.view.user.task.IPraiseView;
import com.quick.readoflobster.ui.activity.communicate.BigImageActivity;
import com.quick.readoflobster.ui.activity.user.setting.ImageGridActivity;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.ImageSingleSelectedEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PraiseActivity extends BaseMvpActivity<PraisePresenter> implements IPraiseView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_appshop)
    TextView tvAppShop;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Radio index currently chosen in the dialog. It is reset to 0 when the dialog opens and after
     * each confirm, so confirming an untouched dialog yields items[0].
     */
    private int selectedShopIndex = 0;
    /**
     * Stays empty until a store is confirmed; commit refuses both this empty value and the list's
     * first, placeholder item.
     */
    private String appShopName = "";
    /**
     * Local path of the picked image, set only in onImageSelectPraiseEvent and read by the preview
     * and the upload.
     */
    private String path = null;
    private String url = "";
    /**
     * Kept so onDestroy can cancel an upload still in flight.
     */
    private Subscription uploadSubscription;
    public static void start(Context context){
        context.startActivity(new Intent(context,PraiseActivity.class));
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // This check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initToolbar(toolbar,"好评有礼");
        presenter.getStatus();
    }

    @Override
    protected PraisePresenter createPresenter() {
        return new PraisePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @OnClick({R.id.iv_img, R.id.iv_delete, R.id.rl_add, R.id.tv_commit,R.id.tv_appshop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                BigImageActivity.start(this,ivImg, path);
                break;
            case R.id.iv_delete:
                // Delete restores the add tile and disables commit, so another image must be
                // picked before the next upload.
                rlAdd.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                ivImg.setImageBitmap(null);
                tvCommit.setEnabled(false);
                break;
            case R.id.rl_add:
                ImageGridActivity.start(this, false, "PraiseActivity");
                break;
            case R.id.tv_appshop:
                showSelectShop();
                break;
            case R.id.tv_commit:
                // Blocks both an unset name and the placeholder text at the head of the store
                // list, so confirming item 0 still prevents the commit.
                if ("选择应用市场".equals(appShopName) || TextUtils.isEmpty(appShopName)){
                    ToastUtil.warning(this,"请选择应用市场名称").show();
                    return;
                }
                commitPhoto();
                break;
        }
    }

    private void showSelectShop() {
        final String[] items = {
                "选择应用市场",
                "应用宝",
                "360手机助手",
                "百度手机助手",
                "华为应用市场",
                "小米应用商店",
                "vivo应用商店",
                "阿里分发市场",
                "安智市场",
                "91手机助手",
                "历趣市场",
                "其它"
        };

        // The list preselects item 0, so this reset keeps the index matching what the dialog shows
        // when it opens.
        selectedShopIndex = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择应用市场名称");
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectedShopIndex = i;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: tapping the third row sets the index to 2, and confirming stores
                // items[2]. Closing the dialog any other way leaves the previous name unchanged.
                appShopName = items[selectedShopIndex];
                tvAppShop.setText(appShopName);
                selectedShopIndex = 0;
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void commitPhoto() {
        // The loading dialog stays up during the upload and is dismissed in onNext or onError,
        // whichever runs.
        ToastUtil.showLoadingDialog(PraiseActivity.this);
        File file = new File(path);
        // The file is sent as one multipart part under the form field name pic, with its own file
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("pic",file.getName(),requestBody);
        uploadSubscription = ApiFactory.getProfitAPI().upAppsStorePic(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadImgResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.dismissLoadingDialog();
                        ToastUtil.warning(PraiseActivity.this,"图片上传失败").show();
                    }

                    @Override
                    public void onNext(UploadImgResp uploadImgResp) {
                        if (uploadImgResp.isSuccess()){
                            // The presenter receives the returned URL, not the local path, along
                            // with the store name.
                            url = uploadImgResp.getUrl();
                            presenter.submitAppsStoreInfo(appShopName,url);
                        }else {
                            ToastUtil.warning(PraiseActivity.this,uploadImgResp.getMsg()).show();
                        }
                        ToastUtil.dismissLoadingDialog();
                    }
                });
    }

    @Subscribe
    public void onImageSelectPraiseEvent(ImageSingleSelectedEvent event){

        // Events tagged for other screens are ignored, so only picks started with the
        // PraiseActivity tag update this one.
        if ("PraiseActivity".equals(event.getType())) {
            path = event.getImageItem().getPath();
            File file = new File(path);
            GlideApp.with(this).asBitmap().load(file).into(ivImg);
            rlAdd.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            tvCommit.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onNext or onError from showing toasts or calling the presenter for this
        // destroyed activity.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()){
            uploadSubscription.unsubscribe();
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void submitResult(BaseResult result) {
        if (result.isSuccess()){
            ToastUtil.info(PraiseActivity.this,result.getMsg()).show();
        }else {
            ToastUtil.warning(PraiseActivity.this,result.getMsg()).show();
        }
    }

    @Override
    public void showStatus(BaseResult result) {
        if (result.isSuccess()){
            ToastUtil.info(this, result.getMsg()).show();
            finish();
        }
    }
}
