package com.pelnemex.clock.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.base.BaseActivity;
import com.pelnemex.clock.alarm.entity.ChannelIdConfig;
import com.pelnemex.clock.alarm.entity.PolicyInfoModel;

import k.f.i.p;
import k.f.i.r;

public class PrivacyActivity extends BaseActivity {
    @BindView
    WebView webView;

    @BindView
    QMUITopBarLayout topBar;

    /**
     * 加载隐私政策
     */
    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        r observable = p.n("api/getPolicyInfo");
        observable.q("umengid", "com.pelnemex.clock.alarm");
        observable.q("channelId", ChannelIdConfig.getValue());
        ((f_2) observable.b(PolicyInfoModel.class).g(h_2.c(PrivacyActivity.this))).a(new g.a.a.g.a<PolicyInfoModel>() {
            @Override
            public void a() {
                System.out.println("onComplete");
                dismissDialog();
            }

            @Override
            public void e(PolicyInfoModel policyModel) {
                System.out.println("onNext: " + policyModel);
                if (policyModel.getCode() == 200) {
                    webView.loadUrl("http://203.0.113.10/m/" + policyModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy_hw.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy_hw.html");
            }
        });
    }

    /**
     * 加载用户协议
     */
    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        r observable = p.n("api/getPolicyInfo");
        observable.q("umengid", "com.pelnemex.clock.alarm.UserRule");
        observable.q("channelId", ChannelIdConfig.getValue());
        ((f_2) observable.b(PolicyInfoModel.class).g(h_2.c(PrivacyActivity.this))).a(new g.a.a.g.a<PolicyInfoModel>() {
            @Override
            public void a() {
                System.out.println("onComplete");
                dismissDialog();
            }

            @Override
            public void e(PolicyInfoModel policyModel) {
                System.out.println("onNext: " + policyModel);
                if (policyModel.getCode() == 200) {
                    webView.loadUrl("http://203.0.113.10/m/" + policyModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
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

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + PrivacyActivity.this.getString(R.string.companyname) + "')", value -> {
                });
                webView.evaluateJavascript("textModify('" + PrivacyActivity.this.getString(R.string.app_name) + "')", value -> {
                });
            }
        });

        if (type == 0) {
            topBar.u("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.u("用户协议");
            loadUserAgreement();
        }

        topBar.o().setOnClickListener(v -> {
            onBackClicked(v);
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
