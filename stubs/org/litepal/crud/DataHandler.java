// Stand-in for LitePal 3.x's org.litepal.crud.DataHandler: maps a model class to its table (simple name
// in lower case, made on first use) and reads rows back into models. Columns come from the declared
// non-static String/int/long/boolean fields; a field named id is the auto id column.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class DataHandler {

    private DataHandler() {
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        // Only these four field types become columns here; LitePal also stores float, double and
        // Date fields.
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) && (type == String.class || type == int.class
                    || type == long.class || type == boolean.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName())
                        .append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    public static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null,
                where, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : columns(modelClass)) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(i));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(i));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(i));
                    } else {
                        field.setBoolean(model, cursor.getInt(i) != 0);
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
