/*
 * Base fragment whose onCreateView inflates getLayoutId, binds the annotated views to that root
 * and then calls initView. onViewCreated calls lazyLoad only on the first view creation of an
 * instance, because firstLoad is an instance field that is then cleared; a recreated view gets
 * initView again but not lazyLoad. Activity results with request code 1025 go to
 * onSystemPermissionBack and all others go to onFragmentResult. onDestroy unregisters from the
 * default EventBus when registered and cancels held dialogs.
 */
package com.pelnemex.clock.alarm.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {
    protected Context context;
    protected FragmentActivity activity;
    private boolean firstLoad = true;  // 是否第一次加载, 主要用于懒加载
    private QMUITipDialog alertDialog;
    private QMUITipDialog progressDialog;

    @Override
    protected View onCreateView() {
        // Both are captured here, so they stay null until the first view is created; showToast
        // depends on context.
        activity = getActivity();
        context = getContext();
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);

        // The root is inflated with no parent, and binding runs before initView so subclasses find
        // their fields set.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (firstLoad) {
            // 第一次进来先执行的
            lazyLoad();
            firstLoad = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {

    }

    // 懒加载
    protected void lazyLoad() {
    }


    protected void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }


    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {

    }

    //系统设置权限返回
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {//调用系统设置权限返回
            onSystemPermissionBack();
        } else {
            onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }
}
