/*
 * Hosts the app's five tabbed screens and, when ads are on, its banner and an optional full-screen
 * video. initData applies the fade transition, then builds the tabs, then the pager that links to
 * those tabs, then the ad views, all fetched through getCachedView. Every ad decision reads the
 * static AdConfig flags set during launch.
 */
package com.pelnemex.clock.alarm.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.ViewIds;
import com.pelnemex.clock.alarm.ad.AdConfig;
import com.pelnemex.clock.alarm.ad.AdLoader;
import com.pelnemex.clock.alarm.ad.BaseAdActivity;
import com.pelnemex.clock.alarm.adapter.TabPagerAdapter;
import com.pelnemex.clock.alarm.base.BaseFragment;
import com.pelnemex.clock.alarm.fragment.AlarmClockFrament;
import com.pelnemex.clock.alarm.fragment.BwlFragment;
import com.pelnemex.clock.alarm.fragment.SettingFragment;
import com.pelnemex.clock.alarm.fragment.TimerFragment;
import com.pelnemex.clock.alarm.fragment.TimerStopwatchFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseAdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Maps a view id, boxed as Integer, to its View; created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        setupPager();
        setupBanner();
    }

    /**
     * The same builder is reused for every tab, so each call sets the icons, text and both colours
     * again before build (normal #353535, selected #006BFF), and no tab inherits the previous
     * tab's values.
     */
    private QMUITab createTabItem(QMUITabBuilder builder, int normalIconId, int selectedIconId, String title) {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalIconId));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedIconId));
        builder.setText(title);
        builder.setColor(Color.parseColor("#353535"), Color.parseColor("#006BFF"));
        return builder.build(this);
    }

    private void setupPager() {
        ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
        // This order must match the tabs added in setupTabs; index 2 pairs the alarm fragment with
        // the blank middle tab.
        mFragments.add(new BwlFragment());
        mFragments.add(new TimerStopwatchFragment());
        mFragments.add(new AlarmClockFrament());
        mFragments.add(new TimerFragment());
        mFragments.add(new SettingFragment());

        TabPagerAdapter mCurPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments);
        QMUIViewPager pager = (QMUIViewPager) getCachedView(ViewIds.pager);
        pager.setAdapter(mCurPagerAdapter);
        // A limit equal to the fragment count, 5, keeps every page alive once created. Swiping is
        // off, so pages change only through the tab bar, which setupTabs must fill first.
        pager.setOffscreenPageLimit(mFragments.size());
        pager.setSwipeable(false);
        ((QMUITabSegment) getCachedView(ViewIds.tabSegment)).setupWithViewPager(pager, false);
    }

    private void setupTabs() {
        QMUITabBuilder builder = ((QMUITabSegment) getCachedView(ViewIds.tabSegment)).tabBuilder();
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.skinChangeWithTintColor(false);
        builder.setDynamicChangeIconColor(false);
        builder.setSelectedIconScale(1f);
        QMUITabSegment tab = ((QMUITabSegment)getCachedView(ViewIds.tabSegment));
        tab.addTab(createTabItem(builder, R.mipmap.tab3_normal, R.mipmap.tab3_select, "备忘录"));
        tab.addTab(createTabItem(builder, R.mipmap.tab2_normal, R.mipmap.tab2_select, "秒表"));
        // The middle tab has an empty icon and no title, yet it still selects page 2, the alarm
        // fragment.
        tab.addTab(createTabItem(builder, R.drawable.empty_tab, R.drawable.empty_tab, ""));
        tab.addTab(createTabItem(builder, R.mipmap.tab4_normal, R.mipmap.tab4_select, "倒计时"));
        tab.addTab(createTabItem(builder, R.mipmap.tabme_normal, R.mipmap.tabme_select, "我的"));
        tab.notifyDataChanged();
    }

    private void setupBanner() {
        // With ads removed, neither the video nor the banner is requested.
        if (AdConfig.adsRemoved) return;

        // Mode 2 adds a full-screen video on top of the banner; the shared AdLoader is pointed at
        // this activity before loading.
        if (AdConfig.adMode == 2) {
            AdLoader mAdLoader = AdLoader.getInstance();
            mAdLoader.withActivity(this);
            mAdLoader.loadFullScreenVideo(false);
        }

        loadAds((FrameLayout) getCachedView(ViewIds.adContainer), findViewById(R.id.bannerView2));
    }

    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null lookup is stored too, but the null check makes the next call search again.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
