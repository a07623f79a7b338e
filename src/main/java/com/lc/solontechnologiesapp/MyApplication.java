/*
 * Sets up process-wide state at startup: shared preferences, the WeChat API handle, a
 * network-change receiver, the HTTP loading-dialog hook and default pull-to-refresh header and
 * footer. The third-party SDKs in initSDK start only once the agreement flag is set. Static fields
 * expose the instance, context and preferences to activities, which read and write location and
 * verify values through them. A lifecycle callback records the resumed activity and, for a
 * logged-in user who accepted the agreement, runs a clipboard check one second after the main
 * screen resumes.
 */
package com.lc.solontechnologiesapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.lc.solontechnologiesapp.dialog.LoadingDialog;
import com.lc.solontechnologiesapp.receiver.NetworkStateReceiver;
import com.lc.solontechnologiesapp.utils.ClipBoardIntentUtil;
import com.lc.solontechnologiesapp.utils.LoginUtil;
import com.lc.solontechnologiesapp.utils.SnackBarHelper;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.mob.MobSDK;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppInit;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.Http;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 全局变量类
 */

@AppInit(crash = false, log = false, name = "SolonTechnologiesApp", width = 720, scale = 1.0f)
public class MyApplication extends AppApplication {
    /**
     * Holds the last dialog shown by the HTTP layer and is replaced each time a new one is shown.
     */
    public static LoadingDialog loadingDialog;
    /**
     * Created in onCreate and null before that. It stays null if its constructor throws, because
     * the surrounding catch swallows the exception.
     */
    public static BasePreferences basePreferences;
    public NetworkStateReceiver networkReceiver;

    public NetworkStateReceiver getNetworkReceiver() {
        return networkReceiver;
    }

    public static String FILE_PATH = "SolonTechnologiesApp_app_folder/image/";

    //微信
    public static IWXAPI iwxapi;
    /**
     * Set in onCreate, so getInstance returns null until then.
     */
    public static MyApplication sInstance;
    public static Context mAppContext;
    public static synchronized MyApplication getInstance() {
        return sInstance;
    }

    //当前显示的activity
    private Activity currentActivity;
    /**
     * Only onActivityResumed does work: it records the current activity. The other callbacks are
     * empty.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(final Activity activity) {
            currentActivity = activity;
            boolean isRead = MyApplication.basePreferences.readIsAgreement();
            boolean isLogin = LoginUtil.isLogin();
            // The delayed task reads currentActivity when it fires. If another activity resumed
            // within the 1000 ms, the check applies to that one instead.
            if(isRead && isLogin){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("i","onActivityResumed"+currentActivity.getClass().toString());
                        // Compares the toString text of the two classes, for example "class
                        // com.lc.solontechnologiesapp.MainNavigationActivity".
                        if(currentActivity.getClass().toString().contains(MainNavigationActivity.class.toString()))
                            ClipBoardIntentUtil.ClipBoardIntent(false,currentActivity);
                    }
                },1000);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onCreate() {
        MultiDex.install(getApplicationContext());
        super.onCreate();
        sInstance = this;
        mAppContext = this;
        ButterKnife.setDebug(true);
        SnackBarHelper.init(this);
        Context context=getApplicationContext();
        // Registered before any activity starts, so the first resume is tracked.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        ZXingLibrary.initDisplayOpinion(this);
        // One try block covers all remaining setup, so any exception silently skips every later
        // step, including the HTTP and refresh defaults.
        try {
            basePreferences = new BasePreferences(this);
            iwxapi = WXAPIFactory.createWXAPI(this, null);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");

            //监听网络变化
            networkReceiver=new NetworkStateReceiver();
            IntentFilter filter = new IntentFilter();
            // Listens for Wi-Fi state, network state and connectivity broadcasts.
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver,filter);

            //点击同意隐私政策后-出来配置
            if(basePreferences.readIsAgreement())
                initSDK(context);

            //glide默认加载图
            GlideLoader.getInstance().init(R.mipmap.glide_180_180, R.mipmap.glide_180_180);

            //网络框架配置
            Http.getInstance().allTimeout(60);
            // create builds a LoadingDialog for the given context, show displays it and stores it
            // in loadingDialog, and dismiss closes it.
            Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog<LoadingDialog>() {
                @Override
                public void show(LoadingDialog myProgressDialog) {
                    loadingDialog = myProgressDialog;
                    myProgressDialog.show();
                }

                @Override
                public void dismiss(LoadingDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public LoadingDialog create(Context context) throws Exception {
                    LoadingDialog myProgressDialog = new LoadingDialog(context);
                    return myProgressDialog;
                }
            });

            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    MaterialHeader header = new MaterialHeader(context);
                    header.setColorSchemeColors(context.getResources().getColor(R.color.main_color),context.getResources().getColor(R.color.tab_orange),context.getResources().getColor(R.color.text_blue));
                    return header;
                }
            });

            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    return new ClassicsFooter(context);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Fragments' startVerifyActivity asks this: the login screen opens when no user is logged in.
     */
    @Override
    public boolean verifyLogin(Context context) {
        return LoginUtil.checkLoginAndLogin(context);
    }

    /**
     * Informs the location SDK of privacy consent before it is used, then initialises the utility
     * library, crash reporting and MobSDK with the policy grant. It reads sInstance, so it needs
     * onCreate to have run first.
     */
    public static void initSDK(Context context){
        //定位隐私合规（同意协议后每次启动都要告知定位SDK）
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        //工具类初始化
        com.blankj.utilcode.util.Utils.init(sInstance);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
        MobSDK.init(context);
        MobSDK.submitPolicyGrantResult(true,null);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and returns null if reading fails. trim strips
     * every character up to a space, which covers the NUL padding. The reader is closed in finally
     * on both paths.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            //去除空字符
            if (!TextUtil.isNull(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed as soon as the base context exists, before onCreate loads other classes.
        MultiDex.install(base);
    }

    /**
     * 获取上下文对象
     */
    public static Context getContext() {
        return mAppContext;
    }

    /**
     * False when no network is active or the active one reports itself unavailable.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * Returns null when no network is active.
     */
    public NetworkInfo getActiveNetworkInfo() {
        //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取NetworkInfo对象
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At the UI-hidden level, Glide's whole memory cache is cleared; every level is then also
        // passed to Glide's own trim.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory(); // 清理内存缓存
        }
        Glide.get(this).trimMemory(level); // 根据不同级别去判断
    }

    /**
     * Public overload that lets callers stop the resume tracking early; onTerminate does the same.
     */
    public void unregisterActivityLifecycleCallbacks() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onTerminate();
    }
}
