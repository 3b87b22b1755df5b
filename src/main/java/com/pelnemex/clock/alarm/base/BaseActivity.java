/*
 * Gives subclasses a shared lifecycle. onCreate sets the status bar mode from isLightStatusBar and
 * plays the enter animation, then runs onPreCreate, setContentView with getLayoutId, view binding
 * and initData in that order. finish plays the matching back animation. An activity result with
 * request code 1025 is passed to the onSystemPermissionBack hook. onDestroy unregisters the
 * activity from the default EventBus when it is registered, and cancels any tip dialogs it still
 * holds.
 */
package com.pelnemex.clock.alarm.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.pelnemex.clock.alarm.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {
    /**
     * Assigned this in onCreate, so it is null until onCreate has run.
     */
    protected Activity activity;
    private QMUITipDialog progressDialog;
    private QMUITipDialog alertDialog;

    //页面布局
    protected abstract int getLayoutId();

    //用来初始化，在setContentView()之前调用,一般不需要修改
    protected void onPreCreate() {

    }
    //界面初始化
    protected abstract void initData();

    /**
     * The default of false keeps the dark status bar mode; a subclass returns true to get light
     * mode.
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     * Builds a new loading tip dialog on each call and keeps it in progressDialog, so
     * dismissDialog and onDestroy can close it.
     */
    protected void showLoadingDialog(String msg) {
        //进度弹出框
        progressDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    //系统设置权限返回
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {//调用系统设置权限返回
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreCreate();
        setContentView(getLayoutId());
        // Binding has to follow setContentView because the annotated views exist only once the
        // layout is inflated, and initData runs after it so those fields are already filled.
        ButterKnife.bind(this);
        initData();

    }

    @Override
    protected void onDestroy() {
        // Unregistering here means a subclass that registers with EventBus needs no unregister of
        // its own.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);//反注册
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
