/*
 * Shows LogModel entries as item_log rows, pairing each entry's title with a lap label built from
 * the row's position in the list.
 */
package com.pelnemex.clock.alarm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.entity.LogModel;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        holder.setText(R.id.title,item.getTitle());
        // The label is computed from the adapter position and is not stored in the model: position
        // 0 shows 计次1 and position 4 shows 计次5, so the number follows the row's place in the list.
        holder.setText(R.id.time,"计次" + (holder.getAdapterPosition()+1));
    }
}
