/*
 * Shows memo records stored through LitePal in a RecyclerView, newest id first. lazyLoad runs once
 * on the first view creation: it sets the title, wires the add button, attaches the adapter with
 * an empty-view layout and loads the records. The add button shows DialogAddBwl, whose save
 * callback reloads the list, and then starts the ad step; onAdFinished does nothing here.
 * getCachedView serves views by id from a map that onDestroyView clears.
 */
package com.pelnemex.clock.alarm.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.ViewIds;
import com.pelnemex.clock.alarm.ad.BaseAdFragment;
import com.pelnemex.clock.alarm.adapter.BwlAdapter;
import com.pelnemex.clock.alarm.entity.BwlModel;
import com.pelnemex.clock.alarm.view.DialogAddBwl;

import java.util.HashMap;

import org.litepal.LitePal;

public final class BwlFragment extends BaseAdFragment {
    private BwlAdapter adapter;

    protected int getLayoutId() {
        return R.layout.fragment_bwl;
    }

    protected void lazyLoad() {
        ((QMUITopBarLayout)this.getCachedView(ViewIds.topBar)).setTitle("备忘录");
        ((QMUITopBarLayout)this.getCachedView(ViewIds.topBar)).addRightImageButton(R.mipmap.ic_add_bwl, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                (new DialogAddBwl(BwlFragment.this.getContext())).setSaveListener(new DialogAddBwl.SaveListener() {
                    public final void onSave(BwlModel model) {
                        BwlFragment.onRecordSaved(BwlFragment.this);
                    }
                }).show();
                BwlFragment.onRecordAdded(BwlFragment.this);
            }
        });
        this.adapter = new BwlAdapter();
        RecyclerView listView = (RecyclerView)this.getCachedView(ViewIds.list);
        listView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        listView.setAdapter(this.adapter);
        this.adapter.setEmptyView(R.layout.empty_view);
        this.loadRecords();
    }

    protected void onAdFinished() {}

    private final void loadRecords() {
        // Replaces the adapter's data with all BwlModel rows sorted by id descending; when the
        // table is empty the adapter shows the empty view instead.
        this.adapter.setNewInstance(LitePal.order("id desc").find(BwlModel.class));
    }

    public static final void onRecordSaved(BwlFragment fragment) {
        fragment.loadRecords();
    }

    public static final void onRecordAdded(BwlFragment fragment) {
        fragment.showAdOrContinue();
    }
    private HashMap viewCache;
    public void clearViewCache() {
        if (this.viewCache != null)
            this.viewCache.clear();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map after the view is destroyed stops it from handing back views of the old
        // hierarchy.
        this.clearViewCache();
    }

    /**
     * On a miss it looks up the id under getView and stores the result. With no root view it
     * returns null without caching. A stored null is looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null)
                return null;

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }
}
