/*
 * Runs the four-tab main screen: a radio group switches among four fragments held by a
 * NavigationManager, and a MainTabChangeEvent from elsewhere can pick a tab by index. At launch it
 * starts a one-shot AMap location fix when permission is held, or sends the permission request
 * through a LoadLocationEvent handled in this class. Each fix is saved to the shared preferences
 * and posted as a LatLng event. It also fetches the user's verify flag at launch and after login,
 * resets it on logout, and exits only on a second back press within about two seconds.
 */
package com.lc.solontechnologiesapp;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lc.solontechnologiesapp.api.general.CenterIndexPost;
import com.lc.solontechnologiesapp.base.BaseActivity;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.eventbus.LatLng;
import com.lc.solontechnologiesapp.eventbus.LoadLocationEvent;
import com.lc.solontechnologiesapp.eventbus.MainTabChangeEvent;
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent;
import com.lc.solontechnologiesapp.fragment.CarFragment;
import com.lc.solontechnologiesapp.fragment.DoughFragment;
import com.lc.solontechnologiesapp.fragment.HomeFragment;
import com.lc.solontechnologiesapp.fragment.MyFragment;
import com.lc.solontechnologiesapp.httpresult.MyInfoResult;
import com.lc.solontechnologiesapp.utils.PermissionGenUtils;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.http.AsyCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNavigationActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.container_fl) FrameLayout containerLayout;
    @BindView(R.id.main_radio1)
    RadioButton radio1;
    @BindView(R.id.main_radio2)
    RadioButton radio2;
    @BindView(R.id.main_radio3)
    RadioButton radio3;
    @BindView(R.id.main_radio4)
    RadioButton radio4;
    @BindView(R.id.main_radiogroup)
    RadioGroup radioGroup;

    /**
     * Built in initView; it owns the four tab fragments and shows one at a time inside
     * container_fl.
     */
    public NavigationManager navigationManager;

    /**
     * Index of the last tab requested through MainTabChangeEvent, starting at 0 for the home tab.
     */
    private int currentTab = 0;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView and before initView, which attaches a listener to
        // radioGroup.
        ButterKnife.bind(this);

        initView();

        // Location starts at launch if permission is already held. Otherwise, unless the user
        // refused it before, LoadLocationEvent asks the user. Any exception from startLocation is
        // swallowed so startup still fetches user data.
        if (PermissionGenUtils.isLocationPermission(context)){
            try {
                startLocation();
            } catch (Exception ignored) {
            }
        } else if (!MyApplication.basePreferences.readIsRefuseLocation()) {
            EventBus.getDefault().post(new LoadLocationEvent());
        }

        getMyData();
    }

    /**
     * With the default posting thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEvent(LoadLocationEvent event) {
        loadLocation();
    }

    /**
     * Marks the map privacy notice as shown and agreed, then requests coarse location, fine
     * location and the foreground-service permission. If location permission is still missing
     * after the grant callback, or any permission is denied, the refusal is saved so later
     * launches stop asking.
     */
    private void loadLocation() {
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // If the agreement flag is not set, nothing is requested and no refusal is saved, so the
        // next launch asks again.
        if(MyApplication.basePreferences.readIsAgreement()){
            PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.FOREGROUND_SERVICE").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (PermissionGenUtils.isLocationPermission(context)){
                        try {
                            startLocation();
                        } catch (Exception ignored) {
                        }
                    }else{
                        MyApplication.basePreferences.saveIsRefuseLocation(true);
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    MyApplication.basePreferences.saveIsRefuseLocation(true);
                }
            }).request();
        }
    }

    /**
     * Error code 0 means a fix: coordinates are saved as strings and posted with province, city,
     * district and address to LatLng subscribers. Any other code saves fixed fallback coordinates
     * and posts no event, so subscribers get nothing for that attempt.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            Log.e("onLocationChanged", aMapLocation.getErrorCode() + "--");
            if (aMapLocation.getErrorCode()==0) {
                //定位成功回调信息，设置相关消息
                int locationType = aMapLocation.getLocationType();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);

                String lat = String.valueOf(aMapLocation.getLatitude());
                String lng = String.valueOf(aMapLocation.getLongitude());
                String province = aMapLocation.getProvince();
                String city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                String streetNum = aMapLocation.getAddress();
                MyApplication.basePreferences.saveLat(lat);
                MyApplication.basePreferences.saveLng(lng);
                EventBus.getDefault().post(new com.lc.solontechnologiesapp.eventbus.LatLng(lat,lng,province,city,district,streetNum));
                Log.e("定位的经纬度getLatitude",aMapLocation.getLatitude()+"");
                Log.e("定位的经纬度getLongitude",aMapLocation.getLongitude()+"");
                Log.e("定位的经纬度getLongitude",aMapLocation.getCity()+aMapLocation.getCityCode());

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Fallback pair saved on a failed fix, so later reads of lat and lng still find
                // values.
                MyApplication.basePreferences.saveLat("45.763815");
                MyApplication.basePreferences.saveLng("126.601822");
            }
        }
    }

    /**
     * All four fragment classes are registered before the first show. Each radio id maps to one
     * fragment, and a checked id outside the four is ignored.
     */
    private void initView() {
        navigationManager = NavigationManagerFactory.createV4(this, R.id.container_fl);
        navigationManager.addFragment(HomeFragment.class, DoughFragment.class,CarFragment.class,MyFragment.class);
        navigationManager.show(HomeFragment.class);
        setBaseLayoutIsShow(false);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_radio1:
                        navigationManager.show(HomeFragment.class);
                        break;
                    case R.id.main_radio2:
                        navigationManager.show(DoughFragment.class);
                        break;
                    case R.id.main_radio3:
                        navigationManager.show(CarFragment.class);
                        break;
                    case R.id.main_radio4:
                        navigationManager.show(MyFragment.class);
                        break;
                }
            }
        });
    }

    /**
     * Maps indices 0 to 3 to a radio button. Checking that button fires the group listener, which
     * shows the matching fragment; any other index does nothing.
     */
    private void showFragmentByPosition(int pos) {
        switch (pos) {
            case 0:
                radio1.setChecked(true);
                break;
            case 1:
                radio2.setChecked(true);
                break;
            case 2:
                radio3.setChecked(true);
                break;
            case 3:
                radio4.setChecked(true);
                break;
        }
    }

    /**
     * For example, tab_pos 2 checks radio3, which shows CarFragment.
     */
    @Subscribe
    public void onTabChangeEvent(MainTabChangeEvent event) {
        Log.e("tab——pos", event.tab_pos + "-------");
        showFragmentByPosition(event.tab_pos);
        currentTab = event.tab_pos;
    }

    /**
     * Destroys any earlier client first, so calls from both onCreate and the grant callback never
     * leave two clients running. Declares Exception because creating the client can throw; both
     * callers swallow it.
     */
    private void startLocation() throws Exception {
        //初始化定位
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(context);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        // The options must be set before startLocation. Results arrive at onLocationChanged
        // because this activity is the listener.
        mlocationClient.setLocationOption(mLocationOption);

        ToastUtils.showShort("定位中...");
        mlocationClient.startLocation();
    }

    /**
     * Releases the location client and drops the reference before the activity itself is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Set by the first back press and cleared by a background thread after 2000 ms. A second press
     * while it is set goes to the default key handling.
     */
    private boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isExit)
                    return super.onKeyDown(keyCode, event);
                else {
                    ToastUtils.showLong("再按一下退出"+getResources().getString(R.string.app_name));
                    isExit = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                isExit = false;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Because super is skipped, the first press never reaches the default back
                    // handling.
                    return false;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sends the user-centre request. On a SUCCESS code with data, is_verify is stored in
     * preferences; other codes or null data leave the stored value unchanged.
     */
    private void getMyData() {
        CenterIndexPost centerIndexPost=new CenterIndexPost(new AsyCallBack<MyInfoResult>() {
            @Override
            public void onSuccess(String toast, int type, Object o, MyInfoResult infoResult) throws Exception {
                super.onSuccess(toast, type, o, infoResult);
                if (infoResult.code == HttpCodes.SUCCESS){
                    if (infoResult.data != null){
                        MyApplication.basePreferences.setIs_verify(infoResult.data.is_verify);
                        int is_verify = MyApplication.basePreferences.getIs_verify();
                    }
                }
            }
        });
        centerIndexPost.execute(false);
    }

    /**
     * Sticky, so a login event posted before this activity registered is still delivered on the
     * main thread. Quitting resets the verify flag to 0, and a successful login fetches it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshData(MyLoginEvent event) {
        if (event.status == MyLoginEvent.LOGIN_QUIT) {
            MyApplication.basePreferences.setIs_verify(0);
        } else if (event.status == MyLoginEvent.LOGIN_SUCCESS) {
            getMyData();
        }
    }
}
