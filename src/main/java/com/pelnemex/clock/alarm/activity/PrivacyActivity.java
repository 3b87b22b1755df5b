/*
 * Shows the privacy policy or the user agreement in a WebView. initData reads the type extra, sets
 * up the WebView, and calls one of two loaders that ask the server for a page path. A 200 reply
 * loads ApiConfig.pageUrl plus that path; any other code, or an error, loads a bundled asset
 * instead. After each page finishes, two script calls pass the company name and the app name into
 * the page.
 */
package com.pelnemex.clock.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.base.BaseActivity;
import com.pelnemex.clock.alarm.entity.ApiConfig;
import com.pelnemex.clock.alarm.entity.ChannelIdConfig;
import com.pelnemex.clock.alarm.entity.PolicyInfoModel;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * 加载隐私政策
     */
    private void loadPrivacyPolicy() {
        // The dialog is closed in onComplete after a reply, or in onError.
        showLoadingDialog("加载中...");
        RxHttpFormParam param = RxHttp.postForm(ApiConfig.getPolicyInfo);
        // The umengid value selects which document the server returns; the agreement loader
        // differs only in this key and its fallback asset.
        param.add("umengid", "com.pelnemex.clock.alarm");
        param.add("channelId", ChannelIdConfig.getValue());
        param.asClass(PolicyInfoModel.class).to(RxLife.toMain(PrivacyActivity.this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissDialog();
            }

            @Override
            public void onNext(PolicyInfoModel policyModel) {
                System.out.println("onNext: " + policyModel);
                // Only code 200 uses the remote path; any other code falls back to the bundled
                // asset.
                if (policyModel.getCode() == 200) {
                    webView.loadUrl(ApiConfig.pageUrl + policyModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy_hw.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissDialog();
                // Errors skip onNext, so the fallback page is loaded here as well.
                webView.loadUrl("file:///android_asset/privacy_policy_hw.html");
            }
        });
    }

    /**
     * 加载用户协议
     */
    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        RxHttpFormParam param = RxHttp.postForm(ApiConfig.getPolicyInfo);
        param.add("umengid", "com.pelnemex.clock.alarm.UserRule");
        param.add("channelId", ChannelIdConfig.getValue());
        param.asClass(PolicyInfoModel.class).to(RxLife.toMain(PrivacyActivity.this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissDialog();
            }

            @Override
            public void onNext(PolicyInfoModel policyModel) {
                System.out.println("onNext: " + policyModel);
                if (policyModel.getCode() == 200) {
                    webView.loadUrl(ApiConfig.pageUrl + policyModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissDialog();
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);//0：隐私政策，其他：用户协议

        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, remote or bundled. The calls take effect only if
                // the loaded page defines setCompany and textModify, and their results are
                // ignored.
                webView.evaluateJavascript("setCompany('" + PrivacyActivity.this.getString(R.string.companyname) + "')", value -> {
                });
                webView.evaluateJavascript("textModify('" + PrivacyActivity.this.getString(R.string.app_name) + "')", value -> {
                });
            }
        });

        // Any type other than 0 opens the user agreement.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        // The back button in the top bar only finishes this screen.
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClicked(v);
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Puts type into the intent that initData reads: 0 opens the privacy policy, any other value
     * opens the agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
