// Stand-in for LitePal 3.x's org.litepal.crud.LitePalSupport: save() inserts the row, or updates it once
// the model has an id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public class LitePalSupport {
    long baseObjId;

    public boolean save() {
        try {
            SQLiteDatabase db = DataHandler.table(getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : DataHandler.columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value == null) {
                    values.putNull(field.getName());
                } else {
                    // Other values go through Number.longValue(), so a double loses its fraction
                    // and a Date or char makes save() return false, unlike LitePal, which stores
                    // all three.
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
            String table = DataHandler.tableName(getClass());
            if (baseObjId > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = db.insert(table, null, values);
            if (idField != null && idField.getType() == int.class) {
                idField.setInt(this, (int) baseObjId);
            } else if (idField != null) {
                idField.setLong(this, baseObjId);
            }
            return baseObjId > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
