/*
 * Gathers device and app details into one static map shared by all instances, and toString
 * serializes it as key=value pairs joined by "&". setup fills the map only while it is empty: it
 * handles the phone-state permission, then location, then records network addresses, the
 * DeviceUuidFactory uuid, ANDROID_ID, the serial number, and app and OS details. Only one runtime
 * permission request is made at a time. While the phone-state request (code 100) is pending, the
 * location request (code 101) is held back. The Activity must pass each answer to
 * callbackPermission, which then asks for location and fills the values that the granted
 * permission allows.
 */
package com.quick.readoflobster.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.utils.DeviceUuidFactory;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DevinfoHelper {
    /**
     * 设备信息
     */
    private static final Map<String, String> info = new HashMap<>();
    private Context mContext;
    // Static, as the Activity hands each permission answer to a new helper.
    private static boolean mPhoneStatePending;

    public DevinfoHelper(Context context) {
        mContext = context;
    }

    /**
     * 设置初始化数据
     */

    @SuppressLint("HardwareIds")
    public void setup() {
        // Once any key is present, later calls do nothing, so setup never refreshes values; newly
        // granted permissions are handled only through callbackPermission.
        if (info.isEmpty()) {
            checkPhoneStatePermission();
            checkLocationPermission();

            //设置wififmac
            setWifiMac();

            //设置蓝牙MAC
            setBuMac();

            //设置uuid
            info.put("uuid", new DeviceUuidFactory(mContext).getDeviceUuid().toString());

            //设置androidid
            info.put("androidid", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            //设置序列号
            setSerialNumber();

            setAppversion();
        }
    }

    //读取状态权限申请
    private void checkPhoneStatePermission() {
        //版本6.0以下，不用申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);

            if (p != PackageManager.PERMISSION_GRANTED) {
                mPhoneStatePending = true;
                // On API 23 and up with the permission missing, mContext must be an Activity, or
                // this cast throws ClassCastException.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            }
        }
        // Runs even right after a request is made; setPhoneState checks the permission itself and
        // stores nothing until it is granted.
        setPhoneState();
    }

    //地址权限申请
    private void checkLocationPermission() {
        //版本6.0以下，不用申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
            int p2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
            // Skipped while the phone-state request is pending, so two requests are never open at
            // once; callbackPermission calls this method again after answer 100.
            if ((p1 != PackageManager.PERMISSION_GRANTED || p2 != PackageManager.PERMISSION_GRANTED) && !mPhoneStatePending) {
                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        }
        setLonlat();
    }

    public void callbackPermission(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The pending flag is cleared before the empty-result check, so even a cancelled
        // phone-state request moves on to the location check.
        if (requestCode == 100 && mPhoneStatePending) {
            mPhoneStatePending = false;
            checkLocationPermission();
        }
        //如果请求被取消，则结果将为空
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is read; for request 101 that is coarse location, the permission
        // setLonlat checks.
        if (requestCode == 100 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setPhoneState();
        }
        if (requestCode == 101 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setLonlat();
        }
    }

    //获取手机设备状态信息
    @SuppressLint("HardwareIds")
    private void setPhoneState() {
        int p = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        if (p == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                //设置安卓设备安全唯一码
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // Above API 28, the value stored under imei comes from AppContext.getUuid()
                    // rather than the telephony service. API 26 to 28 use getImei, and older
                    // versions use getDeviceId.
                    if (Build.VERSION.SDK_INT > 28) {
                        info.put("imei", AppContext.getUuid());
                    } else {
                        info.put("imei", tm.getImei());
                    }

                } else {
                    info.put("imei", tm.getDeviceId());
                }
                //获取IMSI  （不能和IMEI混为一谈，IMEI是手机本身的识别号，IMSI是SIM卡的识别号。）
                info.put("imsi", tm.getSubscriberId());
            }
        }
    }

    private void setLonlat() {
        // Both coordinates are reset to empty first, so toString shows empty lat and lon until a
        // fix arrives, and for good if there is no permission or provider.
        info.put("lat", "");
        info.put("lon", "");

        int locP = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locP == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAltitudeRequired(false);
            String provider = null;
            if (locationManager != null) {
                // With enabledOnly set to true, only an enabled provider is returned. Null means
                // none, and the isEmpty check below then skips the request, which also covers a
                // null LocationManager.
                provider = locationManager.getBestProvider(criteria, true);

            }
            if (!TextUtils.isEmpty(provider)) {
                // A single fix is requested. It fills lat and lon in the shared map, and the
                // listener is then removed.
                locationManager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // The listener runs later, on the calling thread's Looper because none is
                        // given, so these values are written after setup has returned.
                        info.put("lat", location.getLatitude() + "");   //纬度
                        info.put("lon", location.getLongitude() + "");   //经度
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                }, null);
            }
        }
    }


    private void setWifiMac() {
        info.put("wifi_mac", "");
        WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, the empty value from the line above stays; otherwise the address from
        // the connection info is stored exactly as returned.
        if (wm != null && wm.isWifiEnabled()) { //查看是否开启了wifi
            WifiInfo wifiInfo = wm.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();
            info.put("wifi_mac", mac);
        }
    }

    @SuppressLint("HardwareIds")
    private void setBuMac() {
        info.put("bluetooth_mac", "");
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            String blueMac = mBluetoothAdapter.getAddress();
            info.put("bluetooth_mac", blueMac);
        }
    }


    //获取硬件序列号的唯一标识
    @SuppressLint("HardwareIds")
    private void setSerialNumber() {
        info.put("uniqueid", "");
        String serial;
        try {
            // SystemProperties is not public API, so it is reached by reflection. get is static,
            // so the class object passed to invoke only serves as an ignored receiver. If any step
            // throws, uniqueid keeps the empty value set above.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
            info.put("uniqueid", serial);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAppversion() {
        // app_version is fixed text and is not read from the package.
        info.put("app_version", "1.0.0");
        info.put("os", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("dev_brand", Build.BRAND);
        info.put("dev_model", Build.MODEL);
        info.put("pushid", JPushInterface.getRegistrationID(App.getContext()));
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder infoStr = new StringBuilder();
        Set<String> keys = info.keySet();
        int index = 0;
        // Keys come in HashMap order, which is not fixed. The index puts "&" only between entries,
        // so keys a and b with values 1 and 2 give a=1&b=2 with no trailing separator. Values are
        // appended as they are, and a null one appears as "null".
        for (String key : keys) {
            infoStr.append(key).append("=").append(info.get(key));
            if (index < keys.size() - 1) {
                infoStr.append("&");
            }
            index++;
        }
        return infoStr.toString();
    }
}
