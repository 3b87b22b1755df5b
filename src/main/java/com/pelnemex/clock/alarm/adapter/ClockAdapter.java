/*
 * Binds a list of ClockBean objects to list rows and turns each row's switch into a database write
 * plus a restart of ClockService. It keeps the caller's list by reference, not a copy. It opens
 * its own DatabaseHelper on the shared Items.db file.
 */
package com.pelnemex.clock.alarm.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.entity.ClockBean;
import com.pelnemex.clock.alarm.service.ClockService;
import com.pelnemex.clock.alarm.util.DatabaseHelper;
import com.pelnemex.clock.alarm.view.DrawableSwitch;

import java.util.List;

/**
 * Description: 闹钟列表，每行显示时间、重复、振动和开关
 */
public class ClockAdapter extends BaseAdapter {
    private Context context;
    private List<ClockBean> clockList;
    private DatabaseHelper dbHelper;

    public ClockAdapter(Context context, List<ClockBean> clockList) {
        this.context = context;
        this.clockList = clockList;
        dbHelper = new DatabaseHelper(context, "Items.db", null, 1);
    }

    @Override
    public int getCount() {
        return clockList.size();
    }

    @Override
    public Object getItem(int position) {
        return clockList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, because rows have no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row still holds the previous alarm's contents, so every text and the switch
            // state are set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clock, parent, false);
        }
        ClockBean clockBean = clockList.get(position);
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(clockBean.getTime());
        ((TextView) convertView.findViewById(R.id.tvRepeat)).setText(clockBean.getRepeat());
        ((TextView) convertView.findViewById(R.id.tvVibrate)).setText("振动: " + clockBean.getIfVibrate());
        DrawableSwitch dsSwitch = convertView.findViewById(R.id.dsSwitch);
        dsSwitch.setSwitchOn(clockBean.getIsSwitchOn() == 1);
        // Redraws the switch so that a recycled row does not keep showing the previous alarm's
        // state.
        dsSwitch.invalidate();
        // The new listener replaces the recycled row's old one, so the callback always edits the
        // alarm currently in this row.
        dsSwitch.setListener(on -> {
            //开关写入数据库
            clockBean.setIsSwitchOn(on ? 1 : 0);
            ContentValues values = new ContentValues();
            values.put("isSwitchOn", on ? 1 : 0);
            // Only the row with this id is updated. The bean was changed just above, so a rebind
            // shows the new state without reloading.
            dbHelper.getWritableDatabase().update("clocks", values, "id=?", new String[]{clockBean.getId() + ""});
            //重启闹钟服务，按新的开关排闹钟
            context.stopService(new Intent(context, ClockService.class));
            context.startService(new Intent(context, ClockService.class).putExtra("flag", "ClockAdapter"));
        });
        return convertView;
    }
}
