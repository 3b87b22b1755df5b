/*
 * Opens the SQLite file named by the caller and creates the clocks table the first time that file
 * is opened. AddclockActivity, ClockAdapter and ClockService all pass Items.db and version 1, so
 * they share one table.
 */
package com.pelnemex.clock.alarm.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description: 闹钟数据库，表clocks
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns match ClockBean; AUTOINCREMENT means ids are not reused after a row is
        // deleted.
        db.execSQL("create table clocks (id integer primary key autoincrement, time text, create_time text, "
                + "repeat text, isSwitchOn integer, ifVibrate text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
