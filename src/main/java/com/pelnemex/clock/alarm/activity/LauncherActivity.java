/*
 * Runs the splash flow. On start it resets the shared ad timing state and fetches remote ad
 * settings. It then either shows a full-screen splash ad or goes straight to MainActivity.
 * initData picks one of two config requests; both fill static fields in AdConfig and
 * BaseAdActivity, share the retryCount budget, and end in proceedToAd. After 500 ms,
 * initAdSdkAndShowSplash starts analytics and the ad SDK only when ads are still on, and
 * loadSplashAd puts the ad into mSplashContainer. Every ending path, including SDK init failure,
 * load or render failure and ad close, reaches goToMain, which opens MainActivity and finishes
 * this screen.
 */
package com.pelnemex.clock.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.ad.AdConfig;
import com.pelnemex.clock.alarm.ad.AdSdkHelper;
import com.pelnemex.clock.alarm.ad.BaseAdActivity;
import com.pelnemex.clock.alarm.ad.ScreenUtils;
import com.pelnemex.clock.alarm.base.BaseActivity;
import com.pelnemex.clock.alarm.entity.AdConfigModel;
import com.pelnemex.clock.alarm.entity.ApiConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 开屏广告Activity
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Bound by LauncherActivity_ViewBinding; it stays hidden until a splash ad renders, then holds
     * the ad view.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Shared by both config requests. Starting at 1, the first two failures raise it to 2 and then
     * 3, retrying each time. The third failure sees 3 > 2 and moves on, so at most three requests
     * are made in all.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {

        // Activity 被带到前台（已在运行）时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Ending here stops the config request and splash ad from running a second time inside
            // a task that already exists.
            finish();
            return;
        }

        // 重置广告状态
        BaseAdActivity.adLoadTime = 0;
        // These static fields outlast any single activity, so each cold launch clears the last ad
        // timestamps and turns the ad dialog back on before MainActivity reads them.
        BaseAdActivity.lastAdTime = 0;
        BaseAdActivity.adDialogEnabled = true;

        // 加载广告配置
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getNativeCodeId())) {
            // If the app id equals "1" or the native code id is empty, the request keyed by the
            // package name is used, which also stores every ad code id. Otherwise the config is
            // fetched by the stored app id.
            loadConfigWithAppName();
        } else {
            loadConfig();
        }
    }


    @Override
    public void finish() {
        super.finish();

        //去掉Activity关闭时的切换动画
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //去除System Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before any content is set, so both window calls are
        // placed before super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

    }

    private void loadConfig() {
        // Posts the stored app id as the key. RxLife.toMain delivers the callbacks on the main
        // thread and ties the subscription to this activity's lifecycle.
        RxHttpFormParam param = RxHttp.postForm(ApiConfig.queryConfigByKey);
        param.add("key", AdConfig.getAppId());
        param.asClass(AdConfigModel.class).to(RxLife.toMain(LauncherActivity.this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        // Ads are turned off here only when status is "0" and the value stored
                        // under this build's channel name equals "1.2", ignoring case; either
                        // condition alone leaves adsRemoved as it was.
                        if ("0".equals(status) && "1.2".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AdConfig.adsRemoved = true;
                        }
                        // closeAd == 1 also turns ads off. Neither check in this branch sets
                        // adsRemoved back to false, unlike the branches for a null obj and an
                        // error code.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsRemoved = true;
                        }
                        // adMode is settled in three steps, and later ones win: vacation from the
                        // model, then 0 when status is "0", then an explicit adMode of "1" or "2".
                        // Example: vacation 2, status "0" and adMode "1" end as 1; any other
                        // adMode string keeps the earlier value.
                        AdConfig.adMode = adConfigModel.getVacation();
                        if ("0".equals(status)) {
                            AdConfig.adMode = 0;
                        }
                        String adModeStr = obj.get("adMode");
                        if ("1".equals(adModeStr)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adModeStr)) {
                            AdConfig.adMode = 2;
                        }

                        // 解析adDelay字段并赋值到BaseAdActivity.adIntervalMillis
                        String adDelayStr = obj.get("adDelay");
                        // A missing or empty adDelay keeps the current interval, and a non-numeric
                        // value is only logged. Example: "5" gives 5 * 60 * 1000 = 300000 ms.
                        if (!TextUtils.isEmpty(adDelayStr)) {
                            try {
                                // adDelay的单位是分钟，将其转换为毫秒
                                int adDelayMinutes = Integer.parseInt(adDelayStr);
                                BaseAdActivity.adIntervalMillis = adDelayMinutes * 60 * 1000; // 转换为毫秒
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no obj map, only closeAd decides, and adsRemoved is set explicitly
                        // either way, which clears an earlier true.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsRemoved = true;
                        } else {
                            AdConfig.adsRemoved = false;
                        }
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.adsRemoved = true;
                    } else {
                        AdConfig.adsRemoved = false;
                    }
                }
                // Reached after every reply, whatever its code, so any parsed response moves the
                // flow on.
                proceedToAd();
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors repeat the same request until the shared budget runs
                // out, then continue with whatever AdConfig already holds.
                if (retryCount > 2) {
                    proceedToAd();
                } else {
                    retryCount++;
                    loadConfig();
                }
            }
        });
    }
    private void initUmengSdk() {
        // Called only from initAdSdkAndShowSplash, so analytics starts only while ads are enabled;
        // it passes the app key and the channel string resource.
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void loadConfigWithAppName() {
        RxHttpFormParam param = RxHttp.postForm(ApiConfig.queryConfigByKey);
        // Queries by the package name instead of an app id; the reply supplies the app id and
        // every ad code id.
        param.add("key", "com.pelnemex.clock.alarm");
        param.asClass(AdConfigModel.class).to(RxLife.toMain(LauncherActivity.this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = adConfigModel.getObj();
                    Log.d("89757", "onNext: " + obj);
                    if (obj != null) {
                        // Each setter takes the value under a fixed key of obj; a key missing from
                        // obj passes null.
                        AdConfig.setAppId(obj.get("appName"));
                        AdConfig.setExpressVideoCodeId(obj.get("huawei"));
                        AdConfig.setNativeCodeId(obj.get("vivo"));
                        AdConfig.setFullScreenVideoCodeId(obj.get("xiaomi"));
                        AdConfig.setBannerCodeId(obj.get("oppo"));
                        AdConfig.setPlaceholderCodeId(obj.get("three"));
                        // Unlike loadConfig there is no channel check here, so only closeAd can
                        // turn ads off in this branch.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsRemoved = true;
                        }
                        AdConfig.adMode = adConfigModel.getVacation();
                        if ("0".equals(obj.get("status"))) {
                            AdConfig.adMode = 0;
                        }

                        // 解析adMode字段并赋值到AdConfig.adMode
                        String adModeStr = obj.get("adMode");
                        if ("1".equals(adModeStr)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adModeStr)) {
                            AdConfig.adMode = 2;
                        }

                        // 解析adDelay字段并赋值到BaseAdActivity.adIntervalMillis
                        String adDelayStr = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelayStr)) {
                            try {
                                // adDelay的单位是分钟，将其转换为毫秒
                                int adDelayMinutes = Integer.parseInt(adDelayStr);
                                BaseAdActivity.adIntervalMillis = adDelayMinutes * 60 * 1000; // 转换为毫秒
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }


                    } else {
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsRemoved = true;
                        } else {
                            AdConfig.adsRemoved = false;
                        }
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.adsRemoved = true;
                    } else {
                        AdConfig.adsRemoved = false;
                    }
                }
                proceedToAd();
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    proceedToAd();
                } else {
                    retryCount++;
                    // Uses the same retryCount as loadConfig.
                    loadConfigWithAppName();
                }
            }
        });
    }

    private void proceedToAd() {
        // Without a native code id there is nothing to request a splash ad with, so ads are
        // switched off for the rest of the run, which also makes MainActivity skip its banner and
        // video.
        if (TextUtils.isEmpty(AdConfig.getNativeCodeId())) {
            AdConfig.adsRemoved = true;
        }

        // new Handler() binds to the looper of the calling thread, which is the main thread
        // because RxLife.toMain delivers onNext and onError there.
        new Handler().postDelayed(() -> initAdSdkAndShowSplash(), 500);
    }

    private void initAdSdkAndShowSplash() {
        // When ads are off, neither analytics nor the ad SDK is started, and the app goes straight
        // to the main screen.
        if (!AdConfig.adsRemoved) {

            initUmengSdk();

            Log.i("广告TAG", "开始初始化");

            // If the SDK is already initialised in this process, loading starts at once; otherwise
            // it starts from the init success callback.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init turns ads off for the run, which also makes MainActivity
                        // skip its banner and video.
                        AdConfig.adsRemoved = true;
                        goToMain();
                    }
                });
            }
        } else {
            goToMain();
        }
    }


    private void loadSplashAd() {
        // The accepted sizes cover the whole screen: pixels for image ads, and dp for express ads,
        // with the height converted by px2dp.
        int mScreenWidth = ScreenUtils.getScreenWidth(this);
        int mScreenHeight = ScreenUtils.getScreenHeight(this);
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        float expressViewHeight = ScreenUtils.px2dp(this, mScreenHeight);

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(mScreenWidth, mScreenHeight)
                .build();

        TTAdNative mTTAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        // The last argument is a 3500 ms timeout. Load failure, render failure and ad close all go
        // to goToMain.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad returns without navigating and leaves the container hidden.
                if (ad == null) {
                    return;
                }
                //显示广告容器
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中
                ad.showSplashView(mSplashContainer);
                // Only closing the ad navigates; clicks and shows are only logged.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        goToMain(); //跳转到主页面
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }
                });
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // 加载不到广告时直接打开应用首页
                goToMain();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                // 渲染失败时直接打开应用首页
                goToMain();
            }

            @Override
            public void onSplashLoadSuccess() {
            }

        }, 3500); // 超时时间（毫秒）
    }

    private void goToMain() {
        // Starts MainActivity with no extras, empties the splash container when it is bound, then
        // finishes without a transition through the overridden finish.
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
}
