/*
 * Keeps one shared set of location results from the AMap SDK and decides when a new fix is needed.
 * getLocation compares the time since the last request with a window for the given type. Inside
 * the window it answers the caller at once; otherwise it starts the one-shot client.
 * initLocationTime runs a second client that reports every minute. Both listeners write the same
 * coordinate and address fields, pass the city to QuYuSelector_New, then take and clear the single
 * pending LocationOver and record success. The timed listener also stores the first city seen in
 * preferences and broadcasts later city changes.
 */
package com.fenvolix.tools.other;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.mianshi.fragment.QiuZhiFragment;
import com.fenvolix.mianshi.fragment.ZhaoPinFragment;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

/**
 * 定位帮助类
 */
public class LocationHtil {
    //二十分钟内不重新定位
    private static final int TYPE_NOMARL = 0;
    //一分钟内不重新定位
    public static final int TYPE_SEND = 1;
    //十分钟内不重新定位
    public static final int TYPE_SHOW = 2;
    //每次都重新定位，定位结束后上传位置
    public static final int TYPE_OTHER = 3;
    //只用于APP第一次启动时定位
    public static final int TYPE_START = 4;

    /**
     * Created lazily by getInstance; every caller shares the fields below through this one object.
     */
    private static LocationHtil instance = null;
    /**
     * Stays at -1.0 until a successful fix writes it; the failure branches of both listeners leave
     * the last value in place.
     */
    private Double longitude = -1.0;//经度
    private Double lantitude = -1.0;//维度
    private String location_Address = "";// 定位地址
    private AMapLocationClient mlocationClient;// 配置经纬度
    private AMapLocationClient mlocationClientTime;// 配置经纬度
    private String city_name = "";
    private String address = "";
    private String district = "";
    private String fullName = "";
    private String remarName = "";
    /**
     * Passed to QuYuSelector_New.setCurGspCityInfo only by the one-shot listener, on both success
     * and failure; the timed listener passes its own callback instead.
     */
    private LocationSuccessListener locationSuccessListenerl;
    /**
     * Cleared when getLocation starts a request and set to the result after the pending callback
     * has run, so it reads false while a requested fix is in progress.
     */
    private boolean isGetLLSuccess = false;//上次定位是否成功
    /**
     * Stamped when a request starts, not when it succeeds, so the cache windows in getLocation
     * count from the start of the last request.
     */
    private long limitTime = 0;


    /**
     * Set true whenever a client is started and cleared by the failure branches of both listeners.
     */
    private boolean isShowFailNote = true;
    /**
     * Default callback for getLocation(int): it uploads the position after every finished attempt,
     * successful or not. The server's answer is ignored because all three HttpBack methods are
     * empty.
     */
    private LocationOver otherTypeLocationOver = new LocationOver() {
        @Override
        public void locationOver(boolean locationSuccess) {
            FenvoLixRequest.getInstance().uploadLocation(new HttpBack() {
                @Override
                public void success(String response) {
                }

                @Override
                public void failed(String response) {
                }

                @Override
                public void finish() {
                }
            });
        }
    };
    /**
     * The one callback waiting for the next fix. Each listener reads and clears it, so it fires at
     * most once. A second getLocation before a fix arrives replaces it, and the first callback is
     * then not called. Whichever client's listener fires first consumes it.
     */
    private LocationOver curLocationOver;

    private LocationHtil() {
        curLocationOver = null;
    }

    public static LocationHtil getInstance() {
        if (instance == null) {
            instance = new LocationHtil();
        }
        return instance;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * 获取当前经度
     *
     * @return
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 获取当前维度
     *
     * @return
     */
    public Double getLantitude() {
        return lantitude;
    }

    public void setLongitude(double l) {
        longitude = l;
    }

    public void setLantitude(double l) {
        lantitude = l;
    }
    /**
     * 获取当前定位地址
     *
     * @return
     */

    public String getLocation_Address() {
        return location_Address;
    }

    /**
     * 获取当前定位城市的名字 如北京
     *
     * @return
     */
    public String getCity_name() {
        return city_name;
    }

    /**
     * 获取当前地址
     *
     * @return
     */
    public String getAddress() {
        return address;
    }

    public boolean isGetLLSuccess() {
        return isGetLLSuccess;
    }

    public void setIsGetLLSuccess(boolean isGetLLSuccess) {
        this.isGetLLSuccess = isGetLLSuccess;
    }

    /**
     * 初始化定位
     * 默认使用省电模式，单次定位
     */
    public void initLocation() {
        initLocation(false);
    }

    /**
     * 初始化定位
     * @param isDingwei 是否立即开始定位
     */
    public void initLocation(boolean isDingwei) {
        //初始化client
        mlocationClient = new AMapLocationClient(MyApplication.getContext());
        // One-shot, battery-saving client whose results go to initLocationListener; getLocation
        // reuses it for every later request.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(initLocationListener);

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setGpsFirst(true);
        mLocationOption.setSensorEnable(true);

        //mLocationOption是上面创建的<code>AMapLocationClientOption</code>对象
        mlocationClient.setLocationOption(mLocationOption);
        isShowFailNote = true;
        // With false the client is only configured; getLocation starts it later.
        if (isDingwei) {
            mlocationClient.startLocation();
        }
    }

    /**
     * 高德地图定位结束回调接口
     */
    public interface LocationOver {
        void locationOver(boolean locationSuccess);
    }

    /**
     * 注册定位监听
     * @param locationSuccess
     */
    public void setLocationSuccess(LocationSuccessListener locationSuccess) {
        this.locationSuccessListenerl = locationSuccess;
    }

    /*
   * 每隔一定时间动态更新当前位置
   */
    public void initLocationTime() {
        // Marks the timed client as running so pauseLoactionTime has something to stop.
        isLoactioning = true;
        //初始化client
        mlocationClientTime = new AMapLocationClient(MyApplication.getContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClientTime.setLocationListener(locationListener);

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setGpsFirst(true);
        mLocationOption.setSensorEnable(true);
        // No once-location flag is set here, so the client keeps reporting every 60000 ms (once a
        // minute) to locationListener until stopped or destroyed.
        mLocationOption.setInterval(60000);

        //mLocationOption是上面创建的<code>AMapLocationClientOption</code>对象
        mlocationClientTime.setLocationOption(mLocationOption);
        mlocationClientTime.startLocation();
        isShowFailNote = true;
    }

    /**
     * Leaves isLoactioning true, so a later resumeLoactionTime does nothing unless
     * pauseLoactionTime runs first.
     */
    public void stopLocationTime() {
        if (mlocationClientTime != null)
            mlocationClientTime.stopLocation();
    }


    // 重新定位，不使用上次定位结果
    public void getLocation() {
        // TYPE_START has no case in the cache switch, so this always asks for a new fix; with a
        // null callback nothing is told when it ends.
        getLocation(TYPE_START, null);
    }

    // 重新定位，不使用上次定位结果，定位结束后回调
    public void getLocation(LocationOver over) {
        getLocation(TYPE_START, over);
    }

    // 定位结束后向服务器上传一次位置参数
    public void getLocation(int type) {
        // TYPE_SEND, TYPE_SHOW and TYPE_NOMARL may answer from the cache, while TYPE_OTHER and
        // TYPE_START always relocate; in both cases the upload callback runs.
        getLocation(type, otherTypeLocationOver);
    }


    /**
     * @param type
     * @param over
     */
    public void getLocation(int type, LocationOver over) {
        // The cache is used only when the last attempt succeeded and the type has a window; the
        // callback then gets true at once and no client is started.
        if (isGetLLSuccess()) {
            // 如果上次获取经纬度成功，并且在限制时间内，则不需要在定位
            switch (type) {
                // Example: the last request began 300000 ms ago and succeeded. TYPE_SHOW (window
                // 600000 ms) answers at once, TYPE_SEND (60000 ms) starts a new fix, and
                // TYPE_NOMARL (1200000 ms) answers at once.
                case TYPE_NOMARL:// 上次定位时间在二十分钟内，则认为定位成功，不需要再定位
                    if (System.currentTimeMillis() - limitTime < 1200000L) {
                        over.locationOver(true);
                        return;
                    }
                    break;
                case TYPE_SEND:// 上次定位时间在一分钟内，则认为定位成功，不需要再定位
                    if (System.currentTimeMillis() - limitTime < 60000L) {
                        over.locationOver(true);
                        return;
                    }
                    break;
                case TYPE_SHOW:// 上次定位时间在十分钟内，则认为定位成功，不需要再定位
                    if (System.currentTimeMillis() - limitTime < 600000L) {
                        over.locationOver(true);
                        return;
                    }
                    break;
            }
        }

        // These steps come before startLocation so the listener finds this callback, and so the
        // success flag and time stamp describe the new attempt.
        curLocationOver = over;
        setIsGetLLSuccess(false);
        limitTime = System.currentTimeMillis();

        // On first use or after destoryLoaction the client is rebuilt here, configured but not
        // started; the next line starts it.
        if (mlocationClient == null) {
            initLocation();
        }
        mlocationClient.startLocation();
        isShowFailNote = true;
    }


    /**
     *  定时定位
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Timed listener. Beyond the shared fields it tracks the city in preferences and
            // raises change flags, and it consumes a pending getLocation callback if it fires
            // first.
            boolean locationSuccess = false;
            if (amapLocation != null) {
                // An error code of 0 means the fix succeeded; any other code goes to the failure
                // branch.
                if (amapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                    location_Address = amapLocation.getAddress();
                    lantitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    city_name = amapLocation.getCity();
                    address = amapLocation.getAddress();
                    district = amapLocation.getDistrict();
                    amapLocation.getLocationType();
                    // Province, city and district joined with no separator; remarName is the same
                    // without the district and is the name passed to QuYuSelector_New.
                    fullName = amapLocation.getProvince() + city_name + district;
                    remarName = amapLocation.getProvince() + city_name;
                    LogHelper.d("amap", address);

                    // 更新地址位置(现在只保留城市标示)
                    String lastLocation = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_CITY_LOCATION, "");
                    // Example: with nothing stored and city A, both fragment flags are set, no
                    // broadcast is sent and A is stored. With A stored and city B, the flags are
                    // set and B is broadcast, but the stored value stays A, so every later fix in
                    // B repeats this.
                    if (!lastLocation.equals(city_name)){

                        Intent intent = new Intent();
                        ZhaoPinFragment.locationChanged = true;
                        QiuZhiFragment.locationChanged = true;
                        // 已保存过城市时才通知城市变化
                        if (!lastLocation.isEmpty()) {
                            intent.setAction("com.fenvolix.ACTION_LOCATION_CHANGED");
                            intent.putExtra("CityName", city_name);
                            MyApplication.getContext().sendBroadcast(intent);
                        }
                    }
                    // The stored city is written only when none is saved yet.
                    if (lastLocation.isEmpty()) {
                        PreferenceUtils.putString(dConfig.DB_LOCAL_USER_CITY_LOCATION, city_name);
                    }

                    // 本地地址信息处理
                    QuYuSelector_New.setCurGspCityInfo(remarName, new LocationSuccessListener() {
                        @Override
                        public void onLocationSuccess(QuYuInfo quYuInfo) {
                            //  更新地址位置，仅在尚未保存时写入
                            String lastLocation = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
                            // Same rule for the area info: it is saved once from
                            // quYuInfo.toString() and not overwritten by later fixes.
                            if (lastLocation.equals("")){
                                PreferenceUtils.putString(dConfig.DB_LOCAL_USER_LOCATION, quYuInfo.toString());
                            }
                        }
                    });

                    QuYuSelector_New.setMyNearby(remarName,district);

                    MyApplication.isLocation = true;
                    locationSuccess = true;
                } else {
                    // On failure the area helpers still run, using remarName and district from the
                    // last successful fix, or empty strings if there has been none.
                    MyApplication.isLocation = false;
                    QuYuSelector_New.setCurGspCityInfo(remarName,null);
                    QuYuSelector_New.setMyNearby(remarName, district);

//定位失败,可获取错误信息，参考错误码表。
                    LogHelper.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    if (isShowFailNote) {
                        isShowFailNote = false;
                    }
                }
            }
            // The callback is cleared before it is called and runs before isGetLLSuccess is
            // updated. Inside it, the flag still holds its earlier value, which is false if the
            // request came from getLocation.
            LocationOver over = curLocationOver;
            curLocationOver = null;
            if (over != null)
                over.locationOver(locationSuccess);
            setIsGetLLSuccess(locationSuccess);
        }
    };
    /**
     * 初始定位
     */
    private AMapLocationListener initLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // One-shot listener. Unlike the timed one it touches no preferences, sends no
            // broadcast, and passes locationSuccessListenerl to QuYuSelector_New.
            boolean locationSuccess = false;
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                    location_Address = amapLocation.getAddress();
                    lantitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    city_name = amapLocation.getCity();
                    address = amapLocation.getAddress();
                    district = amapLocation.getDistrict();
                    amapLocation.getLocationType();
                    fullName = amapLocation.getProvince() + city_name + district;
                    remarName = amapLocation.getProvince() + city_name;


                    QuYuSelector_New.setCurGspCityInfo(remarName,locationSuccessListenerl);
                    QuYuSelector_New.setMyNearby(remarName, district);
                    MyApplication.isLocation = true;
                    locationSuccess = true;

                } else {
                    MyApplication.isLocation = false;

                    // Failure still reports to QuYuSelector_New with the last known remarName and
                    // district.
                    QuYuSelector_New.setCurGspCityInfo(remarName,locationSuccessListenerl);
                    QuYuSelector_New.setMyNearby(remarName, district);

//定位失败,可获取错误信息，参考错误码表。
                    LogHelper.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    if (isShowFailNote) {
                        isShowFailNote = false;
                    }
                }
            }

            LocationOver over = curLocationOver;
            curLocationOver = null;
            if (over != null) {
                over.locationOver(locationSuccess);
            }
            setIsGetLLSuccess(locationSuccess);
        }
    };












    /**
     * True from construction, even before initLocationTime, so the first pause without a timed
     * client only flips it to false.
     */
    private boolean isLoactioning = true;

    /**
     * Guarded by the flag so repeated pauses do nothing; stopping keeps the client so
     * resumeLoactionTime can restart it.
     */
    public void pauseLoactionTime() {
        if (isLoactioning) {
            isLoactioning = false;
            if (mlocationClientTime != null) {
                mlocationClientTime.stopLocation();//停止定位后，本地定位服务并不会被销毁
            }
        }
    }

    /**
     * Restarts only a client that exists and was paused through pauseLoactionTime.
     */
    public void resumeLoactionTime() {
        if (isLoactioning == false) {
            isLoactioning = true;
            if (mlocationClientTime != null) {
                mlocationClientTime.startLocation();//定位
            }
        }
    }

    /**
     * 销毁定位
     */
    public void destoryLoaction() {
        // The fields are reset. After this call getLocation sees a null mlocationClient
        // and creates a new one.
        if (mlocationClientTime != null)
            mlocationClientTime.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        mlocationClientTime = null;
        if (mlocationClient != null)
            mlocationClient.onDestroy();
        // The timed client comes back only through initLocationTime, which also sets isLoactioning
        // again.
        mlocationClient = null;
    }


    /**
     * Receives the area info that QuYuSelector_New resolves from a city name; one instance is
     * registered through setLocationSuccess, and the timed listener creates its own.
     */
    public interface LocationSuccessListener {
        void onLocationSuccess(QuYuInfo quYuInfo);
    }

}
