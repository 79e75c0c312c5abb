/*
 * Compares the installed versionCode with the latest version the server reports and drives the
 * upgrade. checkLastVersion skips the check when offline, fetches on the IO scheduler and handles
 * the answer on the main thread. Equal codes mean up to date; update type 2 downloads at once; any
 * other type shows a prompt. downloadNewVersion opens a non-cancelable progress dialog and starts
 * the DownloadTask only from that dialog's show callback, then installs the finished file.
 */
package com.quick.readoflobster.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.response.AppVersionResp;
import com.quick.readoflobster.utils.AppUtil;
import com.quick.readoflobster.utils.NetUtil;
import com.quick.readoflobster.utils.ToastUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckVersionHelper {

    private MaterialDialog mUpgradeDialog;

    private Context mContext;
    /**
     * The installed versionCode, or 100 when the package lookup fails.
     */
    private int mVersion;

    public CheckVersionHelper(Context context) {
        this.mContext = context;
        try {
            this.mVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            this.mVersion = 100;
        }
    }

    /**
     * When flag is true, the up-to-date and failure results show toasts; when false, those
     * outcomes are silent. Being offline returns silently in both cases.
     */
    public void checkLastVersion (final boolean flag){
        if (!NetUtil.isNetworkConnected(mContext)){
            return;
        }

        long appCode = System.currentTimeMillis();
        ApiFactory.getAppVersionAPI().getVersion(appCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppVersionResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(getClass().getSimpleName(), "检查更新异常 : " + e);
                        if (flag){
                            ToastUtil.normal(mContext, "检查更新失败", true).show();
                        }
                    }

                    @Override
                    public void onNext(AppVersionResp updateResp) {
                        // Only exact equality counts as current. Any differing server code, higher
                        // or lower, leads to a download or a prompt.
                        if (mVersion == updateResp.getVersionCode()){
                            if (flag){
                                ToastUtil.normal(mContext, "您已是最新版本", true).show();
                            }
                        }else if (updateResp.getUpdateType()==2){
                            downloadNewVersion(updateResp.getApkPath());
                        }else{
                            showUpdateDialog(updateResp);
                        }
                    }
                });
    }

    private void showUpdateDialog(AppVersionResp updateResp) {
        boolean cancelable;
        // Type 0 gets a cancelable prompt with a "later" button. Every other type reaching this
        // method gets a prompt the user cannot dismiss.
        if (updateResp.getUpdateType() == 0) {
            cancelable = true;
        } else {
            cancelable = false;
        }
        // The cast assumes the context is an Activity. The prompt is skipped while that activity
        // is finishing.
        if(mContext!=null && !((Activity)mContext).isFinishing()){
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext).title("应用更新")
                    .titleGravity(GravityEnum.CENTER)
                    .content(updateResp.getNote())
                    .positiveText("立即更新")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            downloadNewVersion(updateResp.getApkPath());
                        }
                    });
            if (cancelable) {
                builder.negativeText("暂不更新");
            }
            builder.cancelable(cancelable);
            builder.show();
        }

    }

    private void downloadNewVersion(String apkUrl) {
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        // The file name is whatever follows the last slash. For example, ".../files/app-v5.apk"
        // gives "app-v5.apk", saved as the base path plus that name.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
        String target = AppContext.getBasePath() + fileName;
        final DownloadTask downloadTask = new DownloadTask(mContext, target, new DownloadTask.DownloadListener() {
            @Override
            public void start() {

            }

            @Override
            public void progress(int progress) {
                // mUpgradeDialog is assigned in onShow before execute() is called, so it exists by
                // the time progress arrives.
                mUpgradeDialog.setProgress(progress);
            }

            @Override
            public void error(String msg) {
                if(mUpgradeDialog!=null && mUpgradeDialog.isShowing()){
                    mUpgradeDialog.dismiss();
                }
                Log.e(getClass().getSimpleName(), "下载APP异常 : "+msg);
            }

            @Override
            public void complete(String filepath) {
                // The dialog is dismissed only if it is still showing and the activity is alive.
                // Installation is attempted either way.
                if(mUpgradeDialog!=null && mUpgradeDialog.isShowing()
                        && mContext!=null && !((Activity)mContext).isFinishing()){
                    mUpgradeDialog.dismiss();
                }
                AppUtil.installApk(mContext, filepath);
            }
        });
        // A determinate progress dialog with a maximum of 100, matching the percentages passed to
        // progress().
        new MaterialDialog.Builder(mContext).title("正在更新.....")
                .progress(false, 100, true)
                .cancelable(false)
                .titleGravity(GravityEnum.CENTER)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        downloadTask.cancel(true);
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Storing the dialog before starting the task keeps the progress and error
                        // callbacks from seeing a null dialog. The task starts only once the
                        // dialog is on screen.
                        mUpgradeDialog = (MaterialDialog) dialog;
                        downloadTask.execute(apkUrl);
                    }
                })
                .show();

    }
}
