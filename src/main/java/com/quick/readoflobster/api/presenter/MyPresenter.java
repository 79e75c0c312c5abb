/*
 * Loads user data: account info, menu, the dynamic notice count and profit figures. Each comes
 * from its own independent request, and a successful result goes straight to the matching IMyView
 * method. The methods share no state and may be called in any order. reportDevinfo differs in that
 * it sends device details up rather than fetching data for the view.
 */
package com.quick.readoflobster.api.presenter;

import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.response.MenuItem;
import com.quick.readoflobster.api.response.ProfitWeekData;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.IMyView;
import com.quick.readoflobster.utils.DeviceUtil;
import com.quick.readoflobster.utils.DeviceUuidFactory;

import java.util.List;

public class MyPresenter extends BasePresenter<IMyView> {
	public MyPresenter(IMyView view) {
		super(view);
	}
	
	public void getUserInfo() {
		addSubscription(ApiFactory.getUserAPI().info(), new BaseCallback<UserInfoResp>() {
			@Override
			public void onNext(UserInfoResp userInfoResp) {
				mView.showUserInfo(userInfoResp);
			}
		});
	}
	
	public void getUserMenu() {
		// The menu request is keyed by AppContext.getUuid(), read when the call is made, while
		// info() takes no argument.
		addSubscription(ApiFactory.getUserAPI().menu(AppContext.getUuid()), new BaseCallback<List<MenuItem>>() {
			@Override
			public void onNext(List<MenuItem> menuItemList) {
				mView.showMenu(menuItemList);
			}
		});
	}
	
	public void reportDevinfo() {
		// This device identifier, built by DeviceUuidFactory, is sent alongside
		// AppContext.getUuid(), so the server receives both values.
		String uuid=new DeviceUuidFactory(App.getContext()).toString();
		
		// Arguments in order: the app uuid, a fixed version string, the platform name, the OS
		// release, brand and model from Build, the device identifier above, the JPush registration
		// ID and the IMEI from DeviceUtil.
		addSubscription(ApiFactory.getUserAPI().reportDevInfo(AppContext.getUuid(), "1.0.0","android",Build.VERSION.RELEASE,
				Build.BRAND,Build.MODEL,uuid,
				JPushInterface.getRegistrationID(App.getContext()) ,DeviceUtil.getIMEI(App.getContext())), new BaseCallback<BaseResult>() {
					@Override
					public void onNext(BaseResult baseResult) {
					
					}
				});
	}
	
	//获取动态消息总数
	public void getDynamicNoticeNum(){
		addSubscription(ApiFactory.getUserAPI().getDynamicNoticeNum(), new BaseCallback<DynamicNoticeBean>() {
			@Override
			public void onNext(DynamicNoticeBean dynamicNoticeBean) {
				mView.showMessageNum(dynamicNoticeBean);
			}
		});
	}
	
	//获取提现金额，预计收益数据
	public void getProfitWeekData() {
		addSubscription(ApiFactory.getUserAPI().getProfitData(), new BaseCallback<ProfitWeekData>() {
			@Override
			public void onNext(ProfitWeekData profitWeekData) {
				mView.showProfitWeekData(profitWeekData);
			}
		});
	}
	

}
