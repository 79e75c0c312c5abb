/*
 * Lets the user pick a city from a list read from a local database, with a side letter bar that
 * jumps through the list and a locate entry filled by a one-shot AMap location fix. setupViews
 * builds the adapter, binds it to the views, creates the location client and then starts locating,
 * either directly or after the inherited permission check answers through onGranted or onDenied.
 * Picking a city saves it, posts a CityChangeEvent on EventBus and leaves the screen. The location
 * client is stopped and released in onDestroy.
 */
package com.quick.readoflobster.ui.activity.location;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.City;
import com.quick.readoflobster.greendao.daoOperate.CityConfigDaoOpe;
import com.quick.readoflobster.greendao.entity.CityConfig;
import com.quick.readoflobster.helper.DBHelper;
import com.quick.readoflobster.ui.adapter.CityListAdapter;
import com.quick.readoflobster.ui.event.CityChangeEvent;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.SideLetterBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityPickerActivity extends CheckPermissionsActivity implements CheckPermissionsListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recv_all_city)
    ListView recvAllCity;
    @BindView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;

    private CityListAdapter mCityAdapter;
    private AMapLocationClient mLocationClient;


    public static void start(Context context) {
        Intent intent = new Intent(context, CityPickerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "选择城市");
        // Order matters: initView sets mCityAdapter on the list, so initData must run first, and
        // mLocationClient must exist before startLocation or onGranted can use it.
        initData();
        initView();
        initLocation();
        //android 6.0以下直接定位
        if (Build.VERSION.SDK_INT < 23) {
            mLocationClient.startLocation();
        } else {
            // This activity is also the listener, so the permission result comes back to its own
            // onGranted or onDenied.
            requestPermissions(this, neededPermissions, this);
        }

    }

    private void initData() {
        DBHelper dbHelper = new DBHelper(CityPickerActivity.this);
        // The database file is copied before getAllCities reads the city list from it.
        dbHelper.copyDBFile();
        List<City> cityList = dbHelper.getAllCities();
        mCityAdapter = new CityListAdapter(this, cityList);

        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                backWithData(name);
            }

            @Override
            public void onLocateClick() {
                // 111: 定位中
                mCityAdapter.updateLocateState(111, null);
                // Each tap runs the permission check again, so a grant starts a fresh fix and a
                // denial sets the entry to 666.
                requestPermissions(CityPickerActivity.this, neededPermissions, CityPickerActivity.this);
            }
        });
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With a one-time fix, every retry needs a new startLocation call, which onGranted makes.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location is ignored, which leaves the locate entry in whatever state it
                // had, such as 111.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        String city = StringUtil.extractLocation(location.getCity(), location.getDistrict());
                        // 888: 定位成功
                        mCityAdapter.updateLocateState(888, city);
                    } else {
                        // 666: 定位失败
                        mCityAdapter.updateLocateState(666, null);
                    }
                }
            }
        });
    }

    private void initView() {

        recvAllCity.setAdapter(mCityAdapter);
        mLetterBar.setOverlay(tvLetterOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter turns the touched letter into a row position and the list scrolls to
                // that row.
                int position = mCityAdapter.getLetterPosition(letter);
                recvAllCity.setSelection(position);
            }
        });
    }


    private void backWithData(String city) {
        // The id is always 1, so every chosen city is saved under the same key.
        CityConfig cityConfig = new CityConfig(1l, city);
        CityConfigDaoOpe.saveData(this, cityConfig);
        // Other screens are told about the new city before this one closes.
        EventBus.getDefault().post(new CityChangeEvent(city));
        onBackPressed();
    }


    @Override
    public void onGranted() {
        mLocationClient.startLocation();
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        // Besides the warning, state 666 moves the locate entry out of the 111 state that a tap
        // set.
        ToastUtil.warning(this, "权限被禁用，请到设置里打开", true).show();
        mCityAdapter.updateLocateState(666, null);
    }

    @Override
    protected void onDestroy() {
        // stopLocation runs before onDestroy, and the field is cleared afterwards so the client is
        // not used again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
