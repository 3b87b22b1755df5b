// Stand-in for LitePal 3.x's org.litepal.LitePal: rows live in android SQLite, in a database with the
// fixed name "litepal.db" (the real library reads the name from assets/litepal.xml, which the app lacks).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import org.litepal.crud.DataHandler;

import java.util.Collections;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        // The version is fixed at 1 and onCreate and onUpgrade are empty here, unlike LitePal,
        // which creates and upgrades tables from the mapping and version in litepal.xml.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.mOrderBy = column;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return DataHandler.query(modelClass, null, null, null);
        }
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return DataHandler.query(modelClass, "id in (" + TextUtils.join(",", Collections.nCopies(ids.length, "?")) + ")", args, null);
    }
}
