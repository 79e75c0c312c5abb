package com.quick.readoflobster.api.presenter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.view.IMainView;
import com.quick.readoflobster.utils.DeviceUtil;
import com.quick.readoflobster.utils.DeviceUuidFactory;
import com.quick.readoflobster.utils.PreferenceUtils;

/**
 * Presenter of the main screen: reports the device's screen (and the stored count of switches to
 * the background) to the server and fetches the number of unread notices for the badge of the
 * "my" tab.
 */
public class MainPresenter extends BasePresenter<IMainView> {

    public MainPresenter(IMainView view) {
        super(view);
    }

    /**
     * Sends the screen's width, height, dpi and density with the device's model, system, brand
     * and ids; the answer is not used. The stored take_background count goes with it.
     */
    @SuppressLint("HardwareIds")
    public void reportAppList(String width, String height, String densityDpi, String density) {
        String androidId = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        addSubscription(ApiFactory.getCommonAPI().reportAppList(AppContext.getUuid(), Build.MODEL, "android",
                Build.VERSION.RELEASE, Build.BRAND, width, height, densityDpi, density,
                DeviceUtil.getIMEI(App.getContext()), androidId, new DeviceUuidFactory(App.getContext()).toString(),
                Build.SERIAL), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
            }
        });
        int count = PreferenceUtils.getPrefInt(App.getContext(), "take_background", 0);
        addSubscription(ApiFactory.getProfitAPI().reportTakeBackground(AppContext.getUuid(), count),
                new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                mView.showReportTakeBackground(result);
            }
        });
    }

    public void getDynamicNoticeNum() {
        addSubscription(ApiFactory.getUserAPI().getDynamicNoticeNum(), new BaseCallback<DynamicNoticeBean>() {
            @Override
            public void onNext(DynamicNoticeBean data) {
                mView.showMessageNum(data);
            }
        });
    }
}
