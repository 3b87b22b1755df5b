/*
 * Binds each BwlModel in a list to the item_bwl row layout. It fills the row's content and date
 * text views from the model's getters.
 */
package com.pelnemex.clock.alarm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.entity.BwlModel;

public class BwlAdapter extends BaseQuickAdapter<BwlModel, BaseViewHolder> {
    /**
     * Only the row layout is passed here; the list items are supplied later through the base
     * adapter.
     */
    public BwlAdapter() {
        super(R.layout.item_bwl);
    }

    @Override
    protected void convert(BaseViewHolder holder, BwlModel item) {
        holder.setText(R.id.tvContent,item.getContent());
        holder.setText(R.id.tvDate,item.getDate());
    }
}
