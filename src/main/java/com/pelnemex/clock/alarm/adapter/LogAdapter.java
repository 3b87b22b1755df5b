package com.pelnemex.clock.alarm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.entity.LogModel;

import java.text.SimpleDateFormat;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
    SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    SimpleDateFormat sdf4 = new SimpleDateFormat("E");
    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        holder.setText(R.id.title,item.getTitle());
        // The number is the row's 1-based adapter position, so it renumbers when rows above it are
        // added or removed.
        holder.setText(R.id.time,"计次" + (holder.getAdapterPosition()+1));
    }
}
